/*
 * Shows a feed where each Feed takes three consecutive rows: a header, a content block and a
 * bottom bar. Row p belongs to feed p / 3 and has view type p % 3, so the row count is always
 * three times the feed count. Header views report deletions back through onDelete, which drops the
 * feed and its three rows with a range-removal notice. Content rows open a course or wiki detail
 * screen based on the feed's object_type, and bottom rows also receive their row position and the
 * total row count.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.feed.Feed;
import com.brinevia.geekacademy.ui.activity.ActivityDetail;
import com.brinevia.geekacademy.ui.activity.ActivityWikiDetail;
import com.brinevia.geekacademy.ui.view.GeekCircleBottomView;
import com.brinevia.geekacademy.ui.view.GeekCircleHeaderView;
import com.brinevia.geekacademy.ui.widget.ExTextView;

import java.util.ArrayList;
import java.util.List;

public class GeekCircleAdapter extends RecyclerView.Adapter implements GeekCircleHeaderView.OnDeleteListener{

    /**
     * The header, content and bottom values equal position % 3, which getItemViewType returns
     * directly.
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_CONTENT = 1;
    private static final int VIEW_TYPE_BOTTOM = 2;
    private static final int VIEW_TYPE_SPACER = 3;

    private final List<Feed> feeds = new ArrayList<>();
    private final LayoutInflater inflater;

    public GeekCircleAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null list leaves the current feeds in place but still triggers a full refresh.
     */
    public void setFeeds(List<Feed> feeds) {
        if (feeds != null) {
            this.feeds.clear();
            this.feeds.addAll(feeds);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a further batch; null or empty lists change nothing and post no refresh.
     */
    public void addFeeds(List<Feed> feeds) {
        if (feeds != null && feeds.size() > 0) {
            this.feeds.addAll(feeds);
            notifyDataSetChanged();
        }
    }

    public void clearFeeds() {
        this.feeds.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_TYPE_HEADER:
                // Each header created here reports its delete action back to this adapter.
                GeekCircleHeaderView headerView = (GeekCircleHeaderView)inflater.inflate(R.layout.view_geekcircle_header, parent, false);
                headerView.setGeekCircleDeleteListener(this);
                viewHolder = new GeekCircleHeaderHolder(headerView);
                break;
            case VIEW_TYPE_CONTENT:
                viewHolder = new GeekCircleContentHolder(inflater.inflate(R.layout.view_geekcircle_content, parent, false));
                break;
            case VIEW_TYPE_BOTTOM:
                // The bottom row is built in code rather than inflated from XML.
                viewHolder = new GeekCircleBottomHolder(new GeekCircleBottomView(parent.getContext()));
                break;
            case VIEW_TYPE_SPACER:
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Example: position 7 binds feed 7 / 3 = 2 as view type 7 % 3 = 1, its content row.
        Feed feed = feeds.get(position / 3);
        switch (getItemViewType(position)) {
            case VIEW_TYPE_HEADER:
                ((GeekCircleHeaderHolder)holder).bind(feed);
                break;
            case VIEW_TYPE_CONTENT:
                ((GeekCircleContentHolder)holder).bindFeed(feed);
                break;
            case VIEW_TYPE_BOTTOM:
                ((GeekCircleBottomHolder)holder).bind(feed, position, getItemCount());
                break;
            case VIEW_TYPE_SPACER:
        }
    }

    public int getFeedCount() {
        return this.feeds.size();
    }

    @Override
    public int getItemCount() {
        // Four feeds give 12 rows.
        return feeds.size() * 3;
    }

    @Override
    public int getItemViewType(int position) {
        return position % 3;
    }

    // Removes the feed with the same feed_id together with its three rows
    @Override
    public void onDelete(Feed feed) {
        if (feed != null) {
            int index = -1;
            for (int i = 0; i < feeds.size(); i++) {
                // Only the first feed whose feed_id matches is removed; a null feed_id on the
                // argument would throw here.
                if (feed.feed_id.equals(feeds.get(i).feed_id)) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                feeds.remove(index);
                // Rows are removed from index * 3 onward; removing feed 2 removes rows 6, 7 and 8.
                notifyItemRangeRemoved(index * 3, 3);
            }
        }
    }

    /**
     * Binding is handed to GeekCircleHeaderView itself.
     */
    public static class GeekCircleHeaderHolder extends RecyclerView.ViewHolder {

        public GeekCircleHeaderHolder(final View itemView) {
            super(itemView);
        }

        public void bind(Feed feed) {
            ((GeekCircleHeaderView)itemView).bindFeed(feed);
        }
    }



    /**
     * The click listener is made once in the constructor and reads the most recently bound feed
     * from the feed field.
     */
    private static class GeekCircleContentHolder extends RecyclerView.ViewHolder {

        private ExTextView contentText;
        private SimpleDraweeView icon;
        private TextView titleText;
        private TextView descText;

        private Feed feed;

        public GeekCircleContentHolder(View itemView) {
            super(itemView);
            contentText = (ExTextView) itemView.findViewById(R.id.tv_content);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.sdv_icon);
            titleText = (TextView) itemView.findViewById(R.id.tv_content_title);
            descText  = (TextView) itemView.findViewById(R.id.tv_content_desc);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    if (feed != null) {
                        // Object types other than "course" and "wiki" make the click do nothing.
                        if ("course".equals(feed.object_type)) {
                            ActivityDetail.launch(v.getContext(), feed.info_id, null, null);
                        } else if ("wiki".equals(feed.object_type)) {
                            ActivityWikiDetail.start(v.getContext(), feed.info_id);
                        }
                    }
                }
            });
        }

        public void bindFeed(Feed feed) {
            // A null feed leaves the previously bound image and texts on a recycled holder.
            if (feed != null) {
                this.feed = feed;
                contentText.setText(feed.desc);
                Feed.FeedDetail detail = feed.detail;

                // With detail present, the image is loaded and both texts are formatted from the
                // lesson count, course length, learner count and contributor.
                if (detail != null) {
                    AppUtils.loadImage(icon, detail.img);
                    titleText.setText(itemView.getContext().getString(
                            R.string.course_count_and_time_and_learn_num,
                            detail.lesson_num,
                            detail.course_length,
                            detail.learn_num
                    ));
                    descText.setText(itemView.getContext().getString(
                            R.string.contributor_name,
                            detail.contributor
                    ));
                } else {
                    // Without detail, the image and both texts are cleared so a recycled holder
                    // shows nothing left over from an earlier feed.
                    icon.setImageURI((Uri) null);
                    titleText.setText(null);
                    descText.setText(null);
                }
            }
        }

    }

    /**
     * Binding is handed to GeekCircleBottomView, which also gets the row position and row count.
     */
    private static class GeekCircleBottomHolder extends RecyclerView.ViewHolder {

        public GeekCircleBottomHolder(View itemView) {
            super(itemView);
        }

        public void bind(Feed feed, int position, int itemCount) {
            ((GeekCircleBottomView)itemView).bind(feed, position, itemCount);
        }
    }
}
