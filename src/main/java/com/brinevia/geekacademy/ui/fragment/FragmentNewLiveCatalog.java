/*
 * Turns the course schedule from a CourseBindEvent into a flat list of CatalogItem rows and hands
 * it to a LiveCatalogAdapter2 in a RecyclerView inflated from fragment_live_recyclerview. Each
 * schedule adds a header row, followed by one numbered row for each course it contains.
 * onCreateView must run before an event arrives, because it creates the adapter that the handler
 * fills.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.controller.event.SimpleStateEvent;
import com.brinevia.geekacademy.model.entityV3.CourseDetailResponse;
import com.brinevia.geekacademy.ui.adapter.LiveCatalogAdapter2;

import java.util.ArrayList;
import java.util.List;

public class FragmentNewLiveCatalog extends BaseFragment {

    public static class CourseBindEvent extends SimpleStateEvent<CourseDetailResponse> {
    }

    private View rootView;
    private RecyclerView recyclerView;
    LiveCatalogAdapter2 adapter;
    public FragmentNewLiveCatalog() {
        super();
    }

    /**
     * Static factory that returns a new fragment with no arguments.
     */
    public static FragmentNewLiveCatalog initController() {
        FragmentNewLiveCatalog f = new FragmentNewLiveCatalog();
        return f;
    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    /**
     * ******************************************下面是fragment当中固定写法*************************************************
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live_recyclerview, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.live_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LiveCatalogAdapter2();
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void bindViews(View rootView) {

    }

    @Override
    public void registerEvents() {
        super.registerEvents();
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void unregisterEvents() {
        super.unregisterEvents();
        EventBusHolder.getInstance().unregister(this);
    }

    /**
     * The list built by the latest successful event; each such event replaces it with a new list.
     */
    List<CatalogItem> items;

    /**
     * An event that carries an exception is ignored. getData() and its schedule list must be
     * non-null here, or the loop throws.
     */
    public void onEventMainThread(CourseBindEvent event) {
        if (event.getException() == null) {
            CourseDetailResponse result = event.getResult();
            items = new ArrayList<>();
            if (result.getData().getCourse_schedules().size() >= 0) {

                for (CourseDetailResponse.CourseDetail2.ScheduleItem item : result.getData().getCourse_schedules()) {
                    // Numbering restarts at 1 for each schedule: a schedule "Week 1" with courses
                    // A and B yields the header "Week 1", then "1. A" and "2. B".
                    int index = 1;
                    if (item.courses != null && !item.courses.isEmpty()) {
                        // Header rows carry 0 for both video length and lesson count.
                        items.add(buildItem(1, item.getTitle(), 0, 0));
                        for (CourseDetailResponse.CourseDetail2.ScheduleItem.CourseBrief brief : item.courses) {
                            items.add(buildItem(2, (index++) + ". " + brief.title, brief.video_length, brief.lesson_count));
                        }
                    } else {
                        // A schedule with no courses still gets its header row.
                        items.add(buildItem(1, item.getTitle(), 0, 0));
                    }
                }

                adapter.setCatalogs(items);

            }

        }

    }


    /**
     * Builds one row, where type 1 marks a header and type 2 a course entry.
     */
    CatalogItem buildItem(int type, String title, int videoLength, int lessonCount) {
        CatalogItem item = new CatalogItem();
        item.setLessonCount(lessonCount);
        item.setVideoLength(videoLength);
        item.setType(type);
        item.setTitle(title);

        return item;
    }


    /**
     * Row model for the catalog adapter; type separates header rows (TYPE_HEADER, 1) from course
     * rows (2).
     */
    public static class CatalogItem{
        public static final int TYPE_HEADER = 1;

        int videoLength;
        int lessonCount;
        int type;
        String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getLessonCount() {
            return lessonCount;
        }

        public void setLessonCount(int lessonCount) {
            this.lessonCount = lessonCount;
        }

        public int getVideoLength() {
            return videoLength;
        }

        public void setVideoLength(int videoLength) {
            this.videoLength = videoLength;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
