/*
 * Shows one cell of the main grid: an icon above a caption, taken from a MainItemData. The
 * constructor inflates the cell into this LinearLayout and sets vertical orientation so the
 * children stack. bindItem picks the caption and starts the icon load through DisplayOptions built
 * around an ImageDisplayer.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.image.DisplayOptions;
import com.brinevia.geekacademy.component.image.ImageLoader;
import com.brinevia.geekacademy.component.image.core.display.ImageDisplayer;
import com.brinevia.geekacademy.model.entity.MainItemData;
import com.brinevia.geekacademy.ui.adapter.AdapterItem;

public class MainGridItemView extends LinearLayout implements AdapterItem<MainItemData> {
    private ImageView photoView = null;
    private TextView footView = null;

    public MainGridItemView(Context context) {
        super(context);

        // attachToRoot true puts the layout's children directly under this view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_gridview, this, true);

        setOrientation(LinearLayout.VERTICAL);

        photoView = (ImageView) view.findViewById(R.id.grid_photo);
        footView = (TextView) view.findViewById(R.id.grid_foot);
    }

    @Override
    public void bindItem(MainItemData item, ViewGroup parent) {
        String title = item.getTitle();

        // getTile is the fallback when getTitle is null or empty, so either field can carry the
        // caption.
        if(TextUtils.isEmpty(title)){
            title = item.getTile();
        }

        JkLogger.log(Developer.TIANXI, Module.FRAGMENT, "MainGridItemView bindItem title:" + title);
        footView.setText(title);

        ImageDisplayer iDisplayer = new ImageDisplayer(getContext());

        final ImageLoader imageLoader = ImageLoader.getInstance(getContext());

        // A new displayer and options object are built on every bind, and they carry only the
        // custom displayer.
        DisplayOptions displayOption = new DisplayOptions.DisplayOptionsBuilder()
                .displayer(iDisplayer)
                .build();

        imageLoader.displayImage(item.getIcon(), photoView, null, displayOption);
    }
}
