/*
 * Binds course overview items to rows that show a title, an info line, a price, a purchase
 * indicator, one teacher slot and a live-status badge. The base adapter builds rows through
 * createItemHolder and passes each item to bindItem, which casts it and calls bindHolder. The info
 * line depends on the course type: type "5" shows list and VIP prices, and every other type shows
 * the start-end schedule and lesson count. Only type "3" fills the purchase indicator. Tapping the
 * teacher opens a profile screen with the teacher uid, and tapping the row opens the course screen
 * with type "3" and the course id.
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

public class PurchasableCourseAdapter extends BasePresenterAdapter {
    private final long ONE_MINUTE = 60000;
    private final long ONE_HOUR = 3600000;
    /**
     * Milliseconds in 24 hours; countdownDays divides by it to get whole days.
     */
    private final long ONE_DAY = 86400000;

    @Override
    void bindItem(RecyclerView.ViewHolder holder, int position, @android.support.annotation.Nullable Object object) {
        // The casts assume holders from createItemHolder and CourseOverview items. A null item
        // passes the cast and bindHolder then returns early.
        bindHolder((PurchasableCourseViewHolder) holder, position, (CoursePageResponse.CoursePage.CourseOverview) object);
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
     * Caches the row's views. The three user slots sit in separate popular_user containers, so
     * avatars[i] and names[i] always belong to the same slot.
     */
    public static class PurchasableCourseViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        List<SimpleDraweeView> avatars = new ArrayList();
        List<TextView> names = new ArrayList();
        TextView descriptionView;
        TextView priceView;
        TextView indicatorView;
        TextView label;
        TextView stateView;

        public PurchasableCourseViewHolder(View itemView) {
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

    PurchasableCourseViewHolder createHolder(ViewGroup parent, int type) {
        // With attachToRoot false, the parent supplies layout params while RecyclerView attaches
        // the view itself.
        View view  = inflater.inflate(R.layout.item_popular_course, parent, false);
        PurchasableCourseViewHolder viewHolder = new PurchasableCourseViewHolder(view);
        return viewHolder;
    }

    /**
     * A "yyyy-MM-dd HH:mm:ss" input gives "MM-dd HH:mm" output.
     * A null or unparsable value gives "".
     */
    private String formatDateTime(String time) {
        String formalTime = "";
        Date now = null;
        // Parsing and formatting share the default time zone, so the clock time survives
        // unchanged, and an input ending "08:05:59" prints "08:05".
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

    private String formatCourseInfo(CoursePageResponse.CoursePage.CourseOverview course) {
        String info;
        // Type "5" shows both prices, each prefixed with the currency symbol; price "99" and VIP
        // price "79" give "价格: ¥99 / VIP价: ¥79" where the symbol renders as ¥. The values are
        // appended as they are, without the empty-price check used for priceView.
        if (course.getType().equals("5")) {
            Currency cn = Currency.getInstance(Locale.CHINA);
            StringBuilder time = new StringBuilder(64);
            info = time.append("价格: " + cn.getSymbol()).append(course.getPrice() + " / ")
                    .append("VIP价: " + cn.getSymbol()).append(course.getVip_price())
                    .toString();
        } else {
            StringBuilder time = new StringBuilder(64);
            // Unparsable dates become empty text, so 8 lessons with no valid dates still gives
            // "-(8课时)".
            String startTime = formatDateTime(course.getStart_at());
            String endTime = formatDateTime(course.getEnd_at());
            info = time.append(startTime).append("-").append(endTime).append("(")
                    .append(course.getLesson_count()).append("课时")
                    .append(")").toString();
        }
        return info;
    }

    /**
     * Whole days remaining until end_at, truncated. For example, 50 hours is 180,000,000 /
     * 86,400,000 = 2, giving "2天". A past end time gives "0天", and a null or unparsable end_at
     * gives empty text with the exception swallowed.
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

    void bindHolder(PurchasableCourseViewHolder holder, int pos, @android.support.annotation.Nullable CoursePageResponse.CoursePage.CourseOverview course) {
        // A null item leaves the recycled row's previous contents on screen.
        if (course == null) {
            return;
        }
        String title = course.getTitle();
        holder.titleView.setText(title);
        holder.descriptionView.setText(formatCourseInfo(course));
        // getSymbol renders the China currency symbol for the device's default locale, so the
        // printed symbol can differ between devices.
        Currency cn = Currency.getInstance(Locale.CHINA);
        // An empty or null price prints the symbol followed by 0.
        holder.priceView.setText(cn.getSymbol() + (TextUtils.isEmpty(course.getPrice()) ? 0 : course.getPrice()));
        // Only type "3" shows indicator text. For other types the view is cleared.
        String countdown = countdownDays(course);
        if ("3".equals(course.getType())) {
            // An expired course, whose countdown is exactly "0天", shows only the purchase count;
            // 25 buyers gives "已有25人购买". Otherwise the remaining days follow the stop-sale label.
            if ("0天".equals(countdown)) {
                holder.indicatorView.setText("已有" + course.getEnroll_num() + "人购买");
            } else {
                holder.indicatorView.setText("已有" + course.getEnroll_num() + "人购买" + " 距离停售" + countdown);
            }
        } else {
            // The indicator is cleared because a recycled view may still hold text from a type "3"
            // row.
            holder.indicatorView.setText("");
        }
        ImageLoader.display(holder.avatars.get(0), course.getPic_url());
        // Visibility is reset on every bind because holders are recycled. Slot 0 is always shown,
        // and the loop below always hides slots 1 and 2.
        holder.names.get(0).setVisibility(View.VISIBLE);
        holder.avatars.get(0).setVisibility(View.VISIBLE);
        holder.names.get(0).setText(course.getTeacher_uname());
        // Each bind replaces the listener with one that captures this row's course, so a tap on a
        // recycled row opens the right teacher. The uid becomes a string through concatenation.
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
        // badge as last set, yet it is still made visible below.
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
                // Opens the course screen with the type string "3" and the course id turned into a
                // string.
                ActivityCourseLive.launch(v.getContext(), "3", course.getCourse_id() + "");
            }
        });
    }
}
