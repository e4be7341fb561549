/*
 * Shows the stored download titles as a RecyclerView list backed by DownloadDatabase and
 * DownloadListAdapter, or an empty-state layout when there are none. onCreateView creates
 * dbService before handing off to the base class, and bindViews reads the titles once, so the list
 * reflects the table as it stood when the view was created. When the list is empty, a long press
 * on the empty layout swaps the container's contents for a FireWorkView animation and restores the
 * empty-state message three seconds later.
 */
package com.brinevia.geekacademy.polyv.download;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.ui.fragment.BaseFragment;
import com.brinevia.geekacademy.ui.view.BaseListEmptyLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class DownloadFragment extends BaseFragment {
	DownloadDatabase dbService;
	BaseListEmptyLayout emptyLayout;
	DownloadListAdapter adapter;
	RecyclerView recyclerView;

	/**
	 * Returns the single static instance, so every caller, DownloadPagerAdapter included, gets the
	 * same fragment object.
	 */
	public static DownloadFragment initController() {
		return instance;
	}

	private static DownloadFragment instance = new DownloadFragment();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Set before delegating to the base class so it is ready when bindViews queries it.
		dbService = new DownloadDatabase(getActivity());
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected Class getPresenterClass() {
		return null;
	}

	@Override
	public int getLayoutId() {
		return R.layout.career_download_list_fragment;
	}

	@Override
	public void bindViews(View v) {
		final LinearLayout container = (LinearLayout) v
				.findViewById(R.id.container);
		container.setBackgroundColor(Color.BLACK);
		recyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		adapter = new DownloadListAdapter();
		emptyLayout = (BaseListEmptyLayout) v.findViewById(R.id.empty_layout);
		emptyLayout.setVisibility(View.INVISIBLE);
		HashMap<String, ArrayList<String>> downloadTitles = dbService
				.loadTitles();
		// The list is shown only when there is at least one title; the adapter keeps this map, so
		// deletions made through it edit these same lists.
		if (downloadTitles!=null && downloadTitles.get("title").size() > 0) {
			emptyLayout.setErrorType(1);
			adapter.setData(downloadTitles);
			recyclerView.setAdapter(adapter);
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
			emptyLayout.setErrorType(4);
			emptyLayout.setErrorMessage("即将上线，敬请期待，新年快乐~");
			emptyLayout.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					emptyLayout.setErrorType(1);
					container.setBackgroundColor(Color.BLACK);
					final FireWorkView view = new FireWorkView(getActivity(),
							R.drawable.new_year007, R.drawable.new_year03);
					// The container is cleared before the animation view is added at full size.
					container.removeAllViews();
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.FILL_PARENT,
							LinearLayout.LayoutParams.FILL_PARENT);
					container.addView(view, lp);
					view.startAnimation();
					// After 3000 ms on the main thread the animation stops and the empty-state
					// type and message are set back.
					new Handler(Looper.getMainLooper()).postDelayed(
							new Runnable() {
								@Override
								public void run() {
									view.stop();
									emptyLayout.setErrorType(4);
									emptyLayout.setErrorMessage("即将上线，敬请期待，新年快乐~");
								}
							}, 3000);
					return true;
				}
			});
			emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					// Only reports the click to the GrowingIO agent.
					VdsAgent.onClick(this, v);
				}
			});
		}
	}
}
