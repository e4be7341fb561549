/*
 * Two-column course category picker. The left list shows level-one groups, led by a synthetic
 * "all" entry that has an empty category id; the right list shows the selected group's level-two
 * children under a header reading "全部" plus that group's title. onViewInflated wires both lists,
 * then loads cached data and requests fresh data, and both results go through applyCourseGroups.
 * Taps are turned into ForwardCommand requests sent through the controller that BaseFragment
 * creates. Event-bus messages carrying a level-two item reselect the matching level-one group.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.command.ForwardCommand;
import com.brinevia.geekacademy.controller.command.persist.DataPersistence;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.entityV3.CourseGroupLevelResp;
import com.brinevia.geekacademy.ui.activity.ActivityCourseLib;
import com.brinevia.geekacademy.ui.adapter.SimpleRecyclerAdapter;
import com.brinevia.geekacademy.ui.adapter.ViewHolderHelper;
import com.brinevia.geekacademy.ui.presentor.CourseListPresenter3;
import com.brinevia.geekacademy.ui.view.CourseCategoryThreeLevelView;
import com.brinevia.geekacademy.ui.view.CourseGroupLevelThreeItemView2;

import java.util.ArrayList;
import java.util.List;

public class FragmentPullDownCourse extends CachedViewFragment {

    private ListView leftListView;
    private ListView rightListView;
    private CourseGroupLevelThreeItemView2 headerView;

    /**
     * Created once per fragment instance and kept when the view is rebuilt; the null checks below
     * reattach the same adapters to the new ListViews.
     */
    private SimpleRecyclerAdapter<CourseGroupLevelResp.CourseGroupLevelOne> levelOneAdapter;
    private SimpleRecyclerAdapter<CourseGroupLevelResp.CourseGroupLevelTwo> levelTwoAdapter;

    /**
     * Built with the fragment rather than through getPresenterClass(), which returns null, so
     * BaseFragment's presenter field stays null here.
     */
    private CourseListPresenter3 presenter3 = new CourseListPresenter3();
    /**
     * The group whose children fill the right list; header clicks read it, and it stays null until
     * a load returns at least one real group.
     */
    private CourseGroupLevelResp.CourseGroupLevelOne selectedLevelOne;

    /**
     * Makes openSelfPage run at most once per instance, on the first applied response with a list,
     * whether that response came from the cache or the network.
     */
    private boolean initialized = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with presenter3.onFailure in onDestroyView, so presenter3 is bound to the
        // activity only while a view exists.
        if (presenter3 != null) {
            presenter3.onResult(getActivity());
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter3 != null) {
            presenter3.onFailure(getActivity());
        }
    }

    @Override
    protected boolean usesController() {
        // True makes BaseFragment create the controller in onCreate, which forwardToCourseLib and
        // openSelfPage dispatch through.
        return true;
    }

    @Override
    protected void registerCommands() {
        super.registerCommands();
        // Registered before BaseFragment calls prepare(); the requests built below name
        // ForwardCommand's canonical class as their action.
        controller.register(new ForwardCommand());
    }

    @Override
    public void registerEvents() {
        // Registration makes onEventMainThread below receive CourseGroupLevelTwo messages.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void unregisterEvents() {
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pull_down_course;
    }

    @Override
    protected void onViewInflated(View view, final Bundle savedInstanceState) {
        leftListView = (ListView) view.findViewById(R.id.lv_left);
        rightListView = (ListView) view.findViewById(R.id.lv_right);

        // A new header is made for each inflated view and becomes row 0 of the right list, above
        // the level-two rows.
        headerView = new CourseGroupLevelThreeItemView2(getActivity());
        // Indents the header by 10dp, converted to pixels for this device.
        headerView.setPadding(AppUtils.dpToPx(getActivity(), 10.0F), 0, 0, 0);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Builds a level-two object that carries only the selected group and forwards it
                // with type 1, the same type used for the "all" entry.
                if (selectedLevelOne != null) {
                    CourseGroupLevelResp.CourseGroupLevelTwo levelTwo = new CourseGroupLevelResp.CourseGroupLevelTwo();
                    levelTwo.setOneLevelCourse(selectedLevelOne);
                    forwardToCourseLib(1, levelTwo);
                }
            }
        });
        // The header is added before setAdapter, the order older ListView versions require.
        rightListView.addHeaderView(headerView);

        if (levelOneAdapter == null) {
            levelOneAdapter = new SimpleRecyclerAdapter<CourseGroupLevelResp.CourseGroupLevelOne>(getActivity(), R.layout.view_pull_down_submenu_item) {
                @Override
                protected void bindViewHolder(final ViewHolderHelper holder, CourseGroupLevelResp.CourseGroupLevelOne item) {
                    // The item's selected flag sets the title's selected state, the marker's
                    // visibility and the colour (green when selected).
                    holder.getView(R.id.tv_item_title).setSelected(item.isSelected());
                    holder.getView(R.id.view_flag).setVisibility(item.isSelected() ? View.VISIBLE : View.GONE);
                    holder.setText(R.id.tv_item_title, item.getTitle());
                    holder.setTextColor(R.id.tv_item_title, item.isSelected() ? getResources().getColor(R.color.base_green)
                            : getResources().getColor(R.color.course_card_title_dark_color));

                    holder.setOnClickListener(R.id.tv_item_title, new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Passes the row's adapter index, where 0 is the "all" entry, to
                            // selectLevelOne.
                            selectLevelOne(holder.getPosition());
                        }
                    });

                }
            };
        }
        leftListView.setAdapter(levelOneAdapter);

        if (levelTwoAdapter == null) {
            levelTwoAdapter = new SimpleRecyclerAdapter<CourseGroupLevelResp.CourseGroupLevelTwo>(getActivity(), R.layout.course_group_child_item) {
                @Override
                protected void bindViewHolder(ViewHolderHelper holder, final CourseGroupLevelResp.CourseGroupLevelTwo item) {
                    holder.setText(R.id.tv_title, item.getTitle());

                    // The container is emptied on every bind, so a recycled row shows only the
                    // current item's three-level view.
                    LinearLayout lo = ((LinearLayout) holder.getView(R.id.ll_course_group_container));
                    lo.removeAllViews();
                    final CourseCategoryThreeLevelView threeLevelView = new CourseCategoryThreeLevelView(getActivity());
                    threeLevelView.bindData(item, null);
                    lo.addView(threeLevelView);
                    holder.setOnClickListener(R.id.tv_title, new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Type 2 marks a level-two item; the header and the "all" entry use
                            // type 1.
                            forwardToCourseLib(2, item);
                        }
                    });

                }
            };
        }
        rightListView.setAdapter(levelTwoAdapter);

        loadCachedCourseGroups();

        requestCourseGroups();

    }

    private void selectLevelOne(int position) {


        // Example: index 0 is the "all" entry, whose cate_id is "", so it takes the else branch;
        // index 2 shows the second real group's children.
        CourseGroupLevelResp.CourseGroupLevelOne one = levelOneAdapter.getItem(position);
        if (!TextUtils.isEmpty(one.getCate_id())) {

            // Cleared first because showLevelTwoItems appends to the adapter.
            levelTwoAdapter.clear();
            selectedLevelOne = one;
            showLevelTwoItems(one);

            headerView.setText(withAllPrefix(one.getTitle()));

            // All flags are reset so that only the tapped group is marked before the list redraws.
            for (int i = 0; i < levelOneAdapter.getCount(); i++) {
                levelOneAdapter.getItem(i).setIsSelected(false);
            }
            one.setIsSelected(true);
            levelOneAdapter.notifyDataSetChanged();
        } else {
            // the "all categories" entry has no category id and opens the full course library
            CourseGroupLevelResp.CourseGroupLevelTwo levelTwo = new CourseGroupLevelResp.CourseGroupLevelTwo();
            CourseGroupLevelResp.CourseGroupLevelOne temp = new CourseGroupLevelResp.CourseGroupLevelOne();
            // getString needs an attached fragment; when detached, the literal Chinese title is
            // used instead.
            if (isAdded()) {
                temp.setTitle(getString(R.string.all_category));
            } else {
                temp.setTitle("全部类别");
            }

            levelTwo.setOneLevelCourse(temp);
            forwardToCourseLib(1, levelTwo);
        }
    }

    private void loadCachedCourseGroups() {
        // The cache callback passes isCached true, so cached data is never written back to the
        // cache.
        presenter3.loadCache(getActivity(), new EmptyCallback() {
            @Override
            public void onSuccess(Object bag) {
                handleResponse((CourseGroupLevelResp) bag);
            }

            public void handleResponse(CourseGroupLevelResp response) {
                applyCourseGroups(response, true);
            }
        });
    }

    private void requestCourseGroups() {
        Bundle bundle = new Bundle();
        bundle.putString("level", String.valueOf(3));
        // The network request asks for level 3; its result is applied with isCached false and is
        // then cached.
        presenter3.requestLevel(3, new EmptyCallback() {
            @Override
            public void onSuccess(Object bag) {
                handleResponse((CourseGroupLevelResp) bag);
            }

            public void handleResponse(CourseGroupLevelResp response) {
                applyCourseGroups(response, false);
            }
        });
    }

    private void applyCourseGroups(CourseGroupLevelResp response, boolean isCached) {
        if (response != null) {
            // A null response or a missing list leaves both columns as they were and does not open
            // the page.
            if (response.getData() != null && response.getData().getLists() != null) {

                // only freshly loaded data is written to the cache
                if (!isCached) {
                    DataPersistence.cacheCourseCategoryAsync(getActivity(), response);
                }

                // The left adapter is cleared so that the network result replaces the cached one
                // instead of being appended to it.
                levelOneAdapter.clear();

                List<CourseGroupLevelResp.CourseGroupLevelOne> courseLevelOnes = new ArrayList<CourseGroupLevelResp.CourseGroupLevelOne>();

                // The "all" entry always sits at index 0 with an empty cate_id, and that empty id
                // is what selectLevelOne and onEventMainThread test.
                CourseGroupLevelResp.CourseGroupLevelOne temp = new CourseGroupLevelResp.CourseGroupLevelOne();
                temp.setCate_id("");
                if (isAdded()) {
                    temp.setTitle(getString(R.string.all_category));
                } else {
                    temp.setTitle("全部类别");

                }
                temp.setIsSelected(false);
                courseLevelOnes.add(temp);

                courseLevelOnes.addAll(response.getData().getLists());
                // Example: 3 groups from the server give a list of 4, so index 1 (the first real
                // group) is marked and its children are shown. An empty list gives only the "all"
                // entry, and the right list and header keep their old content.
                if (courseLevelOnes.size() > 1) {
                    courseLevelOnes.get(1).setIsSelected(true);
                }
                levelOneAdapter.addAll(courseLevelOnes);

                if (courseLevelOnes.size() > 1) {
                    levelTwoAdapter.clear();

                    selectedLevelOne = courseLevelOnes.get(1);
                    headerView.setText(withAllPrefix(selectedLevelOne.getTitle()));
                    showLevelTwoItems(selectedLevelOne);
                }

                // The flag is set after the call, so a second apply from the network does not
                // dispatch openSelfPage again.
                if (!initialized) {
                    openSelfPage();
                    initialized = true;
                }
            }
        }
    }

    /**
     * type goes into the bundle under "id" and the level-two object under "data"; a null object
     * sends nothing. controller is used unchecked, so this must run between onCreate and
     * onDestroy.
     */
    private void forwardToCourseLib(int type, CourseGroupLevelResp.CourseGroupLevelTwo serializable) {
        if (serializable != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", type);
            bundle.putString("page", ActivityCourseLib.class.getCanonicalName());
            bundle.putSerializable("data", serializable);
            GreekRequest request = new GreekRequest.Builder().withAction(ForwardCommand.class.getCanonicalName()).
                    withMode(GreekRequest.MODE.SYNC).
                    withParams(bundle).
                    build();
            // SYNC mode with the application object as the context.
            controller.dispatch(app, request);

        }
    }

    /**
     * Sends a forward request that names this fragment's class as "page", with no id or data; it
     * is skipped if the controller is already released.
     */
    private void openSelfPage() {
        Bundle bundle = new Bundle();
        bundle.putString("page", FragmentPullDownCourse.class.getCanonicalName());
        GreekRequest request = new GreekRequest.Builder().withAction(ForwardCommand.class.getCanonicalName()).
                withMode(GreekRequest.MODE.SYNC).
                withParams(bundle).
                build();
        if (controller != null) {
            controller.dispatch(app, request);
        }
    }

    /**
     * Each level-two item carries its level-one group, which CourseLibFragment reads for the
     * toolbar and the menu title.
     */
    private void showLevelTwoItems(CourseGroupLevelResp.CourseGroupLevelOne one) {
        // Each child's back-reference is set to its group before the children are handed to the
        // adapter.
        if (one.getSub() != null) {
            for (CourseGroupLevelResp.CourseGroupLevelTwo two : one.getSub()) {
                two.setOneLevelCourse(one);
            }
        }
        levelTwoAdapter.addAll(one.getSub());
    }

    /**
     * Example: a group titled "Java" gives a header of "全部Java".
     */
    public String withAllPrefix(String text) {
        return "全部" + text;
    }

    /**
     * Finds the first left-column group whose title equals the message's level-one title, so
     * duplicate titles resolve to the earliest. The "all" entry and unmatched titles change
     * nothing. A match redraws both columns but leaves selectedLevelOne and the header text as
     * they were.
     */
    public void onEventMainThread(CourseGroupLevelResp.CourseGroupLevelTwo msg) {
        if (msg != null) {

            CourseGroupLevelResp.CourseGroupLevelOne one = null;
            for (int i = 0; i < levelOneAdapter.getCount(); i++) {
                CourseGroupLevelResp.CourseGroupLevelOne temp = levelOneAdapter.getItem(i);
                if (temp.getTitle().equals(msg.getOneLevelCourse().getTitle())) {
                    one = temp;
                    break;
                }
            }

            if (one != null && !TextUtils.isEmpty(one.getCate_id())) {

                levelTwoAdapter.clear();

                showLevelTwoItems(one);

                for (int i = 0; i < levelOneAdapter.getCount(); i++) {
                    levelOneAdapter.getItem(i).setIsSelected(false);
                }
                one.setIsSelected(true);
                levelOneAdapter.notifyDataSetChanged();
            }
        }
    }
}
