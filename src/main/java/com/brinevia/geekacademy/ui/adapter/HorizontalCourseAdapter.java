/*
 * Supplies the cards of a horizontally scrolling course row inside a SectionViewHolder, as a
 * GridPagerAdapter created for one section index. Card holders size their images from the screen
 * width so that about two and a half cards fit across. bind stores each course and its position as
 * view tags. The adapter is the click listener for every card: it reads those tags back, sends
 * analytics events chosen by section index and by whether the user is verified, and opens the
 * course detail screen.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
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
import com.brinevia.geekacademy.model.entityV3.CourseItemData;
import com.brinevia.geekacademy.ui.activity.ActivityDetail;

public class HorizontalCourseAdapter extends SectionViewHolder.GridPagerAdapter implements View.OnClickListener {

    private static final float WIDTH_DIVISOR  = 2.5f;
    private static final float HEIGHT_DIVISOR = 2.8f;

    /**
     * Narrows the generic holder to HorizontalItemViewHolder. The cast matches because
     * createViewHolder always builds holders through createItemHolder.
     */
    @Override
    public void bindItem(RecyclerView.ViewHolder holder, int position) {
        bindItem((HorizontalItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    /**
     * The section index the row was made for (1 or 7).
     */
    private final int type;

    protected HorizontalCourseAdapter(Context context, int type) {
        super(context, type);
        this.type = type;
    }

    @Override
    float getItemRatio() {
        return 0;
    }

    @Override
    public int getItemHeight() {
        // For example, a 1080px screen gives 1080/2.8, which truncates to 385px.
        return (int) (screenWidthPx / HEIGHT_DIVISOR);
    }

    @Override
    public int getLayoutId() {
        // Returns a card width in pixels, (screen − 16dp) / 2.5. For example, 1080px with 16dp
        // equal to 48px gives 412.
        return (int) ((screenWidthPx - AppUtils.dpToPx(context, 16)) / WIDTH_DIVISOR);
    }

    @Override
    public boolean showsPageIndicator() {
        return false;
    }

    public HorizontalItemViewHolder createItemHolder(ViewGroup parent, int index) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout
                        .view_course_horizontal_recyclerview_item,
                null);
        // One listener serves every card, and onClick tells cards apart by the tags set in bind.
        itemView.setOnClickListener(this);
        return new HorizontalItemViewHolder(context, itemView);
    }

    public void bindItem(HorizontalItemViewHolder holder, int position) {
        // getItem returns an untyped value, which is cast here to a course.
        CourseItemData data = (CourseItemData) getItem(position);
        holder.bind(data, position);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Cards without a course tag, such as those bound with null data, are ignored.
        if (v.getTag(R.id.tag_first) != null && v.getTag(R.id
                .tag_first) instanceof CourseItemData) {
            CourseItemData data = (CourseItemData) v.getTag(R.id.tag_first);
            // The tag holds the 0-based position, and adding 1 makes the labels 1-based, so
            // position 0 gives "推荐课程1".
            int pos = (Integer) v.getTag(R.id.tag_second) + 1;
            int eventId = 0;
            String pageName = "";
            String event = "";
            String fromLabel = "";

            // Only section 7 sets event names. Verified users are counted with eventId 1109, and
            // other users with 1108 plus an extra video event. For any other section, the strings
            // stay empty and eventId stays 0.
            switch (type) {
            case 7:
                if (ModelFacade.getInstance().isVerified()) {
                    eventId = 1109;
                    pageName = "我的推荐";
                    event = "event_myrecommend";
                    fromLabel = "我的推荐" + pos;
                } else {
                    eventId = 1108;
                    pageName = "推荐课程";
                    event = "event_recommend";
                    fromLabel = "推荐课程" + pos;
                    UmengEvents2
                            .trackEvent(v.getContext(),
                                        "event_video",
                                        "首页推荐课程进入");
                }
                break;
            }
            UmengEvents2.trackEvent(v.getContext(), "event_course", pageName);
            UmengEvents2.trackEvent(v.getContext(), event, fromLabel);
            Analytics.logEvent(v.getContext(), 200002002, eventId);
            ActivityDetail.launch(v.getContext(),
                                  data.getCid(),
                                  "发现页热门推荐进入",
                                  data.getTitle());
        }
    }

    public static class HorizontalItemViewHolder extends RecyclerView.ViewHolder {
        public final SimpleDraweeView photoView;
        public final TextView         titleView, timeView, studyCountView;

        public HorizontalItemViewHolder(Context context, View itemView) {
            super(itemView);
            photoView = (SimpleDraweeView) itemView.findViewById(R.id.list_photo);
            titleView = (TextView) itemView.findViewById(R.id.tv_item_title);
            timeView = (TextView) itemView.findViewById(R.id.tv_item_time);
            studyCountView = (TextView) itemView.findViewById(R.id.tv_item_study_count);
            // Computed again for each holder from the screen width, which gives the same value as
            // getLayoutId.
            final int screenWidth = AppUtils.getScreenWidth(context);
            int itemWidth = (int) ((screenWidth - AppUtils.dpToPx(context, 16)) /
                    WIDTH_DIVISOR);
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) photoView
                    .getLayoutParams();
            param.width = itemWidth;
            // The image keeps a 24:13 shape, so a width of 412 gives a height of 223.
            param.height = param.width * 13 / 24;
            photoView.setLayoutParams(param);
        }

        public void bind(CourseItemData data, int position) {
            // A null course leaves the previous contents and tags in place.
            if (data != null) {
                if (URLUtil.isNetworkUrl(data.getImg())) {
                    photoView.setImageURI(Uri.parse(data.getImg()));
                } else {
                    photoView.setImageURI(null);
                }

                titleView.setText(data.getTitle());
                timeView.setText(data.getTime() + "分钟");
                studyCountView.setText(data.getStudy_num() + "人学习");

                itemView.setTag(R.id.tag_first, data);
                itemView.setTag(R.id.tag_second, position);
            }
        }
    }
}
