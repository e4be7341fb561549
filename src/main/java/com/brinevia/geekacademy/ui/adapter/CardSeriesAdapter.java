/*
 * Turns course items into series cards for a grid pager base, with each card as wide as the screen
 * width divided by 2.5 and 13/12 of that width tall, and no page indicator. The overridden
 * createViewHolder and bindItem forward to createCardHolder and bindCardHolder, and the holder
 * passes the item and its position on to the inflated card view.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.entityV3.CourseListResponse2;
import com.brinevia.geekacademy.ui.view.CardSeriesView;

public class CardSeriesAdapter extends SectionViewHolder.GridPagerAdapter {

    /**
     * Number of cards that fit across the screen width, so a 1080 px screen gives cards 432 px
     * wide.
     */
    private static final float cardWidthDivisor = 2.5f;

    protected CardSeriesAdapter(Context context, int totalWidth) {
        super(context, totalWidth);
    }

    @Override
    float getItemRatio() {
        return cardWidthDivisor;
    }

    /**
     * On a 1080 px screen this is (int) (1.0833334 * 432) = 468 px.
     */
    @Override
    public int getItemHeight() {
        // height is 13/12 of the card width
        return (int) (1.0833334f * (screenWidthPx / cardWidthDivisor));
    }

    @Override
    public boolean showsPageIndicator() {
        return false;
    }

    public CardSeriesViewHolder createCardHolder(ViewGroup viewGroup, int i) {
        // Inflating with a null parent drops the root's XML layout params, so the next lines set
        // them by hand.
        View v = LayoutInflater.from(context).inflate(R.layout.card_series, null);
        // getLayoutId here returns the computed card width in pixels, not a resource id, and -1 is
        // MATCH_PARENT for the height.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(getLayoutId(), -1);
        v.setLayoutParams(params);
        return new CardSeriesViewHolder(v);
    }

    public static class CardSeriesViewHolder extends RecyclerView.ViewHolder {

        public CardSeriesViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(CourseListResponse2.CourseItem item, int idx) {
            // The cast relies on the root of the card_series layout, inflated in createCardHolder,
            // being a CardSeriesView.
            CardSeriesView cardView = (CardSeriesView) itemView;
            cardView.bind(item, idx);
        }
    }

    @Override
    public int getLayoutId() {
        return (int) (screenWidthPx / cardWidthDivisor);
    }

    public void bindCardHolder(CardSeriesViewHolder cardHolder, int position) {
        // The cast requires every item held by the base adapter to be a
        // CourseListResponse2.CourseItem.
        cardHolder.bind((CourseListResponse2.CourseItem) getItem(position), position);
    }

    /**
     * The cast assumes every holder came from createViewHolder.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder viewHolder, int i) {
        bindCardHolder((CardSeriesViewHolder) viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup, int i) {
        return createCardHolder(viewGroup, i);
    }

}
