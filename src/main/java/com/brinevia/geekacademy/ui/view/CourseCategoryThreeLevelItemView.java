/*
 * Inflates a category cell with a title and a separator, and fills the title from a
 * CourseCategoryData. The views are looked up in onViewInflated from the layout named by
 * getLayoutId, so bindData and setSeparatorVisibility rely on that having run first.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.entityV3.CourseCategoryData;
import com.brinevia.geekacademy.ui.adapter.ItemBinder;

public class CourseCategoryThreeLevelItemView extends AbstractBaseView implements ItemBinder<CourseCategoryData> {

    private TextView titleView;

    private View separator;

    public CourseCategoryThreeLevelItemView(Context context) {
        super(context);
    }

    @Override
    public void bindData(CourseCategoryData entity, ViewGroup container) {
        // A null entity leaves the previous title in place.
        if (entity != null) {
            titleView.setText(entity.getTitle());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_course_category_three_level_item;
    }

    @Override
    public void onViewInflated(View view) {
        titleView = (TextView) view.findViewById(R.id.tv_title);
        separator = view.findViewById(R.id.separator);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE; the grid parent uses it to hide
     * the separator after the last cell of a row.
     */
    public void setSeparatorVisibility(int visiblity){
        separator.setVisibility(visiblity);
    }
}
