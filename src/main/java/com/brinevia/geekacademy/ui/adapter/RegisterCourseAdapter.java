/*
 * Shows a user's registered courses in a RecyclerView, one row per CourseOverview. Each row is
 * filled according to the course type, and tapping it opens the course screen. Type "5" courses
 * show a single price with original and VIP prices. Other types show class details, a full payment
 * and total price, and the class name. Both kinds show a study URL. There is no view-type switch:
 * every row uses the same layout, and visibility toggles adapt it.
 */
package com.brinevia.geekacademy.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.entityV3.CoursePageResponse;
import com.brinevia.geekacademy.ui.activity.ActivityCourseLive;

import java.util.Currency;
import java.util.Locale;

public class RegisterCourseAdapter extends BasePresenterAdapter {

    public static class RegisterCourseHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView cover;
        TextView title;
        TextView price;
        TextView originalPrice;
        TextView className;
        TextView studyUrl;
        TextView account;
        TextView prefix;

        public RegisterCourseHolder(View itemView) {
            super(itemView);
            cover = (SimpleDraweeView) itemView.findViewById(R.id.register_img);
            title = (TextView) itemView.findViewById(R.id.register_title);
            price = (TextView) itemView.findViewById(R.id.register_price_true);
            originalPrice = (TextView) itemView.findViewById(R.id.register_price_ori);
            className = (TextView) itemView.findViewById(R.id.register_clazz);
            studyUrl = (TextView) itemView.findViewById(R.id.register_url);
            account = (TextView) itemView.findViewById(R.id.register_accout);
            prefix = (TextView)itemView.findViewById(R.id.register_prefix);
        }
    }

    @Override
    void bindItem(RecyclerView.ViewHolder holder, int position, @android.support.annotation.Nullable Object item) {
        bindItem((RegisterCourseHolder) holder, position, (CoursePageResponse.CoursePage.CourseOverview) item);
    }

    @Override
    RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    protected Class getPresenterClass() {
        // Returns no presenter class, and nothing in this adapter calls a presenter.
        return null;
    }

    RegisterCourseHolder createHolder(ViewGroup parent, int viewType) {
        RegisterCourseHolder holder = new RegisterCourseHolder(inflater.inflate(R.layout.item_register_course, parent, false));
        return holder;
    }

    void bindItem(final RegisterCourseHolder holder, int position, @android.support.annotation.Nullable final CoursePageResponse.CoursePage.CourseOverview data) {
        if (data == null) {
            return;
        }

        // In the type "5" branch, each empty price field shows as 0. For example, an empty VIP
        // price with original "199" reads as the original price 199 followed by a VIP price of 0.
        if (data.getType().equals("5")) {
            // Both branches set the visibility of prefix, and of className where it is used. This
            // is needed because a recycled row may come from the other branch.
            holder.prefix.setVisibility(View.GONE);
            AppUtils.loadImage(holder.cover, data.getPic_url());
            holder.title.setText(data.getTitle());
            Currency currency = Currency.getInstance(Locale.CHINA);
            holder.price.setText(currency.getSymbol() + (TextUtils.isEmpty(data.getPrice()) ? 0 : data.getPrice()));
            holder.originalPrice.setText("原价"+currency.getSymbol() + (TextUtils.isEmpty(data.getOriginal_price()) ? 0 : data.getOriginal_price())+"  VIP价"+currency.getSymbol() + ( TextUtils.isEmpty(data.getVip_price()) ? 0 : data.getVip_price()));
            holder.className.setVisibility(View.GONE);
            holder.studyUrl.setText(buildHighlightedText("PC端学习网址:" + data.getPc_study_url()));
        } else {
            // In the other branch, the cover comes from class_img and the title from the job_title
            // field. The course title moves into the highlighted class-name line.
            holder.prefix.setVisibility(View.VISIBLE);
            holder.className.setVisibility(View.VISIBLE);
            AppUtils.loadImage(holder.cover, data.getClass_img());
            holder.title.setText(data.job_title);
            Currency currency = Currency.getInstance(Locale.CHINA);
            // Full payment is shown as the price and total price as the original price, each
            // falling back to 0 when empty.
            holder.price.setText(currency.getSymbol() + (TextUtils.isEmpty(data.getFull_payment()) ? 0 : data.getFull_payment()));
            holder.originalPrice.setText("原价"+currency.getSymbol()+(TextUtils.isEmpty(data.getTotal_price()) ? 0 : data.getTotal_price()));
            holder.className.setText(buildHighlightedText("报班班次:" + data.getTitle()));
            holder.studyUrl.setText(buildHighlightedText("PC端学习网址:" + data.getPc_study_url()));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The course type string is passed unchanged, and the course id is converted by
                // string concatenation.
                ActivityCourseLive.launch(v.getContext(), data.getType(),
                        "" + data.getCourse_id());
            }
        });
    }

    private SpannableString buildHighlightedText(String rawStr) {
        SpannableString original = new SpannableString(rawStr);
        // Colours from the colon to the end, including the colon itself. For "PC端学习网址:x", index is
        // 7 and the span covers 7 to 9. Each caller's prefix contains an ASCII colon, so index is
        // never -1.
        int index = rawStr.indexOf(':');
        ForegroundColorSpan highlight = new ForegroundColorSpan(Color.parseColor("#2d85ca"));
        original.setSpan(highlight, index, original.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        return original;
    }
}
