/*
 * Checkable list row for choosing lessons to download; it shows a lesson's title, its length and a
 * status icon. Position and checked state come from CheckableItemView. The icon reflects the
 * checked flag at bind time, so setChecked has to be called before bindData for the icon to match.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.entityV3.CourseDetailV3;
import com.brinevia.geekacademy.ui.adapter.ItemBinder;

public class CourseDownloadSelectorItemView extends CheckableItemView implements ItemBinder<CourseDetailV3.Lesson> {


    TextView titleView;

    TextView sizeView;

    ImageView statusIcon;

    public CourseDownloadSelectorItemView(Context context, int position) {
        super(context, position);
        inflate(context, R.layout.view_download_selector_listitem, this);
        titleView = (TextView) findViewById(R.id.tv_course_title);
        sizeView = (TextView) findViewById(R.id.tv_size);
        statusIcon = (ImageView) findViewById(R.id.iv_download_status);
    }

    @Override
    public void bindData(CourseDetailV3.Lesson entity, ViewGroup container) {
        titleView.setText(entity.getTitle());
        sizeView.setText(entity.getLength());
        // no local download status is looked up, so the checkbox icon is used
        String status = null;
        int iconRes;
        // Status values "1", "2" and "3" would pick the downloaded icon; with status null the
        // checkbox branch runs, drawn checked or unchecked from the flag.
        if (!"1".equals(status) && !"2".equals(status) && !"3".equals(status)) {
            iconRes = checked ? R.drawable.ic_checkbox_checked : R.drawable.ic_checkbox_uncheked;
        } else {
            iconRes = R.drawable.ic_downloaded;
        }
        statusIcon.setImageResource(iconRes);


    }
}
