/*
 * Loads wiki documents and catalogs and preloads chapter links. Document results are reported
 * through handleMessage, either with RESULT_SUCCESS and the response or with RESULT_FAILURE and
 * null. Catalog results go straight to the caller's callback. Preloading runs only on Wi-Fi,
 * through a lazily created WikiPreloader that onFailure shuts down.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.os.Bundle;
import android.text.TextUtils;

import com.brinevia.geekacademy.component.debug.Enum;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.network.NetworkUtils;
import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.Callback;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.doc.DocumentResponse;
import com.brinevia.geekacademy.model.doc.WikiCatalog;
import com.brinevia.geekacademy.ui.helper.WikiPreloader;

import java.util.List;

public class WikiPresenter extends BasePresenter {

	public static final int RESULT_SUCCESS = 0, RESULT_FAILURE = 0 + 1;

	WikiPreloader preloader;


	@Override
	protected boolean usesEventBus() {
		return false;
	}

	@Override
	public Command[] getCommands() {
		return new Command[0];
	}

	public void loadWikiDetail(final String wikiId, String path) {
		Bundle bundle = new Bundle();
		// The path key is added only for a non-empty path, while wiki_id is always sent, even when
		// it is null.
		if(!TextUtils.isEmpty(path)) {
			bundle.putString("path",path);
		}
		bundle.putString("wiki_id", wikiId);
		sendRequest(this.getCommands2().getMarkdown(bundle).withCallback(new EmptyCallback() {
			@Override
			public void onFailure(Object t) {
				handleFailure((DocumentResponse) t);
			}

			@Override
			public void onSuccess(Object t) {
				handleSuccess((DocumentResponse) t);
			}

			private void handleSuccess(DocumentResponse d) {
				super.onSuccess(d);
				// A successful response without data still counts as a failure, so receivers of
				// RESULT_SUCCESS can rely on getData being non-null.
				if (d.getData() == null) {
					handleMessage(RESULT_FAILURE, null);
				} else {
					handleMessage(RESULT_SUCCESS, d);
				}

			}

			@Override
			public void onException(Response e) {
				super.onException(e);
				handleMessage(RESULT_FAILURE, null);

			}

			void handleFailure(DocumentResponse d) {
				super.onFailure(d);
				handleMessage(RESULT_FAILURE, null);
			}
		}));

	}

	/**
	 * chapterNodes must not be null. Nodes with a null or empty link are skipped, so a list of
	 * three with one blank link queues two tasks.
	 */
	public void preloadLinks(String wikiId, List<WikiCatalog.ChapterNode> chapterNodes) {

		if (!NetworkUtils.isWifi(getContext3())) { // not wifi network
			JkLogger.debug(
					Enum.Developer.CHAOBIN,
					Enum.Module.LOG,
					"Not WIFI, skip preload: wik id="
							+ wikiId);
			return;
		}

		// Created on the first Wi-Fi preload and reused by later calls.
		if (preloader == null) {
			preloader = WikiPreloader.create();
		}

		for (WikiCatalog.ChapterNode node : chapterNodes) {
			if (!TextUtils.isEmpty(node.getLink())) {
				preloader.preload(new WikiPreloader.PreloadTask(wikiId, node
						.getLink()));
			}
		}

	}

	public void loadWikiById(String wikiId, Callback<WikiCatalog> callback) {
		sendRequest(getCommands2().getProjectCatalog(wikiId).withCallback(callback));
	}

	@Override
	public <T> void onFailure(T t) {
		if (this.preloader != null) {
			this.preloader.shutdown();
		}
		super.onFailure(t);
	}

}
