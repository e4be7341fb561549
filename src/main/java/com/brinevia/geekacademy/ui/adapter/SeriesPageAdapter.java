/*
 * Shows course items two per page in the series_page layout, binding each card view on a page to
 * consecutive items. Page size, page view creation and page binding are supplied to the pager base
 * through the overridden methods.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.entityV3.CourseListResponse2;
import com.brinevia.geekacademy.ui.view.CardSeriesView;

public class SeriesPageAdapter extends PagerCardViewHolder.PageAdapter<CourseListResponse2.CourseItem> {

    final int cardsPerPage = 2;

    public SeriesPageAdapter(int totalWidth, int cardSpacing) {
        super(totalWidth, cardSpacing);
    }

    @Override
    int getItemsPerPage() {
        return cardsPerPage;
    }

    @Override
    View createPageView(ViewGroup parent, int viewType) {
        return View.inflate(parent.getContext(), R.layout.series_page, null);
    }

    @Override
    void bindPageView(View v, int currentPageIndex) {
        ViewGroup page = (ViewGroup) v;
        // Page p covers items 2p and 2p+1, so page 3 shows items 6 and 7.
        int firstPosition = currentPageIndex * cardsPerPage;
        int currentPosition = firstPosition;

        for (int i = 0; i < page.getChildCount(); i++) {
            View child = page.getChildAt(i);
            if (child instanceof CardSeriesView) {
                // Only CardSeriesView children use up a position. A card whose position fails
                // isValidIndex is set INVISIBLE, which keeps its space in the page layout.
                if (isValidIndex(currentPosition)) {
                    CardSeriesView cardView = (CardSeriesView) child;
                    cardView.bind(getItem(currentPosition), currentPosition);
                    child.setVisibility(View.VISIBLE);
                } else {
                    child.setVisibility(View.INVISIBLE);
                }
                currentPosition++;
            }
        }
    }
}
