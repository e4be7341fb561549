/*
 * Shows one watch-history row: the title, lesson count and cover image from a HistoryData. The
 * constructor inflates the shared home list row layout into this view and caches its children.
 * bindItem sets the title and the count text, then hands the image address to the loader.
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
import com.brinevia.geekacademy.component.image.ImageLoader;
import com.brinevia.geekacademy.model.entity.HistoryData;
import com.brinevia.geekacademy.ui.adapter.AdapterItem;

public class HistoryItemView extends RelativeLayout implements AdapterItem<HistoryData> {
    private TextView titleView = null;
    private ImageView photoView = null;
    private TextView hourView = null;
    private ImageView indicatorView = null;
    private TextView downloadCountView;

    public HistoryItemView(Context context) {
        super(context);


        // With a non-null root, inflate attaches the layout and returns this view itself. So
        // view.findViewById and the plain findViewById below search the same tree.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_home_listitem, this);
        titleView = (TextView) view.findViewById(R.id.list_title);
        photoView = (ImageView) view.findViewById(R.id.list_photo);
        hourView = (TextView) view.findViewById(R.id.item_hour);
        indicatorView = (ImageView) view.findViewById(R.id.item_indicator);
        downloadCountView = (TextView) findViewById(R.id.item_downloadcount);
    }

    @Override
    public void bindItem(HistoryData item, ViewGroup parent) {

        titleView.setText(item.getTitle());
        // A lesson count of 12 reads as 12课时.
        hourView.setText(item.getLession_count() + "课时");


        ImageLoader imageLoader = ImageLoader.getInstance(getContext());
        imageLoader.displayImage(item.getImg_uri(), photoView);
    }

}
