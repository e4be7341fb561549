/*
 * Shows one lesson in a course's download list, with a progress ring, a waiting or done icon and a
 * delete button. It receives DownloadStateEvent on the main thread from the event bus. Each event
 * is matched to the bound item by its download location, and the item's state and progress are
 * written from it. The view is redrawn from the item unless the shared ItemActionListener reports
 * checkable (edit) mode. State strings are "2" waiting, "3" downloading and "1" done, and anything
 * else, such as the "0" set on cancel or failure, draws the idle ring. Taps on the ring start or
 * cancel through DataService, and the delete button reports the adapter position to the listener.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.download.DataService;
import com.brinevia.geekacademy.controller.event.DownloadStateEvent;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.entity.CourseDownloadItemData;
import com.brinevia.geekacademy.ui.adapter.AdapterItem;
import com.brinevia.geekacademy.ui.adapter.PositionSelectedListener;
import com.brinevia.geekacademy.ui.view.water.MasterLayout;

/**
 * 课程下载详情条目
 */
public class CourseDownloadDetailListItemView2 extends RelativeLayout implements View.OnClickListener,
		AdapterItem<CourseDownloadItemData>, PositionSelectedListener {

	private ImageView deleteButton;
	/**
	 * This listener is shared with the course list rows. isCheckable switches edit mode, and
	 * getExtra is cast to String and handed to DataService when a download starts.
	 */
	private CourseDownloadListItemView2.ItemActionListener listener;
	/**
	 * Set by the adapter through onPositionSelected. It is passed back on delete clicks.
	 */
	private int position;
	private TextView titleView;
	private TextView minuteView;
	private ImageView waitingIcon;
	MasterLayout progressView;
	CourseDownloadItemData item;
	/**
	 * Set by cancelDownload so that later progress events for this item are ignored. It is cleared
	 * by restartDownload or when a different item is bound.
	 */
	private boolean cancelled;
	/**
	 * Tracks bus registration so that onAttachedToWindow does not register a second time after the
	 * constructor already did.
	 */
	private boolean registered;
	private View actionLayout;

	public CourseDownloadDetailListItemView2(Context context,
											 CourseDownloadListItemView2.ItemActionListener listener) {
		super(context);

		this.listener = listener;

		View itemView = LayoutInflater.from(getContext()).inflate(
				R.layout.view_downloaddetail_listitem2, this);
		actionLayout = itemView.findViewById(R.id.action_layout);
		progressView = (MasterLayout) itemView.findViewById(R.id.progress);
		waitingIcon = (ImageView) itemView.findViewById(R.id.iv_waiting);
		titleView = (TextView) itemView.findViewById(R.id.list_title);
		minuteView = (TextView) itemView.findViewById(R.id.list_minute);

		deleteButton = (ImageView) itemView.findViewById(R.id.iv_delete);
		deleteButton.setOnClickListener(this);

		progressView.setOnClickListener(new ProgressClickListener(this));

		// Registered here, unregistered on detach and registered again on attach. Events can
		// arrive before bind, but onEventMainThread reads item.
		EventBusHolder.getInstance().register(this);
		registered = true;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!registered) {
			EventBusHolder.getInstance().register(this);
			registered = true;
		}
	}

	@Override
	public void onPositionSelected(int position) {
		this.position = position;
	}

	public void onEventMainThread(DownloadStateEvent event) {

		// The event matches when its key contains this item's download location. Events for other
		// items, and all events after a cancel, take this branch.
		if (!event.getDownloadKey().contains(
				item.getItemCourseDownloadedLocation())
				|| cancelled) {
			// Losing the network moves a waiting ("2") or downloading ("3") item back to "0". This
			// check runs on any unmatched event, not only on events for this item.
			if (!event.isNetworkAvailable()) {
				if ("2".equals(item.getItemCourseDownloadedState())
						|| "3".equals(item.getItemCourseDownloadedState())) {
					item.setItemCourseDownloadedState("0");
					if(!listener.isCheckable()) {
						updateState(item);
					}
				}
			}
			return;
		}

		// A result of -1 marks failure and sets state "0". 100 marks completion, sets state "1"
		// and stores the local file path. Any other value, for example 40, sets "3" so that
		// updateState draws the ring at 40.
		int progress = event.getResult();
		item.setProgress(progress);
		if (progress == -1) {
			item.setItemCourseDownloadedState("0");
		} else {
			progressView.showProgress();
			if (progress == 100) {
				item.setItemCourseDownloadedState("1");
				item.setItemCourseDownloadedFile(event.getLocaleFilePath());
			} else {
				item.setItemCourseDownloadedState("3");
			}
		}
		// In edit mode only the data changes. The next bind outside edit mode draws the new state.
		if(!listener.isCheckable()) {
			updateState(item);
		}
		JkLogger.info(Developer.TIANXI, Module.VIEW, "progress:" + progress);
	}

	/**
	 * cancelled is cleared first so that the progress events this download produces are accepted.
	 * State "2" shows the waiting icon until the first event arrives.
	 */
	final void restartDownload() {
		this.cancelled = false;
		item.setItemCourseDownloadedState("2");
		updateState(item);
		DataService.startItemDownload(this.getContext(), item, (String) listener.getExtra());
	}

	public void cancelDownload() {
		// The flag is set before the cancel goes out, so any progress event still in flight is
		// dropped.
		this.cancelled = true;
		item.setItemCourseDownloadedState("0");
		updateState(item);
		DataService.cancelItem(this.getContext(), item.getCid(), item.getSeq());
	}

	@Override
	public void bind(CourseDownloadItemData itemData, ViewGroup parent) {
		// cancelled is reset only for a different object. Rebinding the same item keeps an earlier
		// cancel in force.
		if (itemData != this.item) {
			this.cancelled = false;
		}
		this.item = itemData;

		// Edit mode shows the delete button and hides both the ring and the icon, whatever the
		// download state.
		if(listener != null && listener.isCheckable()) {
			deleteButton.setVisibility(VISIBLE);
			progressView.setVisibility(GONE);
			waitingIcon.setVisibility(GONE);
			actionLayout.setVisibility(VISIBLE);
		} else {
			deleteButton.setVisibility(GONE);
			updateState(item);
		}

		titleView.setText(itemData.getItemCourseDownloadedTitle());
		minuteView.setText(itemData.getItemCourseDownloadedLength());
	}

	private void updateState(final CourseDownloadItemData data) {
		String state = data.getItemCourseDownloadedState();
		if ("2".equals(state)) {// waiting
			progressView.setVisibility(GONE);
			waitingIcon.setVisibility(VISIBLE);
			waitingIcon.setImageResource(R.drawable.ic_waiting);
			actionLayout.setVisibility(VISIBLE);
		} else if ("3".equals(state)) {// downloading
			progressView.setVisibility(VISIBLE);
			(progressView).progressBar
					.setupprogress(data.getProgress());
			waitingIcon.setVisibility(GONE);
			actionLayout.setVisibility(VISIBLE);
		} else if ("1".equals(state)) {// download done
			progressView.setVisibility(GONE);
			waitingIcon.setVisibility(VISIBLE);
			waitingIcon.setImageResource(R.drawable.ic_done);
			actionLayout.setVisibility(VISIBLE);
		} else {
			// Any other state resets the ring and then restores saved progress above 0, so a
			// partly downloaded lesson keeps its level. Progress 0 or -1 leaves the ring empty.
			progressView.setVisibility(VISIBLE);
			progressView.reset();
			if (data.getProgress() > 0) {
				(progressView).progressBar
						.setupprogress(data.getProgress());
			}
			waitingIcon.setVisibility(GONE);
			actionLayout.setVisibility(VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onItemClick(v, position);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// registered is cleared so that the next attach registers again.
		EventBusHolder.getInstance().unregister(this);
		registered = false;
	}

	/**
	 * A tap on the progress ring starts an idle download and cancels a running one.
	 */
	private static class ProgressClickListener implements OnClickListener {
		private final CourseDownloadDetailListItemView2 itemView;

		ProgressClickListener(CourseDownloadDetailListItemView2 itemView) {
			this.itemView = itemView;
		}

		@Override
		public void onClick(View v) {
			// The ring's own state decides the action, not the item's state string. Taps in any
			// other ring state do nothing.
			if (itemView.progressView.state == MasterLayout.STATE_IDLE) {
				itemView.restartDownload();
			} else if (itemView.progressView.state == MasterLayout.STATE_DOWNLOADING) {
				itemView.cancelDownload();
			}
		}
	}
}
