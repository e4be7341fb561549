/*
 * Shows a chapter catalog in a RecyclerView, drawing first-level nodes as titles and second-level
 * nodes as items, and keeps the highlight state on the nodes themselves through setHLight. The
 * adapter is its own click handler: each bind stores the row position as the view's tag, and a
 * click reads it back, moves the highlight, redraws the list and informs the
 * OnChapterSelectedListener. selectNext and selectPrevious clear the current highlight and return
 * a neighbouring index whose node has a link, leaving the caller to highlight it.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.doc.WikiCatalog;

import java.util.ArrayList;
import java.util.List;

public class ChapterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View
        .OnClickListener {
    static final int TYPE_TITLE = 0;
    static final int TYPE_ITEM = 1;

    List<WikiCatalog.ChapterNode> chapters = new ArrayList<>();
    OnChapterSelectedListener clickListener;

    /**
     * Level 1 maps to TYPE_TITLE and level 2 to TYPE_ITEM; any other level, and a position past
     * the end, falls back to TYPE_TITLE.
     */
    @Override
    public int getItemViewType(int position) {
        if (chapters.size() > position) {
            switch (chapters.get(position).getLevel()) {
                case firstLevel:
                    return TYPE_TITLE;
                case secondLevel:
                    return TYPE_ITEM;
            }
        }
        return TYPE_TITLE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case TYPE_TITLE:
                // Both layouts are inflated without a parent, so the holder constructor sets the
                // row's layout params itself, and both layouts must contain a tv_label TextView.
                viewHolder = new ChapterTitleViewHolder(View.inflate(parent.getContext(), R.layout
                        .wiki_chapter_title_layout, null));
                break;
            case TYPE_ITEM:
            default:
                viewHolder = new ChapterItemViewHolder(View.inflate(parent.getContext(), R.layout.wiki_chapter_item_layout,
                        null));
                break;
        }
        viewHolder.itemView.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        int position = (Integer) v.getTag();
        // Clears the highlight on every node and then sets it on the clicked one, so at most one
        // node stays highlighted; the full refresh repaints both the old and the new row.
        for (int i = getItemCount() - 1; i >= 0; i--)
            getChapter(i).setHLight(false);
        getChapter(position).setHLight(true);
        notifyDataSetChanged();
        if (clickListener != null)
            clickListener.onChapterSelected(v, position, chapters.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_TITLE:
            default:
                // Highlighted and plain rows differ only in the ARGB text color passed to
                // setTextColor.
                if (chapters.get(position).getHLight()) {
                    ((ChapterTitleViewHolder) holder).labelView.setTextColor(-13257384);
                } else
                    ((ChapterTitleViewHolder) holder).labelView.setTextColor(-10066330);
                ((ChapterTitleViewHolder) holder).labelView.setText(chapters.get(position)
                        .getTitle());
                break;
            case TYPE_ITEM:
                if (chapters.get(position).getHLight()) {
                    ((ChapterItemViewHolder) holder).labelView.setTextColor(-13257384);
                } else
                    ((ChapterItemViewHolder) holder).labelView.setTextColor(-10066330);
                ((ChapterItemViewHolder) holder).labelView.setText(chapters.get(position)
                        .getTitle());
                break;
        }
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    /**
     * Highlights the first incoming node before copying, so a new list starts with chapter 0
     * selected, and an empty list leaves nothing highlighted. The node objects are shared with the
     * caller, and the list must be non-null because its size is read.
     */
    public void setChapters(List<WikiCatalog.ChapterNode> chapters) {
        this.chapters.clear();
        if (chapters.size() > 0) {
            chapters.get(0).setHLight(true);
        }
        this.chapters.addAll(chapters);
        notifyDataSetChanged();
    }

    /**
     * Matches with link.equals, so the argument must be non-null, and nodes whose link is null
     * never match.
     */
    public boolean containsLink(String link) {
        if (!chapters.isEmpty()) {
            for (WikiCatalog.ChapterNode chapter : chapters) {
                if (link.equals(chapter.getLink())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns null for negative indexes and for any index at or past the size.
     */
    public WikiCatalog.ChapterNode getChapter(int index) {
        return chapters.size() > index && index >= 0 ? chapters.get(index) : null;
    }

    /**
     * Pass -1 when nothing is selected. The old node is un-highlighted, but the returned one is
     * not highlighted here. Example: if nodes 0 and 2 have links and node 1 has none,
     * selectNext(0) searches from 1, skips it and returns 2.
     */
    public int selectNext(int selected) {
        if (selected >= 0) {
            chapters.get(selected).setHLight(false);
        }
        int position = findSelectable(selected + 1, 1);
        return position;
    }

    public int selectPrevious(int selected) {
        if (selected >= 0) {
            chapters.get(selected).setHLight(false);
        }
        // Searches backward from selected - 1, so starting from 0 this returns -1, which
        // getChapter turns into null.
        int position = findSelectable(selected - 1, 2);
        return position;
    }

    // skips entries without a link; direction 1 moves forward, otherwise backward
    private int findSelectable(int position, int direction) {
        // A position outside the list ends the recursion and is returned unchanged. The result can
        // therefore be -1 or the list size when no linked node remains in that direction.
        WikiCatalog.ChapterNode chapter =
                chapters.size() > position && position >= 0 ? chapters.get(position) : null;
        if (chapter != null && TextUtils.isEmpty(chapter.getLink())) {
            position = direction == 1 ? findSelectable(position + 1, direction) : findSelectable
                    (position - 1, direction);
        }
        return position;
    }

    public void setClickListener(OnChapterSelectedListener clickListener) {
        this.clickListener = clickListener;
    }

    public static class ChapterTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView labelView;

        public ChapterTitleViewHolder(View itemView) {
            super(itemView);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            labelView = (TextView) itemView.findViewById(R.id.tv_label);
        }
    }

    public static class ChapterItemViewHolder extends ChapterTitleViewHolder {

        public ChapterItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    final int firstLevel = 1;
    final int secondLevel = 2;

    public interface OnChapterSelectedListener {
        void onChapterSelected(View view, int position, WikiCatalog.ChapterNode chapterNode);
    }
}
