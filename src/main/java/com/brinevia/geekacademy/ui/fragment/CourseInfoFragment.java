/*
 * Shows the course introduction as HTML-rendered text, filling its TextView when a
 * CourseDetailInfoEvent arrives on the shared bus. The tab pager in CourseDetailTabFragment
 * creates it through initController.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.controller.event.CourseDetailInfoEvent;
import com.brinevia.geekacademy.controller.event.EventBusHolder;

public class CourseInfoFragment extends BaseFragment {

    public static Fragment initController() {
        return new CourseInfoFragment();
    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    public void registerEvents() {
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void unregisterEvents() {
        EventBusHolder.getInstance().unregister(this);
    }

    /**
     * Html.fromHtml turns the introduction's markup into styled text. The handler relies on
     * bindViews having set infoText and on the event carrying a non-null result.
     */
    public void onEventMainThread(CourseDetailInfoEvent event) {


        JkLogger.info(Developer.TIANXI, Module.ACTIVITY, "FragmentTabInfo CourseDetailInfoEvent receive result" + event);

        String s = event.getResult().getCourse_intro();

        infoText.setText(Html.fromHtml(s));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tabinfo;
    }

    TextView infoText;

    @Override
    public void bindViews(View view) {
        infoText = (TextView) view.findViewById(R.id.tabinfo_content);
    }
}
