/*
 * List row for a class-selection popup: it inflates its layout into itself and shows the item's
 * title, white when the item is focused and grey otherwise.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.entity.ClassSelectionItem;
import com.brinevia.geekacademy.ui.adapter.ItemBinder;

public class PopClassSelectionListItemView extends RelativeLayout implements ItemBinder<ClassSelectionItem> {

    private TextView titleView;

    public PopClassSelectionListItemView(Context context) {
        super(context);
        View mainView = LayoutInflater.from(getContext()).inflate(R.layout.view_pop_classselection_listitem ,this);
        titleView = (TextView)mainView.findViewById(R.id.list_title);
    }

    @Override
    public void bind(ClassSelectionItem item, ViewGroup container) {
        // A null item returns early, leaving the title and colour from the previous bind.
        if(item==null)
            return;
        titleView.setText(item.getTitle());
        // Both branches set a colour, so each bind fully overwrites the colour left by the
        // previous one.
        if(item.isFocus())
            titleView.setTextColor(Color.parseColor("#ffffff"));
        else
            titleView.setTextColor(Color.parseColor("#8d8d8d"));
    }
}
