/*
 * Issues project list and project group requests and hands each result straight to the caller's
 * callback rather than to handleMessage. It declares no commands and does not subscribe to the
 * event bus.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.os.Bundle;

import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.Callback;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.LocaleCache;
import com.brinevia.geekacademy.model.entityV3.ProjectGroup;
import com.brinevia.geekacademy.model.entityV3.ProjectList;

public class DataPresenter extends BasePresenter {

	@Override
	protected boolean usesEventBus() {
		return false;
	}

	@Override
	public Command[] getCommands() {
		return new Command[0];
	}

	/**
	 * The bundle is passed through unchanged as the list query.
	 */
	public void loadWithBundle(Bundle bd, EmptyCallback<ProjectList> callback) {
		sendRequest(getCommands2()
						.getProjectList(bd)
						.withCallback(callback)
		);
	}

	public void loadFresh(Callback<ProjectGroup> callback) {
		LocaleCache.CacheConfig config = LocaleCache.defaultConfig();
		// Same request as loadDefault, but with caching disabled in the config.
		config.setEnabled(false);
		sendRequest(getCommands2()
						.getProjectGroup(config)
						.withCallback(callback)
		);
	}

	public void loadDefault(EmptyCallback<ProjectGroup> callback) {
		sendRequest(getCommands2()
						.getProjectGroup(LocaleCache.defaultConfig())
						.withCallback(callback)
		);
	}
}
