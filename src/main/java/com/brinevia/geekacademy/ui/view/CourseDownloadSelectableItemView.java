/*
 * Shows one selectable course entry in the download picker: the constructor inflates the row
 * layout into this view and caches its title and size labels, bindData fills them from a
 * CourseDetailItemData, and checkbox changes reach the inherited checked state through
 * onCheckedChanged.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.entity.CourseDetailItemData;
import com.brinevia.geekacademy.ui.adapter.ItemBinder;

/**
 * 视频列表项
 */
public class CourseDownloadSelectableItemView extends CheckableItemView
        implements ItemBinder<CourseDetailItemData> , CompoundButton.OnCheckedChangeListener {
    TextView titleView;
    TextView sizeView;

    public CourseDownloadSelectableItemView(Context context, int position) {
        super(context, position);
        View.inflate(context, R.layout.view_download_selector_listitem , this);
        titleView = (TextView) findViewById(R.id.tv_course_title);
        sizeView = (TextView) findViewById(R.id.tv_size);
    }

    /**
     * Left empty, so calling setChecked on this view changes nothing; in this class the checked
     * state is updated from onCheckedChanged instead.
     */
    @Override
    public void setChecked(boolean checked){
    }

    @Override
    public void bindData(CourseDetailItemData data, ViewGroup parent){
        titleView.setText(data.getTitle());
        sizeView.setText(data.getLength());
    }

    //点击后，checkbox会选中/取消
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked){
        updateCheckedState(isChecked);
    }
}
