/*
 * Shows a paged list of wiki projects in a RecyclerView and reports row taps to an
 * OnWikiClickListener. updateData gathers server pages into one list and starts over when page 1
 * arrives. Each bind fills a row's images, names and counts and attaches a new click listener.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.entityV3.ProjectList;

import java.util.ArrayList;
import java.util.List;

public class WikiListAdapter extends RecyclerView.Adapter {

    private List<ProjectList.WikiItem> wikiList = new ArrayList<>();
    private OnWikiClickListener listener;

    public WikiListAdapter(OnWikiClickListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores a null response or missing data. Page 1 clears the list first and later pages
     * append. Example: loading pages 1, 2 and 3 of 20 items each shows 60 rows, and reloading page
     * 1 drops back to 20.
     */
    public void updateData(ProjectList progectList) {
        if (progectList == null || progectList.getData() == null) {
            return;
        }
        if (progectList.getData().getCurrent_page() == 1) {
            wikiList.clear();
        }
        wikiList.addAll(progectList.getData().getData());
        notifyDataSetChanged();
    }

    public void clearData() {
        wikiList.clear();
        notifyDataSetChanged();
    }

    public interface OnWikiClickListener {
        void onWikiClick(ProjectList.WikiItem item, int position);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the root's layout_ attributes from XML are not applied
        // and RecyclerView supplies default layout params.
        final WikiViewHolder viewHolder = new WikiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R
                .layout.view_wiki_list_item, null));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((WikiViewHolder) holder).bindWiki(wikiList.get(position));
    }

    @Override
    public int getItemCount() {
        return wikiList.size();
    }

    public class WikiViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView backgroundIconView;
        private SimpleDraweeView iconView;
        private TextView wikiNameView;
        private TextView titleView;
        private TextView articleCountView;
        private TextView readingCountView;

        public WikiViewHolder(View itemView) {
            super(itemView);
            backgroundIconView = (SimpleDraweeView) itemView.findViewById(R.id.list_background_icon);
            iconView = (SimpleDraweeView) itemView.findViewById(R.id.list_icon);
            wikiNameView = (TextView) itemView.findViewById(R.id.tv_wiki_name);
            titleView = (TextView) itemView.findViewById(R.id.list_title);
            articleCountView = (TextView) itemView.findViewById(R.id.item_article_count);
            readingCountView = (TextView) itemView.findViewById(R.id.tv_item_reading_count);
        }

        public void bindWiki(final ProjectList.WikiItem wiki) {
            // A null item leaves the holder showing whatever it bound before.
            if (wiki == null) {
                return;
            }
            // Only http or https URLs are loaded. Anything else clears the image, so a recycled
            // row does not keep the previous wiki's picture.
            if (URLUtil.isNetworkUrl(wiki.getBackground_img())) {
                backgroundIconView.setImageURI(Uri.parse(wiki.getBackground_img()));
            } else {
                backgroundIconView.setImageURI(null);
            }

            if (URLUtil.isNetworkUrl(wiki.getLogo_img())) {
                iconView.setImageURI(Uri.parse(wiki.getLogo_img()));
            } else {
                iconView.setImageURI(null);
            }

            wikiNameView.setText(wiki.getName_cn());
            titleView.setText(wiki.getName_cn());
            // Counts are shown with fixed Chinese suffixes for chapters and readers.
            articleCountView.setText(wiki.getArticle_count() + "章");
            readingCountView.setText(wiki.getPv() + "人阅读");

            // A new listener is attached on every bind so it holds the current wiki. The position
            // is read at click time with getAdapterPosition, which can be -1 (NO_POSITION) if the
            // row is no longer in the adapter.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (listener != null) {
                        listener.onWikiClick(wiki, getAdapterPosition());
                    }
                }
            });
        }
    }
}
