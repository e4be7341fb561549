/*
 * Shows the downloaded items of one course, named by the "title" argument, and lets the user play,
 * select and delete them. Reads and deletes go out as PersistDownloadCommand requests through the
 * controller. Their results come back on the event bus to onEventMainThread, which fills the
 * adapter sorted by location and restarts items in state "2". Edit mode is held in editMode and
 * changed only by toggleEditMode; it decides what the navigation icon, back press and item taps
 * do. Bulk delete goes through the presenter and reloads when finished, while single-item delete
 * starts from a DeleteCourseDownloadEvent and reloads when its operation-4 result arrives.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.download.DataService;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.umeng.UmengEvents2;
import com.brinevia.geekacademy.controller.command.SignedRequestCommand;
import com.brinevia.geekacademy.controller.command.persist.PersistDownloadCommand;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.controller.corev2.SimpleCallback;
import com.brinevia.geekacademy.controller.event.DeleteCourseDownloadEvent;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.entity.CourseDownload;
import com.brinevia.geekacademy.model.entity.CourseDownloadItemData;
import com.brinevia.geekacademy.ui.activity.ActivityDetail;
import com.brinevia.geekacademy.ui.activity.BaseActivity;
import com.brinevia.geekacademy.ui.adapter.CourseDownloadAdapter2;
import com.brinevia.geekacademy.ui.dialog.AlertDialogFragment;
import com.brinevia.geekacademy.ui.presentor.DownloadPresenter;
import com.brinevia.geekacademy.ui.presentor.ValueCallback;
import com.brinevia.geekacademy.ui.view.BaseListEmptyLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DownloadCourseListFragment extends CachedViewFragment<DownloadPresenter>
        implements Toolbar.OnMenuItemClickListener, CompoundButton.OnCheckedChangeListener {

    Toolbar toolbar;
    CheckBox selectAllCheckBox;
    View actionLayout;
    View toolbarLayout;
    /**
     * Set to the first CourseDownload returned by a type-1 query that has results; its title is
     * the prefix of the key used for single-item deletes.
     */
    CourseDownload courseDownload;
    CourseDownloadAdapter2 adapter = null;
    BaseListEmptyLayout emptyLayout;//空页面
    Button deleteButton;
    /**
     * Taken from the "title" argument and used in several places: toolbar title, adapter argument,
     * query key, presenter key and the key passed to DataService.
     */
    String courseTitle;//课程标题 用于标记key
    String courseDownloadedUri;//课程链接
    /**
     * Flipped only in toggleEditMode; read by the navigation click, back press and list item click
     * to pick between edit-mode and normal behaviour.
     */
    boolean editMode = false;

    ListView listView = null;

    @Override
    protected Class<? extends DownloadPresenter> getPresenterClass() {
        return DownloadPresenter.class;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_download_course_list;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must happen before any request is dispatched, because results are delivered
        // only to registered subscribers; it is undone in onDestroy.
        EventBusHolder.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHolder.getInstance().unregister(this);
    }

    @Override
    protected void onViewInflated(View view, Bundle savedInstanceState) {
        // 标题
        courseTitle = getArguments().getString("title");

        toolbarLayout = view.findViewById(R.id.common_toolbar);
        toolbarLayout.setVisibility(View.VISIBLE);
        FloatingActionButton floatingActionButton = (FloatingActionButton)view.findViewById(R.id.floating_action_button);
        floatingActionButton.setVisibility(View.INVISIBLE);

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbar.setTitle(courseTitle);
        // While editing, the navigation icon leaves edit mode instead of leaving the screen, the
        // same as onBackPressed.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (editMode) {
                    toggleEditMode();
                } else {
                    getActivity().onBackPressed();
                }
            }
        });
        toolbar.setOnMenuItemClickListener(this);
        actionLayout = view.findViewById(R.id.action_layout);
        actionLayout.setVisibility(View.GONE);
        deleteButton = (Button) view.findViewById(R.id.btn_delete_selected);
        // The label starts at zero because nothing is selected before edit mode is first entered.
        deleteButton.setText(getString(R.string.delete_selected, 0));
        listView = (ListView) view.findViewById(R.id.list);
        emptyLayout = (BaseListEmptyLayout) view.findViewById(R.id.empty_layout);
        // The list view shows emptyLayout by itself whenever the adapter count is 0, so every
        // empty state below is drawn by configuring emptyLayout.
        listView.setEmptyView(emptyLayout);

        adapter = new CourseDownloadAdapter2(app, courseTitle);
        listView.setAdapter(adapter);

        //加载课程列表
        loadCourseList(null, 1);
        //设置空显示页面
        emptyLayout.setErrorType(3);
        selectAllCheckBox = (CheckBox) view.findViewById(R.id.checkbox_select_all);
        // This listener is detached and reattached in the 10086 callback, so that changing the box
        // from code does not run onCheckedChanged.
        selectAllCheckBox.setOnCheckedChangeListener(this);
        view.findViewById(R.id.group_select_all).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Tapping anywhere on the select-all row toggles the box, which then runs
                // onCheckedChanged as if the box itself were tapped.
                selectAllCheckBox.toggle();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // With nothing selected, a prompt is posted and no confirmation dialog opens.
                if (adapter.getSelectedCount() == 0) {
                    AppUtils.postEvent(R.string.please_select_course);
                    return;
                }

                // On confirm, the tip dialog is shown and every background download of the course
                // is cancelled. The selected titles are then handed to the presenter, and edit
                // mode is left at once without waiting for the result.
                new AlertDialogFragment("提示", "您是否要删除课程？", new AlertDialogFragment.AlertClickListener() {
                    @Override
                    public void onPositiveClick() {
                        ((BaseActivity) getActivity()).showDefaultTip();
                        //取消后台下载
                        clearDownloads();

                        List<CourseDownloadItemData> selectedItems = adapter.getSelectedItems();
                        // Index i of this array holds the title of selectedItems.get(i), so the
                        // order follows the adapter's selection order.
                        String[] courseDownloadedTitles = new String[selectedItems.size()];

                        for (int i = 0; i < selectedItems.size(); i++) {
                            CourseDownloadItemData courseDownloadItemData = selectedItems.get(i);
                            courseDownloadedTitles[i] = courseDownloadItemData.getItemCourseDownloadedTitle();
                        }

                        // onSuccess and onException are empty, and only onFinish acts. It hides
                        // the tip, drops the selection and runs a fresh type-1 query, so the list
                        // is rebuilt whether the delete worked or not.
                        SimpleCallback<Object> callback = new SimpleCallback<Object>() {

                            @Override
                            public void onSuccess(Object data) {
                            }

                            @Override
                            public void onException(Response error) {

                            }

                            @Override
                            public void onFinish() {
                                ((BaseActivity) getActivity()).dismissTipDialog();
                                adapter.clearSelection();
                                loadCourseList(null, 1);
                            }
                        };

                        presenter.downloadCourseItems(courseTitle, courseDownloadedTitles, callback);

                        toggleEditMode();
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                }).show(getChildFragmentManager(), "delete");


            }
        });

        // In edit mode a tap is passed to the adapter as action 1. Otherwise an item opens only
        // when its state is "1" and its file path exists on disk; any other item shows the
        // download hint.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                if (editMode) {
                    adapter.onItemAction(1, view, position);
                } else {
                    // Example: an item in state "1" whose file was removed outside the app fails
                    // the exists() check and shows need_download_tips rather than launching
                    // playback.
                    CourseDownloadItemData item = adapter.getItem(position);

                    // 判断文件是否存在
                    if ("1".equals(item.getItemCourseDownloadedState()) && new File(item.getItemCourseDownloadedFile()).exists()) {
                        UmengEvents2.trackEvent(getActivity(), "event_video", "下载课程进入");
                        ActivityDetail.launchDownload(getActivity(), courseTitle, item.getItemCourseDownloadedTitle(), item.getItemCourseDownloadedFile());
                    } else {
                        AppUtils.postEvent(R.string.need_download_tips);
                    }
                }
            }
        });

        // Keeps the delete label and select-all box in step with the adapter's selection count.
        // With 5 items, 3 selected gives delete_selected(3) and an unchecked box, and 5 selected
        // gives delete_all(5) and a checked box. The listener is detached while the box is set, so
        // setAllChecked does not overwrite the user's own selection.
        presenter.registerCallback(10086, new ValueCallback() {
            @Override
            public void accept(Object data) {
                int count = adapter.getSelectedCount();
                // With an empty adapter, 0 < 0 is false, so the delete_all branch runs and the box
                // is checked.
                if (count < adapter.getCount()) {
                    deleteButton.setText(getString(R.string.delete_selected, count));
                    if (selectAllCheckBox.isChecked()) {
                        selectAllCheckBox.setOnCheckedChangeListener(null);
                        selectAllCheckBox.setChecked(false);
                        selectAllCheckBox.setOnCheckedChangeListener(DownloadCourseListFragment.this);
                    }
                } else {
                    deleteButton.setText(getString(R.string.delete_all, count));
                    if (!selectAllCheckBox.isChecked()) {
                        selectAllCheckBox.setOnCheckedChangeListener(null);
                        selectAllCheckBox.setChecked(true);
                        selectAllCheckBox.setOnCheckedChangeListener(DownloadCourseListFragment.this);
                    }
                }
            }
        });
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        // Checking selects every row and labels the button with the full count; unchecking clears
        // every row and resets the label to zero.
        if (isChecked) {
            selectAllCheckBox.setText(R.string.un_select_all);
            adapter.setAllChecked(true);
            deleteButton.setText(getResources().getString(R.string.delete_all, adapter.getCount()));
        } else {
            selectAllCheckBox.setText(R.string.select_all);
            adapter.setAllChecked(false);
            deleteButton.setText(getResources().getString(R.string.delete_selected, 0));
        }
    }

    /**
     * Builds a method-6 request keyed by course_title; an event with operation 6 makes
     * onEventMainThread reload the list.
     */
    private void deleteCourse(String courseName) {
        Bundle params = new Bundle();
        params.putSerializable("method", 6);
        params.putString("course_title", courseName);

        GreekRequest request = new GreekRequest.Builder()
                .withAction(PersistDownloadCommand.class.getCanonicalName())
                .withMode(GreekRequest.MODE.REALM)
                .withParams(params)
                .withNetworkRequest(false)
                .withPriority(8)
                .build();

        controller.dispatch(app, request);
    }

    @Override
    protected boolean usesController() {
        return true;
    }

    @Override
    protected void onPreInit() {
        super.onPreInit();
        // Both commands are registered before any dispatch, since requests name their handler by
        // PersistDownloadCommand's canonical class name.
        controller.register(new PersistDownloadCommand());
        controller.register(new SignedRequestCommand());
    }

    //加载课程列表
    private void loadCourseList(String key, int type) {
        // Called with type 1 and a null key to list items, and with type 4 and a "course::item"
        // key from the single-item delete dialog; query is always 1 here.
        Bundle params = new Bundle();
        params.putSerializable("data", key);
        params.putSerializable("method", type);
        params.putSerializable("key", courseTitle);
        params.putSerializable("query", 1);

        // The request runs locally in REALM mode with no network call, at priority 8; its result
        // arrives later as a PersistDownloadEvent.
        GreekRequest request = new GreekRequest.Builder()
                .withAction(PersistDownloadCommand.class.getCanonicalName())
                .withMode(GreekRequest.MODE.REALM)
                .withParams(params)
                .withNetworkRequest(false)
                .withPriority(8)
                .build();

        controller.dispatch(app, request);
    }

    /**
     * Receives every PersistDownloadEvent on the main thread and always hides the tip dialog
     * first.
     */
    public void onEventMainThread(PersistDownloadCommand.PersistDownloadEvent event) {
        Throwable throwable = event.getException();
        //取消加载Dialog
        ((BaseActivity) getActivity()).dismissTipDialog();
        //异常
        if (throwable != null) {
            //出现异常
            JkLogger.errorThrowable(Developer.TIANXI, Module.FRAGMENT, throwable);
            // On failure the empty view shows the no-courses message, and releaseController hides
            // the menu if the adapter is empty.
            emptyLayout.setErrorType(4);
            emptyLayout.setErrorMessage(getResources().getString(R.string.no_download_course_found));
            releaseController();
        } else {
            int type = event.getQueryState();
            int operation = event.getOperation();
            // Only operation 1 with query state 1 fills the list. Operations 4 and 6 trigger a new
            // type-1 load, and any other combination is ignored.
            if (operation == 1 && type == 1) {
                List<CourseDownload> courseDownloads = (List<CourseDownload>) event.getResult();
                // A null or empty result clears the adapter, lets releaseController clear the menu
                // and leave edit mode, then sets up the tap-to-retry empty view.
                if (courseDownloads == null || courseDownloads.size() == 0) {
                    // 为空释放一次 重新绘制一次
                    adapter.clear();
                    adapter.notifyDataSetChanged();
                    releaseController();
                    initController();
                    return;
                }
                adapter.clear();
                // Only the first returned record is shown; any further entries in the list are
                // ignored.
                courseDownload = courseDownloads.get(0);
                List<CourseDownloadItemData> datas = courseDownload.getDatas();
                List<CourseDownloadItemData> results = new ArrayList<>();
                // Every item is kept. Items in state "2" are passed to
                // DataService.startItemDownload, so each reload asks again for their download to
                // run.
                for (CourseDownloadItemData data : datas) {
                    String courseState = data.getItemCourseDownloadedState();
                    //添加到集合中
                    results.add(data);
                    //下载中状态
                    if ("2".equals(courseState)) {
                        DataService.startItemDownload(getActivity(), data, courseTitle);
                    }
                }

                // Sorted in ascending order by getItemCourseDownloadedLocation using its own
                // compareTo, before the adapter sees the list.
                Collections.sort(results, new Comparator<CourseDownloadItemData>() {

                    @Override
                    public int compare(CourseDownloadItemData lhs, CourseDownloadItemData rhs) {
                        return lhs.getItemCourseDownloadedLocation().compareTo(rhs.getItemCourseDownloadedLocation());
                    }
                });
                //加载数据
                adapter.addAll(results);
                courseDownloadedUri = courseDownload.getCourseDownloadedUri();
                adapter.notifyDataSetChanged();
                // Runs after the adapter is filled, so the menu is inflated or cleared according
                // to the new count.
                releaseController();
                //课程列表为空
                if (adapter.isEmpty()) {
                    // Reached when the record exists but its item list is empty, so the retry view
                    // is set up just as for an empty result.
                    initController();
                }
            } else if (operation == 4 || operation == 6) {
                //重新加载数据
                loadCourseList(null, 1);
            }
        }
    }

    /**
     * Puts the empty view into state 4 with the no-courses message. A tap on it runs a type-1
     * query and switches back to state 3, the state set when the first load starts.
     */
    private void initController() {
        emptyLayout.setErrorType(4);
        emptyLayout.setErrorMessage(getResources().getString(R.string.no_download_course_found));
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                loadCourseList(null, 1);
                emptyLayout.setErrorType(3);
            }
        });
    }

    @Override
    @Instrumented
    public boolean onMenuItemClick(MenuItem item) {
        VdsAgent.onMenuItemClick(this, item);
        // An empty list only posts a notice; edit mode is still toggled and the click is still
        // reported as handled.
        if (adapter.getCount() <= 0) {
            AppUtils.postEvent("没有离线课程");
        }
        toggleEditMode();

        VdsAgent.handleClickResult(new Boolean(true));
        return true;
    }

    /**
     * Syncs the menu with the adapter: the edit menu is inflated once when items exist, and
     * removed when none do.
     */
    private void releaseController() {
        //课程全部删除状态 取消编辑 任然存在课程列表
        if (adapter.getCount() > 0) {
            //菜单 编辑下载
            if (toolbar.getMenu().findItem(R.id.edit_download) == null) {
                toolbar.inflateMenu(R.menu.menu_download);
            }
        } else {
            if (editMode) {
                // toggleEditMode inflates the menu if it is missing, so the clear must come after
                // it for the toolbar to end up empty.
                toggleEditMode();
            }

            //为空隐藏菜单
            toolbar.getMenu().clear();
        }
    }

    @Override
    public boolean onBackPressed() {
        // While editing, back only leaves edit mode and reports the press as handled; otherwise
        // the superclass decides.
        boolean handled = false;
        if (editMode) {
            toggleEditMode();
            handled = true;
        } else {
            handled = super.onBackPressed();
        }
        return handled;
    }

    public void onEventMainThread(DeleteCourseDownloadEvent event) {

        // Asks for confirmation, then cancels the item's download by cid and seq unless its state
        // is "1". It then sends a method-4 request whose key joins course and item titles with
        // "::". For example, course "Java" and item "Lesson 3" give "Java::Lesson 3".
        final CourseDownloadItemData item = event.getResult();

        AlertDialogFragment fragment = new AlertDialogFragment("提示", "您是否要删除该课程？", new AlertDialogFragment.AlertClickListener() {
            @Override
            public void onPositiveClick() {
                if (!"1".equals(item.getItemCourseDownloadedState()))
                    DataService.cancelItem(getActivity(), item.getCid(), item.getSeq());

                loadCourseList(courseDownload.getCourseDownloadedTitle() + "::" + item.getItemCourseDownloadedTitle(), 4);
            }

            @Override
            public void onNegativeClick() {

            }
        });
        fragment.show(getChildFragmentManager(), "delete");
    }

    /**
     * Flips the mode, ensures the edit menu exists and retitles it, shows or hides the action bar
     * and tells the adapter. It then sets the label from the current selection; with 0 items and 0
     * selected, num equals the count, so delete_all(0) is shown.
     */
    private void toggleEditMode() {
        editMode = !editMode;
        //菜单 编辑下载
        if (toolbar.getMenu().findItem(R.id.edit_download) == null) {
            toolbar.inflateMenu(R.menu.menu_download);
        }
        MenuItem menuItem = toolbar.getMenu().findItem(R.id.edit_download);
        menuItem.setTitle(editMode ? R.string.edit_done : R.string.edit_download);
        actionLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
        adapter.setEditing(editMode);
        int num = adapter.getSelectedCount();
        //加载选中课程数量
        deleteButton.setText(getResources().getString(num == adapter.getCount() ? R.string.delete_all : R.string.delete_selected, num));
    }

    /**
     * Cancels every background download of the whole course, not only the selected ones, and does
     * so only when the list has items.
     */
    private void clearDownloads() {
        if (!adapter.isEmpty()) {
            DataService.cancelCourse(getActivity(), courseTitle);
        }
    }
}
