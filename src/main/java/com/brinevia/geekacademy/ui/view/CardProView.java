/*
 * A card for one career-path category whose child views are found in onFinishInflate, so it must
 * be inflated from XML that contains those ids. bind fills the card from a Category and stores its
 * list position. A tap on the card or on its button logs analytics events and opens the path
 * detail screen, unless nothing is bound yet or the category's status is 0.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.analysis.AnalysisTracker;
import com.brinevia.geekacademy.component.umeng.UmengHelper;
import com.brinevia.geekacademy.model.entityV3.CategoryResponse;
import com.brinevia.geekacademy.ui.activity.ActivityProPathDetail;

/**
 * 职业路径卡片
 */
public class CardProView extends LinearLayout implements View.OnClickListener {


    TextView titleText;
    TextView salaryText;
    TextView descriptionText;
    TextView learnButton;
    SimpleDraweeView coverImage;
    /**
     * Stays null until bind runs, and clicks are ignored while it is null.
     */
    CategoryResponse.Category pathItem;
    int position;


    public CardProView(Context context) {
        super(context);
    }

    public CardProView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        coverImage = (SimpleDraweeView) findViewById(R.id.iv_pp_image);
        titleText = (TextView) findViewById(R.id.tv_pp_title);
        salaryText = (TextView) findViewById(R.id.tv_pp_salary);
        descriptionText = (TextView) findViewById(R.id.tv_pp_des);
        learnButton = (TextView) findViewById(R.id.btn_learn_now);
        learnButton.setOnClickListener(this);
        setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this,view);
        // Status 0 is the case bind renders with the offline text and grey colors, so such cards
        // do not navigate.
        if(pathItem==null || pathItem.getStatus() == 0){return;}
        // Positions are zero-based, while event labels are one-based; position 0 is logged as
        // category 1.
        int index = position + 1;
        UmengHelper.onEvent(getContext(), "event_course", "职业路径图");
        UmengHelper.onEvent(getContext(), "event_career", "职业路径类别" + index);
        UmengHelper.onEvent(getContext(), "event_video", "职业路径图进入");
        AnalysisTracker.trackEvent(getContext(), 200002002, 1113);
        ActivityProPathDetail.openPathDetail(view.getContext(), pathItem.getName(), pathItem.getSlug(), false);
    }

    public void bind(CategoryResponse.Category item, int position) {
        pathItem = item;
        this.position = position;
        // URLUtil.isNetworkUrl accepts only http and https addresses. Any other value, including
        // null, clears the image, so a reused card does not keep the previous cover.
        if (URLUtil.isNetworkUrl(pathItem.getIndex_image())) {
            coverImage.setImageURI(Uri.parse(pathItem.getIndex_image()));
        } else {
            coverImage.setImageURI(null);
        }
        titleText.setText(pathItem.getName());
        salaryText.setText(pathItem.getIndex_desc1());
        descriptionText.setText(pathItem.getIndex_desc2());
        // The offline look sets grey text on a grey background. The active branch sets only the
        // text and its primary color.
        if (pathItem.getStatus() == 0) {
            learnButton.setText(R.string.target_offline);
            learnButton.setBackgroundResource(R.color.grey_f5);
            learnButton.setTextColor(0xff808080);
        } else {
            learnButton.setText(R.string.learn_now);
            learnButton.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

}
