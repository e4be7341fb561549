/*
 * Banner that links to the last course the user viewed, stored in ModelFacade under last_view_cid
 * as "cid:title". Closing it hides the banner, stores the close time and posts a CloseEvent(true);
 * saving a new course posts a CloseEvent(false). Whether the banner may show is decided once at
 * inflation: only when at least eight hours have passed since the last close. It becomes visible
 * only when updateVisibility runs with both the enabled flag set and a course bound, so callers
 * must call bindData before updateVisibility.
 */
package com.brinevia.geekacademy.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.analysis.Analytics;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entityV3.CourseItemData;
import com.brinevia.geekacademy.ui.activity.ActivityDetail;

public class LastViewedCourseLayout extends LinearLayout {

    /**
     * 8 × 60 × 60 × 1000 = 28,800,000 ms, which fits easily in an int.
     */
    static final int HIDE_INTERVAL_MS = 8 /** 小时*/* 60 /** 分钟*/* 60 /** 秒数*/* 1000 /** 毫秒*/;

    TextView labelView;
    View closeButton;
    CourseItemData course;
    /**
     * Only gates visibility; setEnable(true) does not show the banner by itself.
     */
    boolean enabled;

    public static class CloseEvent{
        public CloseEvent(boolean visible) {
            this.visible = visible;
        }

        public boolean visible;
    } 

    public LastViewedCourseLayout(Context context) {
        this(context, null);
    }

    public LastViewedCourseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        labelView = (TextView) findViewById(R.id.tv_learning_label);
        closeButton = findViewById(R.id.btn_close);

        closeButton.setOnClickListener(new OnClickListener() {
            @Override @Instrumented public void onClick(View view) {
                VdsAgent.onClick(this, view);
                setEnable(false);
                // The time is stored as a Long so that isCloseExpired can read it back with
                // getLong.
                ModelFacade.getInstance().put("last_close_time", Long.valueOf(System.currentTimeMillis()));
                EventBusHolder.getInstance().post(new CloseEvent(true));
                Analytics.logEvent(getContext(), 200002002, 1107);
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override @Instrumented public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if(course!=null){
                    Analytics.logEvent(getContext(), 200002002, 1106);
                    ActivityDetail.launch(getContext(), course.getCid(), "课程库进入", course.getTitle());
                }
            }
        });

        if (!isInEditMode()) {
            // Checked only once here, so a banner closed now stays hidden in this instance even
            // after the interval ends. In the layout editor the model is not touched and enabled
            // stays false.
            setEnable(isCloseExpired());
        }

    }


    public static boolean isCloseExpired() {
        // For example, a close at time T gives false at T + 7 h and true from T + 8 h onward.
        long last = ModelFacade.getInstance().getLong("last_close_time");
        return System.currentTimeMillis() - last >= HIDE_INTERVAL_MS;
    }


    public static void saveLocalData(CourseItemData course){
        // Everything after the first colon is the title.
        ModelFacade.getInstance().put("last_view_cid", course.getCid()+":"+course.getTitle());
        // Posting false tells subscribers that a new course was saved, not that the banner was
        // closed.
        EventBusHolder.getInstance().post(new CloseEvent(false));
    }

    public static CourseItemData getLocalData(){
        String localData = ModelFacade.getInstance().getString("last_view_cid");
        CourseItemData courseItem = null;
        // An empty or null stored value returns null, so callers must check the result.
        if(!TextUtils.isEmpty(localData)){
            // the title itself may contain ':', so split only at the first one
            String[] cidAndTitle = localData.split(":", 2);
            courseItem = new CourseItemData();
            courseItem.setCid(cidAndTitle[0]);
            courseItem.setTitle(cidAndTitle[1]);
        }

        return courseItem;
    }


    public void bindData(CourseItemData course){
        this.course = course;
        // Only the label changes here; updateVisibility must still be called to show the banner.
        labelView.setText(course.getTitle());
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void updateVisibility() {
        if (enabled && course!= null) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }
    }

    public void setEnable(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            hide();
        }
    }
}
