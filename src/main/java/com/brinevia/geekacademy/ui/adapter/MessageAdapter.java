/*
 * Shows a list of messages whose rows can be expanded, marked read and deleted, and reports reads
 * and deletes to an optional callback. The adapter owns the message list. bindHolder writes each
 * row's position into a view tag keyed by R.id.group_msg_item on the content, summary and delete
 * views, and the click handlers read that tag back to find the message. Tapping the content or
 * summary toggles expansion and, on the first tap of an unread message, marks it read and sends
 * Pair(0, message). Tapping delete sends Pair(1, message) and then removes it. Age labels come
 * from daysSince, which compares calendar dates in "yyyy-MM-dd" form.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.entityV3.MessageResponse;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.view.swipe.SwipeLayout;
import com.brinevia.geekacademy.ui.widget.ExTextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MessageAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private static final int UNREAD_COLOR = 0xFFF2F2F2;

    /**
     * Backing list owned by the adapter and returned live by getMessages. Every position guard
     * below checks against its current size.
     */
    private List<MessageResponse.Message2> messages = new ArrayList<>();
    private ValueCallback<Pair<Integer, MessageResponse.Message2>> clickListener;
    /**
     * Day-precision format in the China locale. daysSince uses this one instance both to render
     * today and to parse message dates.
     */
    DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    static final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000L;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MessageViewHolder messageViewHolder = (MessageViewHolder) holder;
        bindHolder(messageViewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public MessageViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the root element's XML layout params are not applied to a
        // parent.
        View view = View.inflate(parent.getContext(), R.layout.message_item_layout, null);
        MessageViewHolder messageViewHolder = new MessageViewHolder(view);
        // One adapter-wide listener serves both views. The row is identified by its position tag,
        // not by the listener.
        messageViewHolder.contentView.setOnClickListener(MessageAdapter.this);
        messageViewHolder.summaryView.setOnClickListener(MessageAdapter.this);
        messageViewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The tag holds the position from the last bind. The size guard ignores taps whose
                // position no longer exists in the list.
                final int position = (int) v.getTag(R.id.group_msg_item);
                if (messages.size() > position) {
                    MessageResponse.Message2 message2 = messages.get(position);
                    if (clickListener != null) {
                        // The callback receives the message before it is removed from the list.
                        clickListener.accept(new Pair<>(1, message2));
                    }
                    removeAt(position);
                    // notifyItemRemoved does not rebind the rows that shift up, so their tags
                    // still hold old positions. The full refresh 300 ms later rebinds every row
                    // with current positions.
                    v.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            notifyDataSetChanged();
                        }
                    }, 300);
                }
            }
        });
        return messageViewHolder;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        final int position = (int) v.getTag(R.id.group_msg_item);
        if (messages.size() > position) {
            MessageResponse.Message2 message2 = messages.get(position);
            // Expansion toggles on every tap. The read flag and the callback fire only on the
            // first tap of an unread message, and is_read is compared as the string "1".
            message2.setIsExpand(!message2.isExpand());
            if (!"1".equals(message2.getIs_read())) {
                message2.setIs_read("1");
                if (clickListener != null) {
                    clickListener.accept(new Pair<>(0, message2));
                }
            }
            notifyItemChanged(position);
        }
    }

    public void bindHolder(MessageViewHolder holder, int pos) {
        // Tags are written before the size check, so every bound view carries a position even when
        // no message is shown.
        holder.contentView.setTag(R.id.group_msg_item, pos);
        holder.deleteButton.setTag(R.id.group_msg_item, pos);
        holder.summaryView.setTag(R.id.group_msg_item, pos);
        if (messages.size() > pos) {
            MessageResponse.Message2 message2 = messages.get(pos);
            if ("1".equals(message2.getIs_read())) {
                holder.unreadIndicator.setVisibility(View.GONE);
            } else {
                holder.unreadIndicator.setVisibility(View.VISIBLE);
            }
            // Only http or https avatar strings are loaded. Anything else clears the image, so a
            // recycled row does not keep another sender's picture.
            if (URLUtil.isNetworkUrl(message2.getExtra().getAvatar())) {
                holder.avatar.setImageURI(Uri.parse(message2.getExtra().getAvatar()));
            } else {
                holder.avatar.setImageURI(null);
            }
            int days = (int) daysSince(message2.getCreated_at());
            // Zero days shows the today text; N days shows N followed by the days-ago suffix. An
            // unparsable date also counts as zero.
            String timestamp = days == 0 ? "今天" : days + "天前";
            holder.timestampView.setText(timestamp);
            holder.titleView.setText(message2.getTitle());
            // The flag passed is the inverse of isExpand, which onClick toggles.
            holder.summaryView.setText(message2.getContent(), !message2.isExpand());
        }
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Appends rather than replaces, and null or empty input is ignored without a refresh. To
     * replace the contents, call clearMessages first.
     */
    public void addMessages(List<MessageResponse.Message2> messageList) {
        if (messageList != null && messageList.size() > 0) {
            messages.addAll(messageList);
            notifyDataSetChanged();
        }
    }

    public void clearMessages() {
        messages.clear();
        notifyDataSetChanged();
    }

    /**
     * Out-of-range positions are ignored. notifyItemRemoved lets RecyclerView animate just this
     * row.
     */
    public void removeAt(int position) {
        if (messages.size() > position) {
            messages.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so any change made through it needs a matching
     * notify call.
     */
    public List<MessageResponse.Message2> getMessages() {
        return messages;
    }

    /**
     * Marks every message read locally without calling the callback. An empty list does nothing.
     */
    public void markAllRead() {
        if (messages != null && messages.size() > 0) {
            for (MessageResponse.Message2 message2 : messages) {
                message2.setIs_read("1");
            }
            notifyDataSetChanged();
        }
    }

    static public class MessageViewHolder extends RecyclerView.ViewHolder {
        public SwipeLayout swipeLayout;
        public View contentView;
        public View deleteButton;
        public SimpleDraweeView avatar;
        public View unreadIndicator;
        public TextView timestampView;
        public TextView titleView;
        public ExTextView summaryView;

        public MessageViewHolder(View itemView) {
            super(itemView);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
            contentView = itemView.findViewById(R.id.group_msg_item);
            deleteButton = itemView.findViewById(R.id.iv_delete);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.iv_msg_avatar);
            unreadIndicator = itemView.findViewById(R.id.iv_read_indicator);
            timestampView = (TextView) itemView.findViewById(R.id.tv_msg_timestamp);
            titleView = (TextView) itemView.findViewById(R.id.tv_msg_title);
            summaryView = (ExTextView) itemView.findViewById(R.id.tv_msg_summary);
        }
    }

    public void setClickListener(ValueCallback<Pair<Integer, MessageResponse.Message2>> clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Counts calendar days between today and a "yyyy-MM-dd" date. Each side is parsed to local
     * midnight and divided by MILLIS_PER_DAY, so a date two days back gives N − (N − 2) = 2. Equal
     * strings short-circuit to 0, and a parse failure is printed and also gives 0.
     * DateFormat.parse reads from the start of the string, so text after the date is ignored, but
     * such a string never equals today's text and always takes the parse path.
     */
    private long daysSince(String dateString) {
        long diff = 0;
        try {
            String now = dateFormat.format(Calendar.getInstance().getTime());
            if (!now.equals(dateString)) {
                diff = dateFormat.parse(now).getTime() / MILLIS_PER_DAY
                        - dateFormat.parse(dateString).getTime() / MILLIS_PER_DAY;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff;
    }

}
