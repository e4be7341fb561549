/*
 * Lays out career-path categories two to a page. bindPageView binds each CardProView child of the
 * pro_path_page view to consecutive items, starting at page position * 2, and hides card slots
 * past the last item. Page 3 covers items 6 and 7, so with 7 items its second card is invisible.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.entityV3.CategoryResponse;
import com.brinevia.geekacademy.ui.view.CardProView;

/**
 * 职业路径页面适配器
 *
 */
public class ProPathPageAdapter extends PagerCardViewHolder.PageAdapter<CategoryResponse.Category> {

    public ProPathPageAdapter(int firstLimit, int otherLimit) {
        super(firstLimit, otherLimit);
    }

    final int pageSize = 2;

    @Override
    int getItemsPerPage() {
        return pageSize;
    }

    @Override
    View createPageView(ViewGroup parent, int viewType) {
        return View.inflate(parent.getContext(), R.layout.pro_path_page, null);
    }

    @Override
    void bindPageView(View pageView, int position) {
        int proIndex = 0;
        int index = position * pageSize;
        int len = ((ViewGroup) pageView).getChildCount();

        for (; proIndex < len; proIndex++) {
            View child = ((ViewGroup) pageView).getChildAt(proIndex);
            // Other children are skipped and don't use up an item index.
            if (!(child instanceof CardProView)) {
                continue;
            }
            if (isValidIndex(index)) {
                ((CardProView) child).bind(getItem(index), index);
                child.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the slot's space, so the remaining card stays in place.
                child.setVisibility(View.INVISIBLE);
            }
            index++;
        }
    }
}
