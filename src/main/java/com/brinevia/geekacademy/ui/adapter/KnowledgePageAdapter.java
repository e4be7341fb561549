/*
 * Pages course categories six at a time. Each page inflates a layout, and bindPageView fills the
 * page's KnowledgeGridViewItem children in order with consecutive items.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.entityV3.CourseCategoryResponse;
import com.brinevia.geekacademy.ui.view.KnowledgeGridViewItem;

public class KnowledgePageAdapter extends PagerCardViewHolder.PageAdapter<CourseCategoryResponse.CourseCategory> {
    public static final int ITEMS_PER_PAGE = 6;

    public KnowledgePageAdapter(int width, int height) {
        super(width, height);
    }

    @Override
    int getItemsPerPage() {
        return ITEMS_PER_PAGE;
    }

    @Override
    View createPageView(ViewGroup container, int position) {
        return View.inflate(container.getContext(), R.layout.view_home_knowledge_viewpager_item, null);
    }

    @Override
    void bindPageView(View view, int position) {
        ViewGroup container = (ViewGroup) view;
        // Page p starts at item p * 6; for example, page 2 covers items 12 to 17.
        int targetIndex = position * ITEMS_PER_PAGE;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            // Children of other types are skipped without using up an item index.
            if (child instanceof KnowledgeGridViewItem) {
                if (isValidIndex(targetIndex)) {
                    ((KnowledgeGridViewItem) child).bind(getItem(targetIndex), targetIndex);
                    child.setVisibility(View.VISIBLE);
                } else { // if beyond page range, ignore
                    // INVISIBLE keeps the slot's space, so a short last page keeps its grid shape.
                    // With 14 items, 4 of page 2's six cards are hidden.
                    child.setVisibility(View.INVISIBLE);
                }
                targetIndex++;
            }
        }
    }
}
