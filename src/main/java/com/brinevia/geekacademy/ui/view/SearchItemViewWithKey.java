/*
 * Shows one search result as a vertical pair: a summary line above and a single course card below.
 * setKey fills the summary and bind passes the course data to the card. Tapping the card saves the
 * course in the background and then opens its detail screen.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.controller.command.persist.DataPersistence;
import com.brinevia.geekacademy.model.entityV3.CourseItemData;
import com.brinevia.geekacademy.ui.activity.ActivityDetail;
import com.brinevia.geekacademy.ui.adapter.ItemBinder;

public class SearchItemViewWithKey extends LinearLayout implements ItemBinder<CourseItemData>{

    private CourseListItemViewV3 itemView;
    private TextView keyView;

    private CourseItemData itemData;


    public SearchItemViewWithKey(final Context context) {
        super(context);
        setOrientation(VERTICAL);

        View v = LayoutInflater.from(context).inflate(R.layout.view_search_result_withkey, this);

        keyView = (TextView) v.findViewById(R.id.search_result_key);
        // Clicking the summary line does nothing except report the click through VdsAgent.onClick.
        keyView.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
            }
        });

        // The card uses the single-course style and is added under the inflated summary, so it
        // appears below the summary line.
        itemView = new CourseListItemViewV3(context, CourseListItemViewV3.CourseListItemType.COURSE_ITEM_TYPE_SINGLE);

        addView(itemView);

        itemView.setOnItemClickListener(new CourseListItemViewV3.OnItemClickListener() {
            @Override
            public void onItemClick2(CourseItemData course) {
                // The save is asynchronous, so the detail screen is launched without waiting for
                // it; the detail screen also gets the course id, a fixed source label and the
                // title.
                DataPersistence.saveCourseAsync(getContext(), course);
                ActivityDetail.launch(getContext(), course.getCid(), "搜索页面进入", course.getTitle());
            }
        });

    }

    public void setKey(String key) {
        // Colors the text between "到" and "个"; for "找到12个结果" the span starts after "到" and ends
        // before "个", covering "12".
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#35b558"));
        SpannableStringBuilder builder = new SpannableStringBuilder(key);
        builder.setSpan(colorSpan, key.indexOf("到")+1, key.indexOf("个"), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        keyView.setText(builder);
    }

    @Override
    public void bind(CourseItemData courseItemData, ViewGroup parent) {
        // The item is stored and then handed to the card together with the parent view group.
        itemData = courseItemData;

        itemView.bindData(itemData, parent);
    }
}
