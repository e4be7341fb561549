/*
 * Fills rows of a popular-course list. createItemHolder inflates item_popular_course into a
 * PopularCourseHolder that looks up its views once, and bindItem casts the item to CourseSummary.
 * It then fills the title, up to four label icons, an info line, the price, an indicator that
 * depends on the course type, up to three teacher avatars and the click handlers. The info line
 * and the remaining-days text parse "yyyy-MM-dd HH:mm:ss" strings, and a parse failure gives empty
 * text. Holders are recycled, so each bind resets the label icons (when labels exist) and hides
 * unused avatar slots.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.entityV3.CourseListResponse;
import com.brinevia.geekacademy.ui.activity.ActivityCourseLive;
import com.brinevia.geekacademy.ui.activity.ActivityProfileHub;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PopularCourseAdapter extends BasePresenterAdapter {

    private final long MINUTE_MS = 60 * 1000;
    private final long HOUR_MS = 60 * 60 * 1000;
    /**
     * 24*60*60*1000 = 86,400,000 fits in an int, so the int product is exact before it widens to
     * long. getRemainingDays divides by it.
     */
    private final long DAY_MS = 24 * 60 * 60 * 1000;

    @Override
    RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return createCourseHolder(parent, viewType);
    }

    @Override
    void bindItem(RecyclerView.ViewHolder viewHolder, int position, @android.support.annotation.Nullable Object item) {
        // The casts require holders made by createCourseHolder and items of type CourseSummary.
        PopularCourseHolder holder = (PopularCourseHolder) viewHolder;
        bindCourse(holder, position, (CourseListResponse.CourseSummary) item);
    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    PopularCourseHolder createCourseHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the parent's layout params apply and RecyclerView adds the view
        // itself.
        return new PopularCourseHolder(inflater.inflate(R.layout.item_popular_course, parent, false));
    }

    /**
     * Looks up the row's views once per holder. avatars and avatarNames are parallel lists whose
     * indices 0 to 2 match popular_user1 to popular_user3. Each user slot holds its own
     * item_user_avatar and item_user_name, so the lookup goes through the slot first because those
     * inner ids repeat.
     */
    public static class PopularCourseHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView name;
        ImageView annotation1, annotation2, annotation3, annotation4;
        List<SimpleDraweeView> avatars = new ArrayList<>();
        List<TextView> avatarNames = new ArrayList<>();
        TextView description;
        TextView price;
        TextView indicator;

        public PopularCourseHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.popular_name);
            annotation1 = (ImageView) itemView.findViewById(R.id.image_annotation_1);
            annotation2 = (ImageView) itemView.findViewById(R.id.image_annotation_2);
            annotation3 = (ImageView) itemView.findViewById(R.id.image_annotation_3);
            annotation4 = (ImageView) itemView.findViewById(R.id.image_annotation_4);
            avatars.add((SimpleDraweeView) itemView.findViewById(R.id.popular_user1).findViewById(R.id.item_user_avatar));
            avatars.add((SimpleDraweeView) itemView.findViewById(R.id.popular_user2).findViewById(R.id.item_user_avatar));
            avatars.add((SimpleDraweeView) itemView.findViewById(R.id.popular_user3).findViewById(R.id.item_user_avatar));
            avatarNames.add((TextView) itemView.findViewById(R.id.popular_user1).findViewById(R.id.item_user_name));
            avatarNames.add((TextView) itemView.findViewById(R.id.popular_user2).findViewById(R.id.item_user_name));
            avatarNames.add((TextView) itemView.findViewById(R.id.popular_user3).findViewById(R.id.item_user_name));
            description = (TextView) itemView.findViewById(R.id.popular_des);
            price = (TextView) itemView.findViewById(R.id.popular_money);
            indicator = (TextView) itemView.findViewById(R.id.popular_indicator);
        }
    }

    /**
     * 把yyyy-MM-dd HH:mm:ss格式的时间字符串转成MM-dd HH:mm格式
     *
     * @param date date
     * @return 格式化的时间，解析失败时为空字符串
     */
    private String formatDate(String date) {
        // A single format object parses with the source pattern, and then applyPattern switches it
        // to the output pattern, so the result drops the year and the seconds. Throwable is
        // caught, which covers ParseException on a malformed string.
        SimpleDateFormat source_dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String target_date;
        try {
            Date parsedDate = source_dateFormat.parse(date);

            source_dateFormat.applyPattern("MM-dd HH:mm");
            target_date = source_dateFormat.format(parsedDate);
        } catch (Throwable e) {
            e.printStackTrace();
            target_date = "";
        }
        return target_date;
    }

    /**
     * 构建简介栏的文本
     *
     * @param course course
     * @return 可用作简介栏显示的字符串
     */
    private String buildInfoText(CourseListResponse.CourseSummary course) {
        String ret = "";

        //type = 5
        if(course.getType().equals("5")){
            // Type "5" shows duration, lesson count, original price and VIP price. Currency for
            // Locale.CHINA is CNY, and getSymbol renders its symbol for the device's default
            // locale.
            Currency currency =Currency.getInstance(Locale.CHINA);
            StringBuilder strBuilder = new StringBuilder(64);
            strBuilder.append("时长: " + course.getStudy_duration() +"小时" + " / ")
                      .append("课时: " + course.getLesson_count() + " / ")
                      .append("原价: " + currency.getSymbol() + course.getOriginal_price() + " / ")
                      .append("VIP价: " + currency.getSymbol() + course.getVip_price());
            ret = strBuilder.toString();
        }else{
            // Other types show a start-end range of MM-dd HH:mm times plus the lesson count. A
            // date that fails to parse leaves its side of the "-" empty.
            StringBuilder strBuilder = new StringBuilder(64);
            String slugStringStart, slugStringEnd;

            slugStringStart = formatDate(course.getStart_at());
            slugStringEnd = formatDate(course.getEnd_at());

            strBuilder.append(slugStringStart)
                    .append("-")
                    .append(slugStringEnd)
                    .append("(" + course.getLesson_count() + "课时" + ")");
            ret = strBuilder.toString();
        }

        return ret;
    }

    /**
     * 获取距离结束时间还有几天
     *
     * @param course course
     * @return 有几天
     */
    private String getRemainingDays(CourseListResponse.CourseSummary course) {
        String ret;

        SimpleDateFormat source_dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String endTime = course.getEnd_at();
        try {
            long startTime = System.currentTimeMillis();
            // The remaining time is the end time minus now, in ms. Integer division by DAY_MS
            // truncates, so 36 hours left gives 1天, and anything under a day gives 0天, the same
            // text as an end time already passed. An end time that can't be parsed gives an empty
            // string.
            long time = source_dateFormat.parse(endTime).getTime() - startTime;

            if (time < 0) {
                ret = "0天";
            } else {
                ret = time / DAY_MS + "天";
            }
        } catch (Throwable e) {
            ret = "";
        }
        return ret;
    }

    void bindCourse(PopularCourseHolder holder, int position, @android.support.annotation.Nullable final CourseListResponse.CourseSummary course) {

        // A null item returns before any view is touched, so the holder keeps its current
        // contents.
        if (course == null) {
            return;
        }

        List<Integer> label = course.getLabel();
        // When labels exist, all four icons are hidden first so a recycled row shows none from its
        // previous course. Only the first four labels get an icon, in order.
        if (label != null) {
            holder.annotation1.setVisibility(View.INVISIBLE);
            holder.annotation2.setVisibility(View.INVISIBLE);
            holder.annotation3.setVisibility(View.INVISIBLE);
            holder.annotation4.setVisibility(View.INVISIBLE);
            for (int i = 0; i < label.size(); i++) {
                if (i == 0) {
                    setAnnotationIcon(label, holder.annotation1, i);
                }
                if (i == 1) {
                    setAnnotationIcon(label, holder.annotation2, i);
                }
                if (i == 2) {
                    setAnnotationIcon(label, holder.annotation3, i);
                }
                if (i == 3) {
                    setAnnotationIcon(label, holder.annotation4, i);
                }
            }

        }

        String type = course.getType();

        holder.name.setText(course.getTitle());
        holder.description.setText(buildInfoText(course));
        Currency currency = Currency.getInstance(Locale.CHINA);
        // A null or empty price shows the symbol followed by 0.
        holder.price.setText(currency.getSymbol() + (TextUtils.isEmpty(course.getPrice()) ? 0 : course.getPrice()));

        String remain_Day = getRemainingDays(course);
        // The indicator text depends on type. Type 3 shows the buyer count, plus the days left
        // unless that text is 0天. Type 2 shows the seats left plus the days left. Type 5 shows the
        // buyer count. Other types don't set it.
        if ("3".equals(type)) {
            if ("0天".equals(remain_Day)) {
                holder.indicator.setText("已有" + course.getBuy_num() + "人报名");
            } else {
                holder.indicator.setText("已有" + course.getBuy_num() + "人报名 距离停售" + remain_Day);
            }
        } else if ("2".equals(type)) {
            holder.indicator.setText("剩余" + course.getLeft_num() + "个名额 距离停售" + remain_Day);
        }else if("5".equals(type)){
            holder.indicator.setText("已有" + course.getBuy_num() + "人购买");
        }

        final List<CourseListResponse.CourseSummary.TeacherInfo> teachers = course.getTeachers();
        // getTeachers must be non-null here. At most three teachers are shown because the holder
        // has three slots.
        int size = teachers.size();
        if (size > 3) {
            size = 3;
        }

        for (int i = 0; i < size; i++) {
            // The index is copied into a final local so each slot's listener opens the profile of
            // its own teacher.
            final int teacherIndex = i;
            holder.avatars.get(i).setVisibility(View.VISIBLE);
            AppUtils.loadImage(holder.avatars.get(i), teachers.get(i).getAvatar());
            holder.avatarNames.get(i).setText(teachers.get(i).getTruename());
            holder.avatars.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    ActivityProfileHub.start(v.getContext(), teachers.get(teacherIndex).getUid() + "", new int[0]);
                }
            });
        }
        // Continues from the number of teachers shown and hides the remaining slots, so a recycled
        // row never keeps a previous course's teacher.
        for (; size < 3; size++) {
            holder.avatars.get(size).setVisibility(View.GONE);
            holder.avatarNames.get(size).setText("");
        }

        // The whole row opens the course screen with the course type and its id as a string. The
        // listener captures this bind's course.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                ActivityCourseLive.launch(v.getContext(), course.getType(), course.getId() + "");
            }
        });
    }


    /**
     * Makes imageView visible and sets the drawable for label code label.get(i), which runs from 1
     * to 7. Any other code leaves the view visible with whatever image it already held.
     */
    public void setAnnotationIcon(List<Integer> label, ImageView imageView, int i) {
        imageView.setVisibility(View.VISIBLE);
        switch (label.get(i)) {
            case 1:
                imageView.setImageResource(R.drawable.annotation_zhi);
                break;
            case 2:
                imageView.setImageResource(R.drawable.annotation_hui);
                break;
            case 3:
                imageView.setImageResource(R.drawable.annotation_ban);
                break;
            case 4:
                imageView.setImageResource(R.drawable.annotation_profession);
                break;
            case 5:
                imageView.setImageResource(R.drawable.annotation_lubo);
                break;
            case 6:
                imageView.setImageResource(R.drawable.annotation_mian);
                break;
            case 7:
                imageView.setImageResource(R.drawable.annotation_app_hui);
            default:
                break;
        }
    }
}
