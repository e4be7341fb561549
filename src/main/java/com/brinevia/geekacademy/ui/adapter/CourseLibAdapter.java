/*
 * Lists course-library entries in a RecyclerView whose rows can be swiped, using either a
 * one-column or a two-column layout chosen by one adapter-wide view type. Callers fill it through
 * clear and addItems, and each of these triggers a full redraw. onCreateViewHolder inflates the
 * layout for the current type, the same holder class binds rows of both types, and each row is
 * then handed to the inherited swipeManager. In a row, tapping the favourite icon closes any open
 * swipe rows and passes the course to the OnItemClickListener, while tapping the swipe surface
 * opens the course detail screen.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.umeng.UmengEvents2;
import com.brinevia.geekacademy.model.core.GreekPreferences;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.CourseItemData;
import com.brinevia.geekacademy.ui.activity.ActivityCourseLib;
import com.brinevia.geekacademy.ui.activity.ActivityDetail;
import com.brinevia.geekacademy.ui.view.swipe.SwipeAdapter;
import com.brinevia.geekacademy.ui.view.swipe.SwipeLayout;
import com.brinevia.geekacademy.ui.widget.TextRingProgressView;

import java.util.ArrayList;
import java.util.List;

public class CourseLibAdapter extends SwipeAdapter {

    /**
     * These are the only values onCreateViewHolder handles; for any other value it returns a null
     * holder.
     */
    public static final int TYPE_SINGLE = 0;
    public static final int TYPE_DOUBLE = 1;

    /**
     * One layout applies to all rows, and changing it through setViewType rebinds the whole list.
     */
    private int       viewType = TYPE_SINGLE;
    private List<CourseItemData> items    = new ArrayList<>();
    /**
     * May be null; an icon click then only closes the swipe rows.
     */
    private OnItemClickListener  listener;

    public CourseLibAdapter(int type, OnItemClickListener listener) {
        this.viewType = type;
        this.listener = listener;
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends to the current rows, so call clear first to replace them. A null list is ignored and
     * causes no redraw.
     */
    public void addItems(List<CourseItemData> i) {
        if (i != null) {
            items.addAll(i);
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        CourseItemViewHolder holder = null;
        switch (viewType) {
        case TYPE_SINGLE:
            // With a null root, the layout_ attributes on the XML root are not applied against the
            // RecyclerView.
            View singleView = LayoutInflater.from(parent.getContext()).inflate(R
                    .layout.view_course_lib_single_column_item,
                    null);
            holder = new CourseItemViewHolder(singleView);
            break;
        case TYPE_DOUBLE:
            View multiView = LayoutInflater.from(parent.getContext()).inflate(R
                    .layout.view_course_lib_double_column_item,
                    null);
            holder = new CourseItemViewHolder(multiView);
            break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both cases bind the same way because CourseItemViewHolder reads the same view ids from
        // either layout.
        switch (getItemViewType(position)) {
        case TYPE_SINGLE:
            ((CourseItemViewHolder) holder).bind(items.get(position));
            break;
        case TYPE_DOUBLE:
            ((CourseItemViewHolder) holder).bind(items.get(position));
            break;
        }

        swipeManager.bindView(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Every position reports the same type, so after setViewType the RecyclerView builds new
     * holders from the other layout instead of reusing old ones.
     */
    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
        notifyDataSetChanged();
    }

    /**
     * Each row's swipe container is found by the same id, and both layouts need it because the
     * holder calls getSurfaceView on it.
     */
    @Override
    public int getSwipeId(int position) {
        return R.id.swipe;
    }

    public class CourseItemViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView photoView;
        private TextView         titleView;
        private TextView         hourView;
        private ImageView        iconView;
        private TextView         studyCountView;
        private FrameLayout      progressContainer;
        private TextRingProgressView ringProgress;
        private SwipeLayout      swipeLayout;

        public CourseItemViewHolder(View itemView) {
            super(itemView);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
            iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            photoView = (SimpleDraweeView) itemView.findViewById(R.id.list_photo);
            titleView = (TextView) itemView.findViewById(R.id.list_title);
            hourView = (TextView) itemView.findViewById(R.id.item_hour);
            studyCountView = (TextView) itemView.findViewById(R.id.tv_item_study_count);
            progressContainer = (FrameLayout) itemView.findViewById(R.id.fl_progress);
            ringProgress = (TextRingProgressView) itemView.findViewById(R.id.ring_progress);
        }

        /**
         * Every view is set on each call, including the image and the ring's visibility, because
         * recycled holders would otherwise keep the previous course's state.
         */
        public void bind(final CourseItemData data) {
            // The title may carry HTML markup, which is rendered instead of being shown as tags.
            titleView.setText(Html.fromHtml(data.getTitle()));
            hourView.setText(itemView.getContext().getString(R.string.course_count_and_time,
                                                             data.getLesson_count(),
                                                             data.getTime()));
            // Only http or https URLs are loaded. Any other value clears the image, so a recycled
            // row does not keep its old picture.
            if (URLUtil.isNetworkUrl(data.getImg())) {
                photoView.setImageURI(Uri.parse(data.getImg()));
            } else {
                photoView.setImageURI(null);
            }

            studyCountView.setText(data.getStudy_num() + "人学习");

            // is_fav is a string, and only the exact value "0" shows the not-favourited icon; null
            // or any other value shows the favourited icon.
            if ("0".equals(data.getIs_fav())) {
                iconView.setImageResource(R.drawable.ic_shoucang_icon);
            } else {
                iconView.setImageResource(R.drawable.ic_shoucang_suc_icon);
            }

            // The ring shows only for logged-in users with a partly finished course. For example,
            // 3 of 12 lessons gives 25, while 0 or 12 finished hides the ring.
            if (ModelFacade.getInstance().isLoggedIn()) {
                try {
                    // Null or non-numeric counts make parseInt throw, and the catch below then
                    // hides the ring.
                    int totalCount = Integer.parseInt(data.getLesson_count());
                    int finishCount = Integer.parseInt(data.getFinish_lession_count());
                    if (finishCount == 0 || finishCount == totalCount) {
                        progressContainer.setVisibility(View.GONE);
                    } else {
                        progressContainer.setVisibility(View.VISIBLE);
                        // Float division keeps the fraction until the final cast truncates it, so
                        // 1 of 3 shows 33 instead of 0.
                        ringProgress.setProgress((int) ((float) finishCount / totalCount * 100));
                    }
                } catch (Exception e) {
                    progressContainer.setVisibility(View.GONE);
                }
            } else {
                progressContainer.setVisibility(View.GONE);
            }

            // The listener is created again on each bind so that it captures this row's current
            // data.
            iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // Open swipe rows are closed before the listener is called.
                    swipeManager.closeAllItems();
                    if (listener != null) {
                        listener.onItemClick(data);
                    }
                }
            });

            swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    // The extra analytics event is sent only while the preference keyed by
                    // ActivityCourseLib's canonical name is true; the detail screen opens either
                    // way.
                    if (GreekPreferences.getInstance(v.getContext()).getBoolean
                            (ActivityCourseLib.class.getCanonicalName(), false)) {
                        UmengEvents2
                                .trackEvent(v.getContext(), "event_video", "push限免课程进入");
                    }
                    ActivityDetail.launch(v.getContext(), data.getCid(), "课程库进入", data.getTitle());
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(CourseItemData item);
    }
}
