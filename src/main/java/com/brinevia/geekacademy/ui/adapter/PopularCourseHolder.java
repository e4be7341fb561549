/*
 * Builds and fills the popular-course section: a header with a "more" link, then one row view and
 * a 1 px divider per course. The constructor builds size rows up front. avatars and names collect
 * three teacher slots per row, so row r uses entries r*3 to r*3+2. bind hides every child after
 * the header, then fills and shows a row and divider for each course, appending rows when the list
 * outgrows them. Clicks open the full popular-course list, a teacher's profile or the course's
 * live page.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.entityV3.ApiResponse;
import com.brinevia.geekacademy.model.entityV3.CourseListResponse;
import com.brinevia.geekacademy.ui.activity.ActivityCourseLive;
import com.brinevia.geekacademy.ui.activity.ActivityPopularCourse;
import com.brinevia.geekacademy.ui.activity.ActivityProfileHub;
import com.brinevia.geekacademy.ui.presentor.PpopularCourse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PopularCourseHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener {

    /**
     * Millisecond units used by remainingTime to turn the time left until the sale ends into whole
     * days.
     */
    private final long ONE_MINUTE_MS = 60 * 1000;
    private final long ONE_HOUR_MS = ONE_MINUTE_MS * 60;
    private final long ONE_DAY_MS = ONE_HOUR_MS * 24;
    /**
     * Only addRows fills these lists, three entries per row, and nothing removes entries. Slot
     * indices therefore stay aligned with rows because rows are only appended.
     */
    List<SimpleDraweeView> avatars = new ArrayList<>();
    List<TextView> names = new ArrayList<>();
    private LinearLayout container;

    public PopularCourseHolder(View v, int size) {
        super(v);
        initLayout(v, size);
    }

    /**
     * 初始化容器，绑定点击事件，添加课程列表项布局
     */
    private void initLayout(View v, int size) {
        // The item view itself is the container; any views it held are removed before the header
        // and rows are built.
        container = (LinearLayout) v;
        container.setOrientation(LinearLayout.VERTICAL);
        container.removeAllViews();
        container.setBackgroundColor(v.getContext().getResources().getColor(R.color.base_white));
        // header
        View childHeaderView = LayoutInflater.from(
                itemView.getContext()).inflate(R.layout.view_course_popular_header, null);
        TextView more = (TextView) childHeaderView.findViewById(R.id.tv_item_setting);
        more.setOnClickListener(this);
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                AppUtils.dpToPx(container.getContext(), 44));
        // The header is added first, so it is child 0. Row r is then child 2r+1 and its divider is
        // child 2r+2.
        container.addView(childHeaderView, headerParams);
        addRows(size);
    }

    private void addRows(int size) {
        // Each pass adds two children, the row and its divider, and three avatar and name slots.
        for (int i = 0; i < size; i++) {
            View childItemView = LayoutInflater.from(
                    itemView.getContext()).inflate(R.layout.item_popular_course, null);

            SimpleDraweeView avatar1 = (SimpleDraweeView) childItemView.findViewById(R.id.popular_user1).findViewById(R.id.item_user_avatar);
            SimpleDraweeView avatar2 = (SimpleDraweeView) childItemView.findViewById(R.id.popular_user2).findViewById(R.id.item_user_avatar);
            SimpleDraweeView avatar3 = (SimpleDraweeView) childItemView.findViewById(R.id.popular_user3).findViewById(R.id.item_user_avatar);
            avatars.add(avatar1);
            avatars.add(avatar2);
            avatars.add(avatar3);

            TextView name1 = (TextView) childItemView.findViewById(R.id.popular_user1).findViewById(R.id.item_user_name);
            TextView name2 = (TextView) childItemView.findViewById(R.id.popular_user2).findViewById(R.id.item_user_name);
            TextView name3 = (TextView) childItemView.findViewById(R.id.popular_user3).findViewById(R.id.item_user_name);
            names.add(name1);
            names.add(name2);
            names.add(name3);

            // The divider is full width and 1 px high.
            LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    1);
            container.addView(childItemView);

            View lineView = new View(itemView.getContext());
            lineView.setLayoutParams(lineParams);
            lineView.setBackgroundColor(Color.parseColor("#e4e4e4"));
            container.addView(lineView);
        }
    }


    /**
     * 栏目数据设置
     */
    public void bind(ApiResponse data) {
        if (container != null) {
            // Hides every child after the header, so rows left over from a longer earlier list
            // stay hidden.
            int repeatCount = container.getChildCount();
            for (int i = 1; i < repeatCount; i++) {
                container.getChildAt(i).setVisibility(View.GONE);
            }
        }
        // Casts the payload to a CourseListPage. The response, its payload and the list must be
        // non-null here.
        final List<CourseListResponse.CourseSummary> summaries = ((CourseListResponse.CourseListPage) data.getData()).getList();
        for (int position = 0; position < summaries.size(); position++) {
            final CourseListResponse.CourseSummary summary = summaries.get(position);
            // The row for course p is child 2p+1; for example, the third course (p = 2) uses child
            // 5 with its divider at child 6.
            View v = container.getChildAt(position * 2 + 1);
            // When the list is longer than the rows built so far, one row and divider are
            // appended. Rows are added in order, so the new row lands exactly at 2p+1.
            if (v == null) {
                addRows(1);
                v = container.getChildAt(position * 2 + 1);
            }
            final CourseListResponse.CourseSummary course = summary;
            final List<Integer> labels = course.getLabel();

            ImageView labelIcon1 = (ImageView) v.findViewById(R.id.image_annotation_1);
            ImageView labelIcon2 = (ImageView) v.findViewById(R.id.image_annotation_2);
            ImageView labelIcon3 = (ImageView) v.findViewById(R.id.image_annotation_3);
            ImageView labelIcon4 = (ImageView) v.findViewById(R.id.image_annotation_4);
            // All four icons are hidden first, so a reused row does not show labels left by a
            // previous course.
            labelIcon1.setVisibility(View.INVISIBLE);
            labelIcon2.setVisibility(View.INVISIBLE);
            labelIcon3.setVisibility(View.INVISIBLE);
            labelIcon4.setVisibility(View.INVISIBLE);
            if (labels != null) {
                // At most four labels show, and label i goes into icon i.
                for (int i = 0; i < labels.size() && i < 4; i++) {
                    if (i == 0) {
                        ImageView labelHasIcon = labelIcon1;
                        setAnnotation(labels, labelHasIcon, i);
                    }
                    if (i == 1) {
                        ImageView labelHasIcon = labelIcon2;
                        setAnnotation(labels, labelHasIcon, i);
                    }
                    if (i == 2) {
                        ImageView labelHasIcon = labelIcon3;
                        setAnnotation(labels, labelHasIcon, i);
                    }
                    if (i == 3) {
                        ImageView labelHasIcon = labelIcon4;
                        setAnnotation(labels, labelHasIcon, i);
                    }
                }
            }

            String type = course.getType();

            TextView popularName = (TextView) v.findViewById(R.id.popular_name);
            popularName.setText(course.getTitle());
            TextView popularDes = (TextView) v.findViewById(R.id.popular_des);
            popularDes.setText(buildDescription(course));
            TextView popularMoney = (TextView) v.findViewById(R.id.popular_money);
            Currency c = Currency.getInstance(Locale.CHINA);
            // Uses the currency symbol of the China locale and shows 0 when the price is empty.
            popularMoney.setText(c.getSymbol() + (TextUtils.isEmpty(course.getPrice()) ? 0 : course.getPrice()));
            TextView popularIndicator = (TextView) v.findViewById(R.id.popular_indicator);
            // The result is empty when the end time can't be parsed and "0天" when less than one
            // whole day remains or the sale has ended.
            String endAtTime = remainingTime(course);


            // Type "3" drops the countdown once remaining days reach 0. Type "2" always shows
            // remaining places and the countdown, and type "5" shows the purchase count. Any other
            // type leaves the indicator text as a previous bind set it.
            if ("3".equals(type)) {
                if ("0天".equals(endAtTime)) {
                    popularIndicator.setText("已有" + course.getBuy_num() + "人报名");
                } else {
                    popularIndicator.setText("已有" + course.getBuy_num() + "人报名 " + "距离停售" + endAtTime);
                }
            } else if ("2".equals(type)) {
                popularIndicator.setText("剩余" + course.getLeft_num() + "个名额 " + "距离停售" + endAtTime);
            } else if ("5".equals(type)) {
                popularIndicator.setText("已有" + course.getBuy_num() + "人购买");
            }
            final List<CourseListResponse.CourseSummary.TeacherInfo> teachers = course.getTeachers();
            // teachers must be non-null. At most three are shown, matching the three slots per
            // row. Slots past teacherSize are hidden and cleared.
            int teacherSize = teachers.size();
            if (teacherSize > 3) {
                teacherSize = 3;
            }

            // For row position p, slot i is entry p*3 + i; for example, row 1 uses entries 3, 4
            // and 5.
            for (int i = 0; i < teacherSize; i++) {
                final int target = i;

                avatars.get(position * 3 + i).setVisibility(View.VISIBLE);
                // The listener captures teachers and target, so each avatar opens the profile of
                // the teacher shown in that slot.
                avatars.get(position * 3 + i).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        //个人主页
                        ActivityProfileHub.start(v.getContext(),
                               "" + teachers.get(target).getUid()
                        );
                    }
                });
                AppUtils.loadImage(avatars.get(position * 3 + i), teachers.get(i).getAvatar());
                names.get(position * 3 + i).setText(teachers.get(i).getTruename());
            }
            for (int i = teacherSize; i < 3; i++) {
                avatars.get(position * 3 + i).setVisibility(View.INVISIBLE);
                avatars.get(position * 3 + i).setOnClickListener(null);
                names.get(position * 3 + i).setText("");
            }


            // A click on the whole row opens the live course page, passing the course type and the
            // id as a string.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    ActivityCourseLive.launch(v.getContext(), course.getType(), "" + course.getId());
                }
            });

            // Shows the row and its divider again, undoing the hiding done at the start of bind.
            container.getChildAt(position * 2 + 1).setVisibility(View.VISIBLE);
            container.getChildAt(position * 2 + 2).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the icon visible and picks a drawable for label codes 1 to 7. Any other code leaves
     * the icon visible with whatever image it last had.
     */
    public void setAnnotation(List<Integer> labels, ImageView labelIcon1, int i) {
        labelIcon1.setVisibility(View.VISIBLE);
        switch (labels.get(i)) {
            case 1: {
                labelIcon1.setImageResource(R.drawable.annotation_zhi);
                break;
            }
            case 2: {
                labelIcon1.setImageResource(R.drawable.annotation_hui);
                break;
            }
            case 3: {
                labelIcon1.setImageResource(R.drawable.annotation_ban);
                break;
            }
            case 4: {
                labelIcon1.setImageResource(R.drawable.annotation_profession);
                break;
            }
            case 5: {
                labelIcon1.setImageResource(R.drawable.annotation_lubo);
                break;
            }
            case 6: {
                labelIcon1.setImageResource(R.drawable.annotation_mian);
                break;
            }
            case 7: {
                labelIcon1.setImageResource(R.drawable.annotation_app_hui);
                break;
            }
        }
    }

    private String formatTime(String srcTime) {
        // Reparses "yyyy-MM-dd HH:mm:ss" into "MM-dd HH:mm" on the same formatter. Any parse
        // failure, including a null input, returns an empty string.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedTime = "";
        try {
            Date date = format.parse(srcTime);
            format.applyPattern("MM-dd HH:mm");
            formattedTime = format.format(date);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
        return formattedTime;
    }

    private String buildDescription(CourseListResponse.CourseSummary summary) {
        String des = null;
        // Type "5" gets duration, lesson count, original price and VIP price. Every other type
        // gets a start-end time range with its lesson count. getType must be non-null here.
        if (summary.getType().equals("5")) {
            Currency c = Currency.getInstance(Locale.CHINA);
            StringBuilder descriptionBuilder = new StringBuilder(64);

            descriptionBuilder.append("时长: " + summary.getStudy_duration() + "小时").append(" / ");
            descriptionBuilder.append("课时: " + (summary.getLesson_count() + "")).append(" / ");
            descriptionBuilder.append("原价: " + (c.getSymbol() + summary.getOriginal_price())).append(" / ");
            descriptionBuilder.append("VIP价: " + (c.getSymbol() + summary.getVip_price()));
            des = descriptionBuilder.toString();
        } else {
            StringBuilder desBuilder = new StringBuilder(64);
            String startAt = formatTime(summary.getStart_at());
            String endAt = formatTime(summary.getEnd_at());
            desBuilder.append(startAt)
                    .append("-")
                    .append(endAt)
                    .append("(").append(summary.getLesson_count()).append("课时)");
            des = desBuilder.toString();
        }
        return des;
    }

    private String remainingTime(CourseListResponse.CourseSummary summary) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String date = summary.getEnd_at();
        String endAtTime = "";
        try {
            Date end = format.parse(date);
            // Whole days come from integer division, so 36 hours left gives "1天". A negative
            // remainder gives "0天", and a parse failure returns "".
            long remainTime = end.getTime() - System.currentTimeMillis();
            if (remainTime < 0) {
                endAtTime = "0天";
            } else {
                endAtTime = (remainTime / ONE_DAY_MS) + "天";
            }
        } catch (Throwable ex) {
        }
        return endAtTime;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // Only the header's "more" link uses this holder as its listener; it opens the list of
            // all popular courses.
            ActivityPopularCourse.start(itemView.getContext(), PpopularCourse.PopularTypes.ALL, 0);
    }

}
