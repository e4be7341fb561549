/*
 * Shows a series detail page in a RecyclerView: position 0 is a header built from the series info,
 * and each later position p shows course p - 1. setCourseData replaces the header and course list
 * and refreshes. The item count is always the course count plus one, so the header row exists even
 * before data arrives. Course images load only while scrolling is idle: a scroll listener added on
 * attach flips a static flag, and when scrolling stops it rebinds every row so images skipped
 * mid-scroll are requested. Clicking a course row opens its detail page using the course stored as
 * the row's tag.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.umeng.UmengEvents2;
import com.brinevia.geekacademy.model.core.GreekPreferences;
import com.brinevia.geekacademy.model.entityV3.SeriesDetail;
import com.brinevia.geekacademy.ui.activity.ActivityDetail;
import com.brinevia.geekacademy.ui.activity.ActivitySeriesCourseDetail;
import com.brinevia.geekacademy.ui.widget.ExTextView;

import java.util.ArrayList;
import java.util.List;

public class SeriesCourseDetailAdapter extends RecyclerView.Adapter {

    private static final int TYPE_HEADER = 0;

    private static final int TYPE_ITEM = 1;

    // 头部信息
    private SeriesDetail.SeriesInfo headerInfo;

    // 课程列表，不含Header
    private List<SeriesDetail.SeriesCourse> courses = new ArrayList<>();

    /**
     * Static, so one value is shared by every instance of this adapter and every RecyclerView they
     * are attached to; the static ItemViewHolder reads it while binding.
     */
    private static boolean isScrollIdle = true;

    public SeriesCourseDetailAdapter() {
    }

    /**
     * A null response changes nothing and sends no refresh. A null info or null course list keeps
     * the previous value, while a non-null course list fully replaces the old one.
     */
    public void setCourseData(SeriesDetail.SeriesResponse response) {
        if (response != null) {
            if (response.getInfo() != null) {
                headerInfo = response.getInfo();
            }
            if (response.getCourses() != null) {
                courses.clear();
                courses.addAll(response.getCourses());
            }
            notifyDataSetChanged();
        }
    }

    public boolean isHeaderPosition(int position) {
        return position == 0;
    }

    /**
     * An unknown viewType yields a null holder; getItemViewType only produces the two known types.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_HEADER:
                holder = new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.view_series_course_detail_header,
                        null));
                break;
            case TYPE_ITEM:
                holder = new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.view_series_course_detail_item,
                        null));
                break;
            default:
                break;
        }
        return holder;
    }

    /**
     * Course rows are offset by one for the header, e.g. position 3 binds courses.get(2).
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER:
                ((HeaderViewHolder) holder).bind(headerInfo);
                break;
            case TYPE_ITEM:
                ((ItemViewHolder) holder).bind(courses.get(position - 1));
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? TYPE_HEADER : TYPE_ITEM;
    }

    /**
     * One more than the course count for the header, so an empty course list still gives a count
     * of 1.
     */
    @Override
    public int getItemCount() {
        return courses.size() + 1;
    }

    /**
     * A new scroll listener is added on each attach. On idle the flag is set and the whole list is
     * rebound, so rows bound mid-scroll load their images; any other state clears the flag.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // RecyclerView静止时才加载图片，静止后刷新列表
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrollIdle = true;
                    notifyDataSetChanged();
                } else {
                    isScrollIdle = false;
                }
            }
        });
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView photo;
        private TextView title;
        private TextView hour;
        private TextView comment;

        public ItemViewHolder(final View itemView) {
            super(itemView);
            photo = (SimpleDraweeView) itemView.findViewById(R.id.list_photo);
            title = (TextView) itemView.findViewById(R.id.list_title);
            hour = (TextView) itemView.findViewById(R.id.item_hour);
            comment = (TextView) itemView.findViewById(R.id.tv_comment);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {

                    // The instrumentation callback is recorded first. The tracking event fires
                    // only when the preference keyed by the series activity's canonical name is
                    // true, and the course detail opens only if bind has already set a
                    // SeriesCourse tag.
                    VdsAgent.onClick(this, v);
                    // 进入课程页面处理
                    if (GreekPreferences.getInstance(v.getContext()).getBoolean(ActivitySeriesCourseDetail.class.getCanonicalName(), false)) {
                        UmengEvents2.trackEvent(v.getContext(), "event_video", "push精品系列课程进入");
                    }
                    // tag的Seriescourse
                    if (v.getTag() instanceof SeriesDetail.SeriesCourse) {
                        SeriesDetail.SeriesCourse course = (SeriesDetail.SeriesCourse) v.getTag();
                        ActivityDetail.launch(itemView.getContext(), course.getCourse_id(), "知识路径进入", course.getTitle());
                    }
                }
            });
        }

        /**
         * A null course leaves the row showing whatever it last bound, including its tag.
         */
        public void bind(SeriesDetail.SeriesCourse course) {
            if (course != null) {
                itemView.setTag(course);
                title.setText(Html.fromHtml(course.getTitle()));
                // The second format argument is video_length divided by 60 with integer division,
                // e.g. 5430 gives 90.
                hour.setText(itemView.getContext()
                        .getString(R.string.course_count_and_time, course.getLesson_count(), course.getVideo_length() / 60));
                // 图片地址变化时先清空旧图
                if (course.getImage() == null || !course.getImage()
                        .equals(photo.getTag())) {
                    // The photo tag holds the last URL requested. A different or null image clears
                    // the old picture, while an unchanged URL keeps it, so a recycled row does not
                    // show another course's image while scrolling.
                    photo.setImageURI(null);
                }
                // 仅在列表静止且为网络地址时加载图片
                if (isScrollIdle && URLUtil.isNetworkUrl(course.getImage())) {
                    // Only http and https URLs pass, and only while scrolling is idle. A skipped
                    // row loads after the idle rebind because its tag still differs from the new
                    // URL.
                    photo.setTag(course.getImage());
                    photo.setImageURI(Uri.parse(course.getImage()));
                }

                comment.setText(course.getComment());
            }
        }
    }

    /**
     * An inner class, unlike ItemViewHolder; its avatar is loaded regardless of the scroll flag.
     */
    public class HeaderViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView avatar;
        // 头像旁的用户名
        private TextView username;
        // 系列课标题
        private TextView courseTitle;
        // 系列课描述
        private ExTextView description;
        // 时长
        private TextView duration;
        // 课程数
        private TextView courseCount;
        // 收藏数
        private TextView starCount;
        // 学习人数
        private TextView studyCount;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            avatar = (SimpleDraweeView) itemView.findViewById(R.id.iv_icon);
            username = (TextView) itemView.findViewById(R.id.tv_username);
            courseTitle = (TextView) itemView.findViewById(R.id.tv_item_title);
            description = (ExTextView) itemView.findViewById(R.id.expand_text_view);
            duration = (TextView) itemView.findViewById(R.id.tv_item_hour);
            courseCount = (TextView) itemView.findViewById(R.id.tv_item_course_count);
            starCount = (TextView) itemView.findViewById(R.id.tv_star_count);
            studyCount = (TextView) itemView.findViewById(R.id.tv_item_study_count);
        }

        public void bind(SeriesDetail.SeriesInfo info) {
            if (info != null) {
                // A missing or non-network avatar URL clears the image instead of leaving a
                // recycled picture.
                if (URLUtil.isNetworkUrl(info.getMember_pic())) {
                    avatar.setImageURI(Uri.parse(info.getMember_pic()));
                } else {
                    avatar.setImageURI(null);
                }
                username.setText(info.getMember_name());
                courseTitle.setText(info.getTitle());
                description.setText(info.getDescription());
                // Total length is split with integer division into hours and remaining minutes,
                // e.g. 5430 gives 1 and 30.
                duration.setText(itemView.getContext()
                        .getString(R.string.hour_count_and_minute_count, info.getTotal_video_length() / 60 / 60, info.getTotal_video_length() / 60 % 60));
                // The three counts are shown with fixed Chinese labels placed around the numbers.
                courseCount.setText(info.getTotal_course_count() + "门课程");
                starCount.setText("已有" + info.getTotal_collect_count() + "人收藏");
                studyCount.setText(info.getTotal_study_count() + "人学习");
            }
        }
    }
}
