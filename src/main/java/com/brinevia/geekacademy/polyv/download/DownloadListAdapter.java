/*
 * Adapts the title/image map from DownloadDatabase.loadTitles to rows showing a title and a
 * thumbnail, taking both from the same index. A tap opens PolyvDownloadListActivity for that
 * title; a long press asks for confirmation, then deletes the title from the database and from
 * both lists before refreshing. setData must be given a map holding "title" and "image" lists of
 * equal length before the RecyclerView asks for the item count.
 */
package com.brinevia.geekacademy.polyv.download;

import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;

import java.util.ArrayList;
import java.util.HashMap;

public class DownloadListAdapter extends RecyclerView.Adapter {

	HashMap<String, ArrayList<String>> data;

	public void setData(
			HashMap<String, ArrayList<String>> hashMap) {
		this.data = hashMap;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
			int viewType) {
		return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext())
				.inflate(R.layout.career_download_listview_item, viewGroup,
						false));
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder,
			final int position) {
		// Binding is skipped when the map or its title list is empty.
		if (data.size() > 0 && data.get("title").size() > 0) {
			((ItemViewHolder) holder).titleView.setText(data.get("title").get(
					position));
			((ItemViewHolder) holder).thumbnail.setImageURI(Uri.parse(data
					.get("image").get(position)));
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				@Instrumented
				public void onClick(View v) {
					VdsAgent.onClick(this, v);
					PolyvDownloadListActivity.launch(v.getContext(), data.get(
							"title").get(position));
				}
			});
			holder.itemView
					.setOnLongClickListener(new View.OnLongClickListener() {
						@Override
						public boolean onLongClick(final View v) {
							new AlertDialog.Builder(v.getContext())
									.setMessage("确认删除？")
									.setNegativeButton("确定",
											new DialogInterface.OnClickListener() {
												@Override
												@Instrumented
												public void onClick(
														DialogInterface dialog,
														int whichButton) {
													VdsAgent.onClick(this, dialog, whichButton);
													DownloadDatabase dbService = new DownloadDatabase(v.getContext());
													dbService.removeTitle(data.get("title").get(position));
													data.get("title").remove(position);
													// keep the image list aligned with the title list
													data.get("image").remove(position);
													// Rebinding every row gives each listener its new
													// index, since position is captured at bind time.
													notifyDataSetChanged();
												}
											}).show();
							return true;
						}
					});
		}
	}

	@Override
	public int getItemCount() {
		// Yields the title list size, which is 0 for an empty list.
		return data.get("title").size() > 0 ? data.get("title").size() : 0;
	}

	class ItemViewHolder extends RecyclerView.ViewHolder {
		public View line;
		public SimpleDraweeView thumbnail;
		public TextView titleView;
		public TextView subMessageView;

		public ItemViewHolder(View itemView) {
			super(itemView);
			line = itemView.findViewById(R.id.line);
			thumbnail = (SimpleDraweeView) itemView
					.findViewById(R.id.listview_SimpleDraweeView);
			titleView = (TextView) itemView.findViewById(R.id.title);
			subMessageView = (TextView) itemView.findViewById(R.id.submessage);
		}
	}
}
