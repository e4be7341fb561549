/*
 * Lets the user pick lessons of one course and queue them for offline download, showing how full
 * device storage is. The lessons, course id, title and image come in through the fragment
 * arguments in onCreate, and bindViews fills the list and wires the confirm, select-all and
 * item-click handlers. registerEvents starts a background storage check through the event bus and
 * dispatches a persist request. The adapter is filled only when a CourseDetailListEvent from "db"
 * arrives. The confirm handler checks free storage, login, network and the mobile-data setting in
 * that order before anything is queued.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.download.DataService;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.mail.DeviceUtils;
import com.brinevia.geekacademy.component.network.NetworkUtils;
import com.brinevia.geekacademy.controller.command.persist.PersistDownloadCommand;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.CourseDetailListEvent;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.core.SettingsStore;
import com.brinevia.geekacademy.model.entityV3.CourseDetailV3;
import com.brinevia.geekacademy.polyv.download.DownloadDisplayCenterActivity;
import com.brinevia.geekacademy.protocol.SelectingState;
import com.brinevia.geekacademy.ui.activity.ActivityLogin;
import com.brinevia.geekacademy.ui.activity.ActivityVIP;
import com.brinevia.geekacademy.ui.adapter.CourseDownloadSelectorAdapter;
import com.brinevia.geekacademy.ui.dialog.AlertDialogFragment;
import com.brinevia.geekacademy.ui.dialog.ConfirmDialog;
import com.brinevia.geekacademy.ui.presentor.EmptyStatePresenter;
import com.brinevia.geekacademy.ui.presentor.PagePresenter;
import com.brinevia.geekacademy.ui.view.DefaultListEmptyLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DownloadSelectorFragment extends BaseFragment {

    ListView listView;
    TextView categoryTitle;
    CourseDownloadSelectorAdapter selectorAdapter;
    Button confirmButton;
    Button selectAllButton;
    View actionLayout;

    /**
     * Taken from the "course_data" argument; its size becomes lessonCount, which is passed as text
     * to every DataService.startDownload call.
     */
    ArrayList<CourseDetailV3.Lesson> lessons;
    String courseId;
    String courseTitle;
    String courseImage;
    /**
     * Set only by onEventAsync, so until the storage check finishes it stays 0 and every confirm
     * tap hits the low-storage dialog.
     */
    double availableStorage = 0;

    TextView storageSizeTips;
    ProgressBar progressBar;

    EmptyStatePresenter emptyLayoutPresenter;

    int lessonCount;
    boolean allowMobileDownload;
    /**
     * Mirrors the select-all button label: true shows "取消全选", false shows "全选".
     */
    public boolean allSelected = false;

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_download_selector_list;
    }

    @Override
    protected boolean usesController() {
        return true;
    }

    @Override
    protected void onPreInit() {
        // Registers the command that submitPersistRequest later dispatches by its canonical class
        // name.
        PersistDownloadCommand persistDownloadCommand = new PersistDownloadCommand();
        controller.register(persistDownloadCommand);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Unchecked cast of the serialized list; when it is missing, the host activity is finished
        // and the title, image, count and mobile-download flag are left unset.
        lessons = (ArrayList<CourseDetailV3.Lesson>) bundle.getSerializable("course_data");
        courseId = bundle.getString("cid");
        if (lessons == null) {
            getActivity().finish();
        } else {
            courseTitle = bundle.getString("courseTitle");
            courseImage = bundle.getString("courseImg");
            lessonCount = lessons.size();
            // Read once at creation, so a change to the mobile-download setting is only seen when
            // the fragment is created again.
            allowMobileDownload = new SettingsStore(getActivity()).isDownloadUnderMobile();
        }
    }

    @Override
    public void bindViews(View view) {
        listView = (ListView) view.findViewById(R.id.list);
        categoryTitle = (TextView) view.findViewById(R.id.course_category_title);
        DefaultListEmptyLayout emptyLayout = (DefaultListEmptyLayout) view.findViewById(R.id.empty);
        listView.setEmptyView(emptyLayout);
        emptyLayoutPresenter = new EmptyStatePresenter();
        emptyLayoutPresenter.attachPage(emptyLayout);
        selectorAdapter = new CourseDownloadSelectorAdapter(getActivity());
        listView.setAdapter(selectorAdapter);
        categoryTitle.setText(courseTitle);
        actionLayout = view.findViewById(R.id.action_layout);

        confirmButton = (Button) view.findViewById(R.id.btn_confirn);
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // at least 50 MB of free storage is required
                if (availableStorage < 5.24288E7) {
                    new ConfirmDialog("提示", "手机存储容量不足，请清理下手机存储容量再试！", new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).show(getFragmentManager(), "storage_space");
                    return;
                }

                // A guest gets the login prompt from releaseController, and nothing is queued.
                if (!ModelFacade.getInstance().isLoggedIn()) {
                    releaseController();

                    return;
                }
                NetworkUtils.NetworkState nws = NetworkUtils.getNetworkState(getActivity());
                // With no connection only a notice is shown; its two callbacks do nothing.
                if (NetworkUtils.NetworkState.NOTHING.equals(nws)) {
                    new ConfirmDialog("提示", "未连接网络，无法下载", new ConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                        }

                        @Override
                        public void onCancel() {
                        }
                    }).show(getFragmentManager(), "download");

                    return;
                }
                // Any connected network other than WiFi needs confirmation unless mobile download
                // is enabled; only the positive button goes on to startDownloads.
                if (!NetworkUtils.NetworkState.WIFI.equals(nws) && !allowMobileDownload) {
                    new AlertDialogFragment(
                            "提示",
                            "兄弟，当前网络为移动网络，你确定继续",
                            new AlertDialogFragment.AlertClickListener() {
                                @Override
                                public void onPositiveClick() {
                                    startDownloads();
                                }

                                @Override
                                public void onNegativeClick() {

                                }
                            }).show(getFragmentManager(), "download");
                    return;
                }
                startDownloads();
            }


            // Queues every lesson returned by selectorAdapter.getSelectedItems(). The first lesson
            // with isVideo_download() false stops the loop and shows the VIP dialog. Lessons
            // before it have already been queued, and the activity stays open.
            void startDownloads() {
                List<CourseDetailV3.Lesson> downloadList = selectorAdapter.getSelectedItems();
                int count = 0;
                if (downloadList.size() > 0) {
                    for (CourseDetailV3.Lesson lesson : downloadList) {
                        if (!lesson.isVideo_download()) {
                            initController();
                            return;
                        }
                        DataService.startDownload(getActivity(), lesson, lessonCount + "", courseImage, courseTitle, courseId);
                        ++count;
                    }
                    // count covers only the lessons actually queued. For example, three selected
                    // lessons that all allow download give "3个视频已加入后台离线", and then the activity
                    // closes.
                    String msg = String.format("%d个视频已加入后台离线", count);
                    AppUtils.postEvent(msg);
                    getActivity().finish();
                } else {
                    AppUtils.postEvent("先选点视频吧");
                }
            }
        });
        selectAllButton = (Button) view.findViewById(R.id.btn_select_all);
        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Flips the flag, relabels the button and pushes the same state to every row
                // through the adapter.
                allSelected = !allSelected;
                selectAllButton.setText(allSelected ? "取消全选" : "全选");
                selectorAdapter.selectAll(allSelected);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                selectorAdapter.toggleSelection(position);

                // After the tap, the button follows the adapter: ALL forces the flag true and NONE
                // forces it false. Any other state leaves them as they are, so unticking one row
                // after select-all still shows "取消全选".
                SelectingState state = selectorAdapter.getSelectionState();
                if (state.equals(SelectingState.ALL)) {
                    if (!allSelected) {
                        allSelected = !allSelected;
                        selectAllButton.setText(allSelected ? "取消全选" : "全选");
                    }
                } else if (state.equals(SelectingState.NONE)) {
                    if (allSelected) {
                        allSelected = !allSelected;
                        selectAllButton.setText(allSelected ? "取消全选" : "全选");
                    }
                }
            }
        });
        storageSizeTips = (TextView) view.findViewById(R.id.tv_storage_size_tips);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
    }

    @Override
    public void registerEvents() {
        EventBusHolder.getInstance().register(DownloadSelectorFragment.this);
        // Posted right after registering so that this fragment's own onEventAsync handler receives
        // it.
        EventBusHolder.getInstance().post(new StorageCheckEvent());

        // Sends the lesson list with method code 7, keyed by the course title.
        submitPersistRequest(lessons, 7);
    }


    /**
     * Runs off the main thread, following the EventBus handler naming. Unless internal saving is
     * chosen and an SD card path exists, it measures that path, and it falls back to the external
     * storage totals. It then stores the free bytes and posts formatted figures. For example, 64
     * GB total with 16 GB free gives 48 GB used and a ratio of 0.75.
     */
    public void onEventAsync(StorageCheckEvent event) {
        double totalSpace = 0;
        double availableSpace = 0;
        String dir = null;
        if (!new SettingsStore(getActivity()).isSaveInternal()
                && !TextUtils.isEmpty(dir = DeviceUtils.getExternalSdcardPath(getActivity()))) {
            availableSpace = DeviceUtils.getAvailableBytes(dir);
            totalSpace = DeviceUtils.getTotalBytes(dir);
        }

        // Also covers an SD card path that reports a total of zero or less.
        if (totalSpace <= 0) {
            availableSpace = DeviceUtils.getExternalAvailableSize();
            totalSpace = DeviceUtils.getExternalTotalSize();
        }
        availableStorage = availableSpace;
        double used = totalSpace - availableSpace;
        // If both totals come back as 0, the ratio is 0/0, which is NaN.
        EventBusHolder.getInstance().post(new StorageInfo(DeviceUtils.formatSize(availableSpace), DeviceUtils.formatSize(used), used / totalSpace));
    }

    public void onEventMainThread(StorageInfo event) {
        // The format string gets usedSpace first and then totalSpace, which holds the formatted
        // free space.
        storageSizeTips.setText(getActivity().getResources().getString(R.string.storage_usgae_info, event.usedSpace, event.totalSpace));
        // A ratio of 0.75 gives 75; a NaN ratio casts to 0.
        progressBar.setProgress((int) (event.usageRatio * 100));
    }

    static class StorageCheckEvent {
    }

    /**
     * Carries the formatted storage text from the background check to the main-thread handler.
     */
    static class StorageInfo {
        String totalSpace;
        String usedSpace;
        double usageRatio;

        public StorageInfo(String availableSpace, String totalSpace, double usageRatio) {
            // The first argument, which the caller passes as the formatted free space, goes into
            // totalSpace. The second, the formatted used space, goes into usedSpace.
            this.totalSpace = availableSpace;
            this.usedSpace = totalSpace;
            this.usageRatio = usageRatio;
        }
    }

    @Override
    public void unregisterEvents() {
        EventBusHolder.getInstance().unregister(this);
    }

    /**
     * Shows the annual-VIP notice; confirming opens ActivityVIP, and cancelling does nothing.
     */
    final void initController() {
        ConfirmDialog dialog = new ConfirmDialog("注意", "兄弟，下载视频是年VIP用户的特权哦", new ConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                startActivity(new Intent(getActivity(), ActivityVIP.class));
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.setPositiveText("现在去升级");
        dialog.show(getFragmentManager(), "yvip");
    }

    /**
     * Shows the login prompt; the positive button opens ActivityLogin with the "download_selector"
     * source tag.
     */
    final void releaseController() {
        new AlertDialogFragment(
                "提示",
                getResources().getString(R.string.no_login_dialog_tips),
                new AlertDialogFragment.AlertClickListener() {
                    @Override
                    public void onPositiveClick() {
                        ActivityLogin.start(getActivity(), "download_selector");
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                }).show(getFragmentManager(), "loginEditor");
    }

    /**
     * Packs the data, method code and course-title key into a Bundle. This is dispatched as a
     * REALM-mode request with no network call and priority 8.
     */
    private void submitPersistRequest(Serializable data, int method) {
        Bundle params = new Bundle();
        params.putSerializable("data", data);
        params.putSerializable("method", method);
        params.putSerializable("key", courseTitle);
        GreekRequest request = new GreekRequest.Builder()
                .withAction(PersistDownloadCommand.class.getCanonicalName())
                .withMode(GreekRequest.MODE.REALM)
                .withParams(params)
                .withNetworkRequest(false)
                .withPriority(8)
                .build();
        controller.dispatch(app, request);
    }

    public void onEventMainThread(CourseDetailListEvent event) {
        // On failure the action bar is hidden and the empty view shows that nothing can be taken
        // offline.
        if (event.getException() != null) {
            AppUtils.postEvent("获取课时列表失败");
            actionLayout.setVisibility(View.GONE);
            emptyLayoutPresenter.showEmpty("没有可离线的课程", null);
            return;
        }

        // Events from any source other than "db" are ignored. The list is replaced and the action
        // bar is shown only if rows exist. The empty view, which appears only while the adapter is
        // empty, opens the download centre when tapped.
        if ("db".equals(event.getFrom())) {
            selectorAdapter.clear();
            selectorAdapter.addAll(event.getData());
            selectorAdapter.notifyDataSetChanged();
            actionLayout.setVisibility(selectorAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
            emptyLayoutPresenter.showEmpty("请到离线中心查看已离线的课程", new PagePresenter.ClickCallback() {
                @Override
                public void onViewClick(View view) {
                    Intent intent = new Intent(getActivity(), DownloadDisplayCenterActivity.class);
                    startActivity(intent);
                }
            });
        }
    }
}
