/*
 * Binds course overview items to rows that show a title, a schedule line, a price, an enrollment
 * countdown, one teacher slot and a live-status badge. The base adapter builds rows through
 * createItemHolder. It passes each item to bindItem, which casts it and calls bindHolder. Schedule
 * and countdown text come from helpers that parse "yyyy-MM-dd HH:mm:ss" strings and fall back to
 * empty text when parsing fails. Tapping the teacher avatar or name opens a profile screen with
 * the teacher uid, and tapping the row opens the course screen with type "4" and the course id.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.image.ImageLoader;
import com.brinevia.geekacademy.model.entityV3.CoursePageResponse;
import com.brinevia.geekacademy.ui.activity.ActivityCourseLive;
import com.brinevia.geekacademy.ui.activity.ActivityProfileHub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LiveCourseAdapter extends BasePresenterAdapter {
    private final long ONE_MINUTE = 60000;
    private final long ONE_HOUR = 3600000;
    /**
     * Milliseconds in 24 hours (24 × 3,600,000); countdownDays divides by it to get whole days.
     */
    private final long ONE_DAY = 86400000;

    @Override
    void bindItem(RecyclerView.ViewHolder holder, int position, @android.support.annotation.Nullable Object object) {
        // Both casts assume the holder came from createItemHolder and the item is a
        // CourseOverview. A null item passes the cast and is then dropped by bindHolder.
        bindHolder((LiveCourseViewHolder) holder, position, (CoursePageResponse.CoursePage.CourseOverview) object);
    }

    @Override
    RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    /**
     * Caches the row's views. Each of the three user slots is found inside its own popular_user
     * container, so index i of avatars and index i of names belong to the same slot.
     */
    public static class LiveCourseViewHolder extends RecyclerView.ViewHolder{
        TextView titleView;
        List<SimpleDraweeView> avatars = new ArrayList();
        List<TextView> names = new ArrayList();
        TextView descriptionView;
        TextView priceView;
        TextView indicatorView;
        TextView label;
        TextView stateView;

        public LiveCourseViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.popular_name);
            avatars.add((SimpleDraweeView)itemView.findViewById(R.id.popular_user1).findViewById(R.id.item_user_avatar));
            avatars.add((SimpleDraweeView)itemView.findViewById(R.id.popular_user2).findViewById(R.id.item_user_avatar));
            avatars.add((SimpleDraweeView)itemView.findViewById(R.id.popular_user3).findViewById(R.id.item_user_avatar));

            names.add((TextView)itemView.findViewById(R.id.popular_user1).findViewById(R.id.item_user_name));
            names.add((TextView)itemView.findViewById(R.id.popular_user2).findViewById(R.id.item_user_name));
            names.add((TextView)itemView.findViewById(R.id.popular_user3).findViewById(R.id.item_user_name));
            descriptionView = (TextView) itemView.findViewById(R.id.popular_des);
            priceView = (TextView) itemView.findViewById(R.id.popular_money);
            indicatorView = (TextView) itemView.findViewById(R.id.popular_indicator);
            stateView = (TextView) itemView.findViewById(R.id.popular_state);
        }
    }

    LiveCourseViewHolder createHolder(ViewGroup parent, int type) {
        // With attachToRoot false, the parent supplies layout params but RecyclerView does the
        // attaching.
        View view  = inflater.inflate(R.layout.item_popular_course, parent, false);
        LiveCourseViewHolder viewHolder = new LiveCourseViewHolder(view);
        return viewHolder;
    }

    /**
     * Reads a "yyyy-MM-dd HH:mm:ss" string and renders it as "MM-dd HH:mm". A null or unparsable
     * value returns "" because every Throwable is caught.
     */
    private String formatDateTime(String time) {
        String formalTime = "";
        Date now = null;
        // Parsing and formatting use the same default time zone, so the clock time is kept and
        // only the seconds are dropped. For example, an input ending "19:30:45" prints as "19:30".
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            now = dateFormat.parse(time);
            SimpleDateFormat sdf1 = new SimpleDateFormat("MM-dd HH:mm");
            formalTime = sdf1.format(now);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return formalTime;
    }

    /**
     * Builds "start-end(N课时)" from two formatDateTime calls; with 12 lessons this is "MM-dd
     * HH:mm-MM-dd HH:mm(12课时)". If both dates fail to parse, the text still reads "-(12课时)".
     */
    private String formatCourseTime(CoursePageResponse.CoursePage.CourseOverview course) {
        StringBuilder time = new StringBuilder(64);
        String startTime = formatDateTime(course.getStart_at());
        String endTime = formatDateTime(course.getEnd_at());
        time.append(startTime).append("-").append(endTime).append("(")
                .append(course.getLesson_count()).append("课时")
                .append(")");
        return time.toString();
    }

    /**
     * Gives whole days left until end_at, truncated. For example, 36 hours left is 129,600,000 /
     * 86,400,000 = 1, giving "1天". An end time already past gives "0天". A null or unparsable
     * end_at gives empty text, and the exception is swallowed.
     */
    private String countdownDays(CoursePageResponse.CoursePage.CourseOverview course) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String endTime = course.getEnd_at();
        String res = "";
        try {
            Date now = sdf.parse(endTime);
            long diff = now.getTime() - System.currentTimeMillis();
            if (diff < 0) {
                res = "0天";
            } else {
                long days = diff / ONE_DAY;
                res = days + "天";
            }
        } catch (Throwable throwable) {

        }
        return res;
    }

    void bindHolder(LiveCourseViewHolder holder, int pos, @android.support.annotation.Nullable CoursePageResponse.CoursePage.CourseOverview course) {
        // A null item returns early and leaves the recycled row showing whatever it last bound.
        if (course == null) {
            return;
        }
        String title = course.getTitle();
        holder.titleView.setText(title);
        holder.descriptionView.setText(formatCourseTime(course));
        // getSymbol renders the China currency symbol for the device's default locale, so the same
        // code can print different symbol text on different devices.
        Currency cn = Currency.getInstance(Locale.CHINA);
        // An empty or null price shows the symbol followed by 0.
        holder.priceView.setText(cn.getSymbol() + (TextUtils.isEmpty(course.getPrice()) ? 0 : course.getPrice()));
        // Joins the enrollment count with countdownDays. When the end date cannot be parsed, the
        // text ends right after the stop-sale label.
        holder.indicatorView.setText("已有"+ course.getReal_baoming_num() + "人报名 距离停售" + countdownDays(course));
        ImageLoader.display(holder.avatars.get(0), course.getPic_url());
        // Visibility is set on every bind because holders are recycled. Slot 0 is always shown
        // here, and the loop below always hides slots 1 and 2.
        holder.names.get(0).setVisibility(View.VISIBLE);
        holder.avatars.get(0).setVisibility(View.VISIBLE);
        holder.names.get(0).setText(course.getTeacher_uname());
        // Each bind installs a new listener that captures this row's course, so a recycled row
        // never opens the previous course's teacher. The uid becomes a string through
        // concatenation.
        holder.avatars.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ActivityProfileHub.start(v.getContext(),course.getTeacher_uid()+"", new int[0]);
            }
        });
        holder.names.get(0).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ActivityProfileHub.start(v.getContext(),course.getTeacher_uid()+"", new int[0]);
            }
        });
        for (int i = 1; i < 3; i++) {
            holder.names.get(i).setVisibility(View.GONE);
            holder.avatars.get(i).setVisibility(View.GONE);
        }

        // Only live values 0, 1 and 2 set the badge text and colours. Any other value leaves the
        // badge as it was last set, yet it is still made visible below.
        if (course.getLive() == 0) {//未开始
            holder.stateView.setText("未开始");
            holder.stateView.setBackgroundColor(Color.parseColor("#fd9837"));
            holder.stateView.setTextColor(Color.WHITE);
        } else if(course.getLive() == 1) {
            //直播中
            holder.stateView.setText("直播中");
            holder.stateView.setBackgroundColor(Color.parseColor("#35b558"));
            holder.stateView.setTextColor(Color.WHITE);
        } else if (course.getLive() == 2) {
            //已结束
            holder.stateView.setText("已结束");
            holder.stateView.setBackgroundColor(Color.parseColor("#e4e4e4"));
            holder.stateView.setTextColor(Color.WHITE);
        }
        holder.stateView.setVisibility(View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Opens the course screen with the type string "4" and the course id turned into a
                // string.
                ActivityCourseLive.launch(v.getContext(), "4", course.getCourse_id() + "");
            }
        });
    }
}
