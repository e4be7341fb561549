/*
 * Shows one text row of a popup list from a MainItemData, with a lower divider the owner can show
 * or hide. The constructor inflates the row into this view, and bindItem picks the text.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.entity.MainItemData;
import com.brinevia.geekacademy.ui.adapter.AdapterItem;

public class PopListItemView extends RelativeLayout implements AdapterItem<MainItemData> {
    private TextView titleView;
    private View dividerView;


    public PopListItemView(Context context) {
        super(context);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.view_pop_listitem, this);
        this.titleView = (TextView) contentView.findViewById(R.id.list_title);
        this.dividerView = contentView.findViewById(R.id.list_divider2);
    }
    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE and applies it to the
     * lower divider.
     */
    public  void setDividerVisibility(int visibility){
        dividerView.setVisibility(visibility);
    }

    @Override
    public void bindItem(MainItemData popData, ViewGroup parent) {
        // getTile is used when getTitle is null or empty.
        if (TextUtils.isEmpty(popData.getTitle())) {
            titleView.setText(popData.getTile());
        }else{

            titleView.setText(popData.getTitle());
        }
    }
}
