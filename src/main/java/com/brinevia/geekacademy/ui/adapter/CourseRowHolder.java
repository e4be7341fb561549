/*
 * Shows one horizontally scrolling row of course cards under a title, with an optional setting
 * button and refresh button in the header. The holder owns the inner CourseAdapter. bind stores
 * the row index in currentIndex, and two things read it: the header's button visibility and the
 * click analytics of each card. Header clicks go to the HomeAdapter.CourseCardListener. A card
 * click reads that card's data and position from view tags set while binding, logs events and
 * opens the course detail screen. The refresh icon spins from a refresh click until the next bind
 * stops it.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.analysis.Analytics;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.umeng.UmengEvents2;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.ApiResponse;
import com.brinevia.geekacademy.model.entityV3.CourseItemData;
import com.brinevia.geekacademy.ui.activity.ActivityDetail;

import java.util.ArrayList;
import java.util.List;

public class CourseRowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Divisor for the card width, so about two and a half cards fit across the screen; see
     * CourseViewHolder.
     */
    private static final float ITEM_WIDTH_RATIO = 2.5f;
    private final TextView title;
    private final TextView settingButton;
    private final LinearLayout refreshLayout;
    private final ImageView refreshIcon;
    private final HomeAdapter.CourseCardListener listener;
    private final RecyclerView recyclerView;
    private final CourseAdapter adapter;
    /**
     * Row index from the last bind; the inner adapter's onClick reads it when choosing which
     * events to log.
     */
    private int currentIndex;

    public CourseRowHolder(View v, HomeAdapter.CourseCardListener listener) {
        super(v);
        this.listener = listener;
        this.title = (TextView) v.findViewById(R.id.tv_item_title);
        this.settingButton = (TextView) v.findViewById(R.id.tv_item_setting);
        this.refreshLayout = (LinearLayout) v.findViewById(R.id.ll_item_refresh);
        this.refreshIcon = (ImageView) v.findViewById(R.id.iv_item_refresh_icon);
        this.recyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(v.getContext(), LinearLayoutManager.HORIZONTAL, false));
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.width = AppUtils.getScreenWidth(v.getContext());
        // The row height is width / 2.8; for example, 1080 px wide gives 385.71, which is stored
        // as 385 px.
        layoutParams.height = (int) (layoutParams.width / 2.8);
        this.recyclerView.setLayoutParams(layoutParams);
        // The adapter keeps this same list and setItems refills it in place, so it has to be a
        // mutable list.
        this.adapter = new CourseAdapter(new ArrayList<CourseItemData>());
        this.recyclerView.setAdapter(adapter);
        this.settingButton.setOnClickListener(this);
        this.refreshLayout.setOnClickListener(this);
    }

    public void bind(ApiResponse<List<CourseItemData>> data) {
        // An empty response leaves the title, buttons and cards exactly as the previous bind set
        // them.
        if (data == null || data.getData() == null) {
            return;
        }
        currentIndex = data.getIndex();
        title.setText(data.getTitle());
        // Only the row with index 7 shows a header control. Logged in and verified shows refresh,
        // logged in but not verified shows the setting button, and logged out shows neither. Every
        // other row hides both.
        if (currentIndex == 7) {
            if (ModelFacade.getInstance().isLoggedIn()) {
                if (ModelFacade.getInstance().isVerified()) {
                    settingButton.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    settingButton.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            } else {
                settingButton.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
            }
        } else {
            settingButton.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.GONE);
        }

        // Runs after the visibility update, so the spin is cleared only when the refresh layout is
        // still visible for this row.
        stopRefreshAnimation();
        adapter.setItems(data.getData());
    }
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the two header controls register this holder as their listener; any other id does
        // nothing.
        switch (v.getId()) {
            case R.id.tv_item_setting:
                if (listener != null) {
                    listener.onSettingClick();
                }
                break;
            case R.id.ll_item_refresh:
                if (listener != null) {
                    listener.onRefreshClick();
                    // The spin starts only after the listener has been told and keeps going until
                    // the next bind.
                    startRefreshAnimation();
                }
                break;
        }
    }

    public void startRefreshAnimation() {
        // Skipped when the refresh layout is hidden, so rows without a refresh control never spin.
        if (refreshLayout.getVisibility() == View.VISIBLE) {
            Animation rotateAnimation = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.rotate_infinate);
            refreshIcon.startAnimation(rotateAnimation);
        }
    }

    public void stopRefreshAnimation() {
        if (refreshLayout.getVisibility() == View.VISIBLE) {
            refreshIcon.clearAnimation();
        }
    }

    /**
     * Non-static inner class, so onClick can read the enclosing row's currentIndex. One instance
     * is the click listener for every card view it creates.
     */
    public class CourseAdapter extends RecyclerView.Adapter implements View.OnClickListener {

        private List<CourseItemData> items;

        public CourseAdapter(List<CourseItemData> items) {
            this.items = items;
        }

        /**
         * Empties and refills the list passed to the constructor, then redraws every card. bind
         * never passes null here, because it returns early on a null payload.
         */
        public void setItems(List<CourseItemData> data) {
            this.items.clear();
            this.items.addAll(data);
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_course_horizontal_recyclerview_item, null);
            final CourseViewHolder holder = new CourseViewHolder(view);
            // Every card shares the adapter as its listener; onClick tells the cards apart through
            // their view tags.
            view.setOnClickListener(this);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CourseViewHolder viewHolder = (CourseViewHolder) holder;
            CourseItemData data = items.get(position);
            if (data != null) {
                // Only network (http or https) URLs load. Any other value clears the image so a
                // recycled card does not keep an earlier course's cover.
                if (URLUtil.isNetworkUrl(data.getImg())) {
                    viewHolder.cover.setImageURI(Uri.parse(data.getImg()));
                } else {
                    viewHolder.cover.setImageURI(null);
                }
                viewHolder.titleView.setText(data.getTitle());
                viewHolder.timeView.setText(data.getTime()+"分钟");
                viewHolder.studyCountView.setText(data.getStudy_num()+"人学习");
                // The tags carry the item and its zero-based position to onClick. A null item
                // skips all binding, including these tags.
                viewHolder.itemView.setTag(R.id.tag_first, data);
                viewHolder.itemView.setTag(R.id.tag_second, position);
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            if (v.getTag(R.id.tag_first) != null && v.getTag(R.id.tag_first) instanceof CourseItemData) {
                CourseItemData data = (CourseItemData) v.getTag(R.id.tag_first);
                // The tag holds a zero-based position; adding 1 gives the one-based number in the
                // event detail, so the third card logs 3.
                int index = (Integer) v.getTag(R.id.tag_second) + 1;

                // Rows other than 7 keep these defaults, so event 0 and empty tag, id and detail
                // strings are still sent.
                int event = 0;
                String tag = "";
                String event_id = "";
                String event_detail = "";
                // For row 7 the verified state picks one of two event sets; the unverified case
                // also logs an extra video event.
                if (currentIndex == 7) {
                    if (ModelFacade.getInstance().isVerified()) {
                        event = 1109;
                        tag = "我的推荐";
                        event_id = "event_myrecommend";
                        event_detail = "我的推荐" + index;
                    } else {
                        event = 1108;
                        tag = "推荐课程";
                        event_id = "event_recommend";
                        event_detail = "推荐课程" + index;
                        UmengEvents2.trackEvent(v.getContext(), "event_video", "首页推荐课程进入");
                    }
                }

                UmengEvents2.trackEvent(v.getContext(), "event_course", tag);
                UmengEvents2.trackEvent(v.getContext(), event_id,event_detail);
                Analytics.logEvent(v.getContext(), 200002002, event);
                // The course detail opens with the card's cid and title whatever the row index is.
                ActivityDetail.launch(v.getContext(), data.getCid(),"发现页热门推荐进入", data.getTitle());
            }
        }

        public class CourseViewHolder extends RecyclerView.ViewHolder {
            public final SimpleDraweeView cover;
            public final TextView titleView;
            public final TextView timeView;
            public final TextView studyCountView;

            public CourseViewHolder(View v) {
                super(v);
                cover = (SimpleDraweeView) v.findViewById(R.id.list_photo);
                titleView = (TextView) v.findViewById(R.id.tv_item_title);
                timeView = (TextView) v.findViewById(R.id.tv_item_time);
                studyCountView = (TextView) v.findViewById(R.id.tv_item_study_count);

                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) cover.getLayoutParams();
                // Card width is (screen width minus 16 dp) / 2.5 and cover height is 13/24 of
                // that. On a 1080 px screen where 16 dp is 48 px: 1032 / 2.5 gives 412 px wide,
                // and 412 * 13 / 24 gives 223 px high.
                int itemWidth = (int) ((AppUtils.getScreenWidth(v.getContext()) - AppUtils.dpToPx(v.getContext(), 2 * 8)) / ITEM_WIDTH_RATIO);
                lp.width = itemWidth;
                lp.height = itemWidth * 13 / 24;
                cover.setLayoutParams(lp);
            }
        }
    }
}
