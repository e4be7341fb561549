/*
 * Supplies career-path cards to a grid pager. createViewHolder inflates card_pro_path and makes
 * each card screenWidthPx / 2.5 wide, matching the parent's height. bindItem casts the item to
 * CategoryResponse.Category and passes it, with its position, to the CardProView at the card's
 * root. No page indicator is shown.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.entityV3.CategoryResponse;
import com.brinevia.geekacademy.ui.view.CardProView;

/**
 * 职业路径适配器
 *
 */
public class CardProAdapter extends SectionViewHolder.GridPagerAdapter {

    /**
     * Cards are screenWidthPx / 2.5 wide, so about two and a half fit in that span.
     */
    private static final float CARD_WIDTH_DIVISOR = 2.5f;

    protected CardProAdapter(Context context, int cardCount) {
        super(context, cardCount);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int position) {
        return createHolder(parent, position);
    }

    @Override
    public int getLayoutId() {
        // This returns a pixel width, not a layout resource. For example, screenWidthPx 1000 gives
        // 400.
        return (int) (screenWidthPx / CARD_WIDTH_DIVISOR);
    }

    @Override
    public int getItemHeight() {
        // The height keeps a fixed ratio to the card width: screenWidthPx 1000 gives a width of
        // 400 and a height of (int) 491.97 = 491.
        return (int) (1.2299271F * (screenWidthPx / CARD_WIDTH_DIVISOR));
    }

    @Override
    public float getItemRatio() {
        return CARD_WIDTH_DIVISOR;
    }

    public CardProViewHolder createHolder(ViewGroup parent, int position) {
        int layout = R.layout.card_pro_path;
        // The card is inflated without a parent, so it has no layout params until the next line
        // assigns them.
        View view = LayoutInflater.from(context).inflate(layout, null);
        view.setLayoutParams(new ViewGroup.LayoutParams(getLayoutId(), ViewGroup.LayoutParams.MATCH_PARENT));
        return new CardProViewHolder(view);
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CardProViewHolder) holder, position);
    }

    @Override
    public boolean showsPageIndicator() {
        return false;
    }

    public void bindHolder(CardProViewHolder holder, int position) {
        // getItem must return a Category here, otherwise the cast throws ClassCastException.
        holder.bind((CategoryResponse.Category) getItem(position), position);
    }

    public static class CardProViewHolder extends RecyclerView.ViewHolder {

        public CardProViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The holder's root view must be a CardProView, and binding is handed to that view.
         */
        public void bind(CategoryResponse.Category category, int position) {
            ((CardProView) itemView).bind(category, position);
        }
    }
}
