/*
 * Builds a flattened course catalogue from a LiveCourseBindEvent and shows it through
 * CareerCatalogAdapter. onCreateView inflates the layout itself and creates the adapter and a
 * decorator with empty view, divider and swipe turned off. registerEvents and unregisterEvents
 * subscribe this fragment to EventBusHolder, which delivers both handlers. A successful bind event
 * turns chapters, parts, sections and lessons into AddNode levels 1 to 4, builds LessonItems,
 * gives both to the adapter and posts the node list as Lessons.NodeList. A Lessons.Counter event
 * scrolls the list.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.AddNode;
import com.brinevia.geekacademy.model.entityV3.CourseDetailResponse.CourseDetail2;
import com.brinevia.geekacademy.model.entityV3.LessonItem;
import com.brinevia.geekacademy.model.lesson.Lessons;
import com.brinevia.geekacademy.ui.adapter.CareerCatalogAdapter;
import com.brinevia.geekacademy.ui.helper.RecyclerViewDecorator;

import java.util.ArrayList;
import java.util.List;

public class CareerRecyclerFragment extends BaseFragment
        implements RecyclerViewDecorator.Listener {

    private RecyclerView recyclerView;
    private View rootView;
    /**
     * Replaced with a new list on each successful bind event.
     */
    List<AddNode> nodes;
    CareerCatalogAdapter lessonAdapter;
    RecyclerViewDecorator decorator;

    public static CareerRecyclerFragment newInstance() {
        return new CareerRecyclerFragment();
    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        // Returns 0 because onCreateView inflates fragment_career_recyclerview directly.
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_career_recyclerview, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.career_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        lessonAdapter = new CareerCatalogAdapter(this);
        recyclerView.setAdapter(lessonAdapter);
        // The listener callbacks below do nothing, so the decorator adds no refresh or load-more
        // behaviour here.
        decorator = new RecyclerViewDecorator.Builder(this)
                .setEmptyEnabled(false)
                .setDividerEnabled(false)
                .setSwipeEnabled(false)
                .build(getActivity());
        return rootView;
    }

    public void onEventMainThread(Lessons.Counter event) {
        // Scrolls one position past the count, e.g. a count of 4 scrolls to position 5.
        recyclerView.smoothScrollToPosition(event.getCount() + 1);
    }

    @Override
    public void bindViews(View rootView) {

    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // The adapter is set directly in onCreateView, not supplied through this method.
        return null;
    }

    @Override
    public void onDecoratorReady(RecyclerViewDecorator decorator) {

    }

    @Override
    public void onRefreshRequested(SwipeRefreshLayout container) {

    }

    @Override
    public void onLoadMore() {

    }

    public void onEventMainThread(FragmentLiveCatalog.LiveCourseBindEvent event) {
        // Events that carry an exception are ignored, and the current list stays as it is.
        if (event.getException() == null) {
            List<LessonItem> lessons = new ArrayList<>();
            CourseDetail2 courseDetail = event.getResult();
            nodes = new ArrayList<>();
            // The adapter is given the new, still empty list before it is filled; setNodes is
            // called again after the loops.
            lessonAdapter.setNodes(nodes);
            // A course with no chapter groups builds no nodes and posts an empty-string event
            // through AppUtils instead.
            if (courseDetail.getCourse_gruop().size() > 0) {

                for (CourseDetail2.Chapter chapter : courseDetail.getCourse_gruop()) {
                    if (chapter == null) {
                        // A null chapter still adds a blank level-1 node, so the entries after it
                        // keep their places.
                        nodes.add(createNode(1, "", 0, 0, "", null));
                        continue;
                    }
                    nodes.add(createNode(1, chapter.getTitle(), chapter.getDuration(),
                            chapter.getLessons_count(), "", null));
                    //章
                    int c = 1;
                    for (CourseDetail2.Chapter.ChapterPart chapterPart : chapter.getParts()) {
                        // Part titles get a 1-based counter with no separator, e.g. the second
                        // part "Intro" becomes "2Intro"; c restarts at 1 for each chapter.
                        nodes.add(createNode(2, c + "" + chapterPart.getName(), 0, 0, "", null));
                        c++;
                        //节
                        int index = 1;
                        for (CourseDetail2.Chapter.ChapterPart.Section section : chapterPart.getSections()) {
                            // Section titles read like "1 .Title"; index restarts at 1 for each
                            // part.
                            nodes.add(createNode(3, index + " ." + section.getTitle(), section.getDuration(), 0, "", null));
                            index++;
                            //课
                            for (CourseDetail2.Chapter.ChapterPart.Section.Lesson lesson : section.getLessons()) {

                                // A lesson without videos adds one level-4 node with an empty vid.
                                // Otherwise each video adds one node: the first keeps the title
                                // and later ones become "Title_1", "Title_2" and so on.
                                if (lesson.getVideos() == null || lesson.getVideos().size() <= 0) {
                                    nodes.add(createNode(4, "   " + lesson.getTitle(), 0, 0, "", lesson.getCan_try()));
                                } else {
                                    for (int i = 0; i < lesson.getVideos().size(); i++) {
                                        nodes.add(createNode(4, "   " + (i > 0 ? lesson.getTitle() + "_" + i : lesson.getTitle()), 0, 0, lesson.getVideos().get(i).getVid(), lesson.getCan_try()));
                                    }
                                }

                                // Each lesson adds one LessonItem. Its title and subtitle and vid
                                // lists are filled only when the lesson has two or more videos;
                                // otherwise the lists stay empty and no title is set.
                                LessonItem lessonItem = new LessonItem();

                                List<String> sub = new ArrayList<>();
                                List<String> vid = new ArrayList<>();
                                if (lesson.getVideos() != null) {
                                    for (CourseDetail2.Chapter.ChapterPart.Section.Lesson.LessonVideo lessonVideo : lesson.getVideos()) {

                                        if (lesson.getVideos().size() >= 2) {
                                            lessonItem.setTitle(lesson.getTitle());
                                            sub.add(lessonVideo.getTitle());
                                            vid.add(lessonVideo.getVid());
                                        }
                                    }
                                }
                                lessonItem.setSubtitle(sub);
                                lessonItem.setVid(vid);
                                lessons.add(lessonItem);
                            }

                        }
                        if (chapterPart.getHomeworks() != null && chapterPart.getHomeworks().size() > 0) {
                            // Parts with homework add one blank level-3 node after their sections.
                            nodes.add(createNode(3, "", 0, 0, "", null));
                        }
                    }

                }
                lessonAdapter.setNodes(nodes);
                lessonAdapter.setLessons(lessons);
                // Other subscribers get the same node list the adapter now holds.
                EventBusHolder.getInstance().post(new Lessons.NodeList(nodes));
                lessonAdapter.setCourseDetail(courseDetail);
            } else {
                AppUtils.postEvent("");
            }

        }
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
     * Header nodes pass null for canTry; only lesson nodes carry the lesson's can-try value.
     */
    AddNode createNode(int level, String title, int videoLength, int lessonCount, String vid, String canTry) {
        AddNode node = new AddNode();
        node.setLesson_count(lessonCount);
        node.setVideo_length(videoLength);
        node.setLevel(level);
        node.setTitle(title);
        node.setVid(vid);
        node.setCan_try(canTry);
        return node;
    }
}
