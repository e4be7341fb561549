/*
 * Shows the courses related to the current course in a ListView. Each CourseRelativeListEvent that
 * CourseDetailTabFragment posts on the shared bus replaces the adapter's contents.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.controller.event.CourseRelativeListEvent;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.ui.adapter.CourseListAdapter;

import java.util.Collection;

public class RelatedCourseFragment extends BaseFragment {

    public static Fragment newInstance() {
        return new RelatedCourseFragment();
    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tabrelative;
    }

    private CourseListAdapter adapter;

    @Override
    public void bindViews(View view) {
        ListView lv_tabrelative = (ListView) view.findViewById(R.id.relative_list);
        // The adapter is created here, so an event handled before bindViews runs would find it
        // null.
        adapter = new CourseListAdapter(getActivity());
        lv_tabrelative.setAdapter(adapter);
    }

    @Override
    public void registerEvents() {
        super.registerEvents();
        // The superclass registration runs first, then this fragment is added to the shared bus so
        // that it receives CourseRelativeListEvent.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void unregisterEvents() {
        super.unregisterEvents();
        EventBusHolder.getInstance().unregister(this);
    }

    public void onEventMainThread(CourseRelativeListEvent event) {
        JkLogger.info(Developer.TIANXI, Module.ACTIVITY, "FragmentTabCourseList CourseDetailListEvent receive result" + event);
        // Clears, then refills from the event. The raw Collection cast passes the event's result
        // list to the adapter without checking its element type.
        adapter.clear();
        adapter.addAll((Collection) event.getResult());
        adapter.notifyDataSetChanged();
    }
}
