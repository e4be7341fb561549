/*
 * Shows one course in the downloaded-courses list, with its title, a downloaded/total lesson count
 * and a cover image. The delete button is visible only while the listener reports checkable mode,
 * and its clicks report the position the adapter last set. ItemActionListener is also used by the
 * lesson rows in the download detail list.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.image.ImageLoader;
import com.brinevia.geekacademy.component.thread.AsyncUtils;
import com.brinevia.geekacademy.model.entity.CourseDownload;
import com.brinevia.geekacademy.ui.adapter.AdapterItem;
import com.brinevia.geekacademy.ui.adapter.PositionSelectedListener;

public class CourseDownloadListItemView2 extends RelativeLayout implements View.OnClickListener,
		AdapterItem<CourseDownload>, PositionSelectedListener {

	private ItemActionListener listener;
	private int position;

	private TextView titleView;
	private TextView subtitleView;
	private ImageView imageView;
	private ImageView deleteButton;

	/**
	 * onItemClick gets the clicked view and the adapter position. isCheckable turns edit mode on
	 * or off. The detail rows cast getExtra to String when they start a download.
	 */
	public interface ItemActionListener {
		void onItemClick(View view, int position);
		boolean isCheckable();
		Object getExtra();
	}

	public CourseDownloadListItemView2(Context context, ItemActionListener listener){
		super(context);

		this.listener = listener;

		View itemView = LayoutInflater.from(getContext()).inflate(R.layout.view_coursedownload_checkable, this);

		deleteButton = (ImageView) itemView.findViewById(R.id.iv_delete);
		deleteButton.setOnClickListener(this);

		titleView = (TextView)itemView.findViewById(R.id.list_title);
		subtitleView = (TextView)itemView.findViewById(R.id.list_subtitle);
		imageView = (ImageView)itemView.findViewById(R.id.list_img);
	}

	@Override
	public void onPositionSelected(int position){
		this.position = position;
	}

	@Override
	public void bind(CourseDownload item, ViewGroup parent){
		// With no listener, the delete button keeps the visibility set in the layout.
		if(listener != null) {
			deleteButton.setVisibility(listener.isCheckable() ? VISIBLE : GONE);
		}

		titleView.setText(item.getCourseDownloadedTitle());
		// For 3 lessons downloaded out of 10, the text reads "已下载3课时  共10课时".
		subtitleView.setText("已下载" + item.getDownloadedCounts() +"课时  " + "共" + item.getCourseCounts()+"课时");
		// Only an http or https address is loaded from the course data. Any other value, including
		// null, loads a fixed resource address through the same loader call.
		if (URLUtil.isNetworkUrl(item.getImage())){
			ImageLoader.getInstance(this.getContext()).loadImage(item.getImage(),
					this.imageView, null, null, "small",false, AsyncUtils.Priority.MAX_PRIORITY);
		} else {
			ImageLoader.getInstance(this.getContext()).loadImage("drawable://2130837595",
					this.imageView, null, null, "small",false, AsyncUtils.Priority.MAX_PRIORITY);
		}
	}

	@Override
	public void onClick(View v) {
		// The position comes from onPositionSelected. Only the delete button is wired to this handler.
		if(listener != null) {
			listener.onItemClick(v, position);
		}
	}
}
