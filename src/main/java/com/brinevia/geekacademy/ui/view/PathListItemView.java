/*
 * Shows one learning-path row: the title, description and icon from a PathListDataV3. The
 * constructor inflates the row layout into this view and caches the three child views. bindItem
 * copies the title and description into the text views and hands the icon value to the image
 * loader.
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
import com.brinevia.geekacademy.model.entityV3.PathListV3;
import com.brinevia.geekacademy.ui.adapter.AdapterItem;

public class PathListItemView extends RelativeLayout implements AdapterItem<PathListV3.PathListDataV3> {

    private TextView titleView;
    private TextView subtitleView;
    private ImageView iconView;

    public PathListItemView(Context context) {
        super(context);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_pathlist_listitem, this);
        this.titleView = (TextView) contentView.findViewById(R.id.list_title);
        this.subtitleView = (TextView) contentView.findViewById(R.id.list_subtitle);
        this.iconView = (ImageView) contentView.findViewById(R.id.list_img);
    }

    @Override
    public void bindItem(PathListV3.PathListDataV3 pathlistData, ViewGroup parent) {
        titleView.setText(pathlistData.getTitle());
        subtitleView.setText(pathlistData.getDescription());

        // Image loading is left to ImageLoader, which gets the icon value and the target view.
        ImageLoader imageLoader = ImageLoader.getInstance(this.getContext());
        imageLoader.displayImage(pathlistData.getIcon(), iconView);
    }
}
