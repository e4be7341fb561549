/*
 * Supplies one-row knowledge category cards to the grid pager defined in SectionViewHolder.
 * createViewHolder inflates a card that is screen width / 3.5 wide and full height. bindItem casts
 * the item at a position to a course category and passes it, with that position, to the card view.
 * This adapter shows no page indicator.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.entityV3.CourseCategoryResponse;
import com.brinevia.geekacademy.ui.view.KnowledgeGridViewItem;

public class KnowledgeGridAdapter extends SectionViewHolder.GridPagerAdapter {
    public static final int VIEW_TYPE_KNOWLEDGE = 1;
    public static final float WIDTH_RATIO = 3.5f;

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        // Casts to the KnowledgeViewHolder that createViewHolder returns, then calls the typed
        // overload.
        bindItem((KnowledgeViewHolder)holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent,viewType);
    }

    protected KnowledgeGridAdapter(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    public int getSpanCount() {
        return 1;
    }

    @Override
    float getItemRatio() {
        return WIDTH_RATIO;
    }

    @Override
    public int getItemHeight() {
        // The same width trimmed to 99 %; for example, on a 1080 px screen 1080 / 3.5 * 0.99 gives
        // 305 px.
        return (int) (screenWidthPx / WIDTH_RATIO * 0.99f);
    }

    @Override
    public int getLayoutId() {
        // Returns screen width / 3.5 in pixels, for example 308 on a 1080 px screen;
        // createItemView uses it as each card's width.
        return (int)(screenWidthPx / WIDTH_RATIO);
    }

    @Override
    public boolean showsPageIndicator() {
        return false;
    }

    public KnowledgeViewHolder createItemView(ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.view_course_viewpager_knowledge_item, null);
        itemView.setLayoutParams(new ViewGroup.LayoutParams(getLayoutId(), ViewGroup.LayoutParams.MATCH_PARENT));

        return new KnowledgeViewHolder(itemView);
    }

    public void bindItem(KnowledgeViewHolder holder, int position) {
        holder.bind((CourseCategoryResponse.CourseCategory) getItem(position), position);
    }

    static class KnowledgeViewHolder extends RecyclerView.ViewHolder {
        public KnowledgeViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Depends on the inflated root being a KnowledgeGridViewItem; otherwise the cast throws.
         */
        public void bind(CourseCategoryResponse.CourseCategory data, int index) {
            ((KnowledgeGridViewItem)itemView).bind(data, index);
        }
    }
}
