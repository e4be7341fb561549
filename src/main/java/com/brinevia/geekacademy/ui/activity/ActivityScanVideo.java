/*
 * Shows used and free space for internal and, when present, external storage, and moves cached
 * videos between them. Capacity is measured off the UI thread: registerNetworkReceiver posts a
 * MoveStateEvent, onEventAsync builds a StorageInfo and posts it back, and
 * onEventMainThread(StorageInfo) fills the panels. A move runs after the confirm dialog.
 * unregisterNetworkReceiver flips the SettingsStore save location first, then dispatches a
 * PersistDownloadCommand request. The ScanAndMoveFileEvent it produces either refreshes the panels
 * for the new location or flips the setting back on error. Without an external card path, the
 * external panel, the indicators and the move button are hidden.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.cache.ImageCacheManager;
import com.brinevia.geekacademy.component.mail.DeviceUtils;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.command.persist.PersistDownloadCommand;
import com.brinevia.geekacademy.controller.core.CommandDispatcher;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.controller.event.ScanAndMoveFileEvent;
import com.brinevia.geekacademy.model.core.SettingsStore;
import com.brinevia.geekacademy.ui.dialog.AlertDialogFragment;

import de.greenrobot.event.SubscriberExceptionEvent;

public class ActivityScanVideo extends BaseActivity implements View.OnClickListener {

    Button scanButton;

    TextView internalPathText;

    TextView externalPathText;

    ProgressBar internalProgress;

    ProgressBar externalProgress;

    TextView internalCapacityText;

    TextView externalCapacityText;

    View internalIndicator;

    View externalIndicator;

    /**
     * Holds whether videos are saved internally. The move flips it before dispatching and flips it
     * back when the move reports an exception.
     */
    SettingsStore storageSwitch;

    View externalContainer;

    /**
     * Filled with String.format; capacityFormat takes the total size label first, then the free
     * size label.
     */
    static final String storagePathFormat = "存储路径:%s";

    static final String capacityFormat = "共%s，剩余%s";

    /**
     * This screen uses no presenter.
     */
    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);

        int id = item.getItemId();

        if (id == android.R.id.home) {
            finish();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }

        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_file);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Both panels use the same child ids, so each lookup is scoped to its container; label is
        // reused for the second panel's title.
        View internalContaner = findViewById(R.id.container_internal);

        TextView label = (TextView) internalContaner.findViewById(R.id.tv_storage_type);

        label.setText("手机内存卡");

        internalPathText = (TextView) internalContaner.findViewById(R.id.tv_path_info);

        internalCapacityText = (TextView) internalContaner.findViewById(R.id.tv_capacity_info);

        internalProgress = (ProgressBar) internalContaner.findViewById(R.id.progress);

        externalContainer = findViewById(R.id.container_external);

        label = (TextView) externalContainer.findViewById(R.id.tv_storage_type);

        label.setText("外置存储卡");

        externalPathText = (TextView) externalContainer.findViewById(R.id.tv_path_info);

        externalCapacityText = (TextView) externalContainer.findViewById(R.id.tv_capacity_info);

        externalProgress = (ProgressBar) externalContainer.findViewById(R.id.progress);

        internalIndicator = findViewById(R.id.view_internal_indicator);

        externalIndicator = findViewById(R.id.view_external_indicator);

        scanButton = (Button) findViewById(R.id.btn_scan);

        scanButton.setOnClickListener(this);

        storageSwitch = new SettingsStore(this);

        // Highlights the currently saved location before any measurement arrives.
        showStorageSelection(storageSwitch.isSaveInternal());


        // Despite its name, this only hides the external-card controls when no external card path
        // is found.
        applyStatusBarTint();

        // Starts the first capacity measurement through the event bus.
        registerNetworkReceiver();
    }

    private void applyStatusBarTint() {
        if (TextUtils.isEmpty(DeviceUtils.getExternalSdcardPath(this))) {

            externalContainer.setVisibility(View.GONE);

            findViewById(R.id.ll_check_indicator).setVisibility(View.GONE);

            scanButton.setVisibility(View.GONE);
        }
    }

    /**
     * Highlights the saved location and labels the button with the move to the other one. Example:
     * true gives the internal indicator the highlight color, the external one gray, and the text
     * move_to_external_card.
     */
    private void showStorageSelection(boolean isInternal) {
        if (isInternal) {
            internalIndicator.setBackgroundColor(0xFF35B558);

            externalIndicator.setBackgroundColor(0xFFCCCCCC);

            scanButton.setText(R.string.move_to_external_card);
        } else {
            internalIndicator.setBackgroundColor(0xFFCCCCCC);

            externalIndicator.setBackgroundColor(0xFF35B558);

            scanButton.setText(R.string.move_to_internal_card);

        }
    }

    @Override
    protected boolean isControllerEnabled() {
        return true;
    }

    /**
     * Registers PersistDownloadCommand so the request in unregisterNetworkReceiver, which names
     * that class, has a command to run.
     */
    @Override
    public void onDismiss2(CommandDispatcher commandDispatcher) {
        commandDispatcher.register(new PersistDownloadCommand());
    }

    private void registerNetworkReceiver() {
        // The handler below measures storage again; it does not read the event's isInternal flag.
        EventBusHolder.getInstance().post(new MoveStateEvent(storageSwitch.isSaveInternal()));
    }

    /**
     * Following EventBus naming, this runs on a background thread, so the disk-size queries stay
     * off the UI thread. The result goes back as a StorageInfo.
     */
    public void onEventAsync(MoveStateEvent stateEvent) {

        StorageInfo info = new StorageInfo();

        String externalSdcardPath = DeviceUtils.getExternalSdcardPath(this);

        if (!TextUtils.isEmpty(externalSdcardPath)) {

            //外置存储卡可用
            info.externalMounted = true;

            double availableSize = DeviceUtils.getAvailableBytes(externalSdcardPath);

            info.externalFreeLabel = DeviceUtils.formatSize(availableSize);

            double totalSize = DeviceUtils.getTotalBytes(externalSdcardPath);

            info.externalTotalLabel = DeviceUtils.formatSize(totalSize);

            // Used share scaled to 0–1000. Example: 30 free of 120 total gives (1 - 0.25) * 1000 =
            // 750.
            info.externalPercent = (int) ((1 - availableSize / totalSize) * 1000);

            // With a card present, the internal panel measures the data partition.
            availableSize = DeviceUtils.getDataAvailableSize();

            info.freeLabel = DeviceUtils.formatSize(availableSize);

            totalSize = DeviceUtils.getDataTotalSize();

            info.totalLabel = DeviceUtils.formatSize(totalSize);

            info.internalPercent = (int) ((1 - availableSize / totalSize) * 1000);

        } else {

            info.externalMounted = false;

            //外置存储不可用，计算内置存储
            double availableSize = DeviceUtils.getExternalAvailableSize();

            info.freeLabel = DeviceUtils.formatSize(availableSize);

            double totalSize = DeviceUtils.getExternalTotalSize();

            info.totalLabel = DeviceUtils.formatSize(totalSize);

            info.internalPercent = (int) ((1 - availableSize / totalSize) * 1000);

        }


        EventBusHolder.getInstance().post(info);
    }

    /**
     * Runs on the main thread. The external panel is filled only when a card was found, and the
     * internal path comes from a different getter in each branch to match what was measured.
     */
    public void onEventMainThread(StorageInfo info) {

        if (info.externalMounted) {

            internalPathText.setText(String.format(storagePathFormat, DeviceUtils.getInternalDirPath(this)));

            internalCapacityText.setText(String.format(capacityFormat, info.totalLabel, info.freeLabel));

            internalProgress.setProgress(info.internalPercent);

            externalPathText.setText(String.format(storagePathFormat, DeviceUtils.getSdcardAppDirPath(this)));

            externalCapacityText.setText(String.format(capacityFormat, info.externalTotalLabel, info.externalFreeLabel));

            externalProgress.setProgress(info.externalPercent);

        } else {
            internalPathText.setText(String.format(storagePathFormat, DeviceUtils.getExternalFilesPath(this)));

            internalCapacityText.setText(String.format(capacityFormat, info.totalLabel, info.freeLabel));

            internalProgress.setProgress(info.internalPercent);
        }

    }

    @Override
    protected void addReceiverActions(IntentFilter intentFilter) {

    }

    @Override
    protected void handleReceive(Context context, Intent intent) {
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);

        // Only the scan button has this listener, so any click asks for confirmation first; a
        // negative answer does nothing.
        new AlertDialogFragment("提示", "如果本地缓存的视频文件较多，迁移需要一定时间，确认要进行迁移吗？", new AlertDialogFragment.AlertClickListener() {
            @Override
            public void onPositiveClick() {
                unregisterNetworkReceiver();
            }

            @Override
            public void onNegativeClick() {

            }
        }).show(getSupportFragmentManager(), "alert");

    }

    /**
     * Despite its name, this starts the move. The button shows moving_on and a tip dialog stays up
     * until the result event arrives.
     */
    private void unregisterNetworkReceiver() {

        scanButton.setText(R.string.moving_on);

        showDefaultTip();

        Bundle args = new Bundle();

        args.putSerializable("method", 9);

        // Captured before the flip, so internal2external carries the location the files are
        // leaving.
        boolean isInternal = storageSwitch.isSaveInternal();

        //Reverse
        storageSwitch.setSaveInternal(!storageSwitch.isSaveInternal());

        // Refreshed after the flip so the image disk cache follows the newly selected storage.
        ImageCacheManager.getInstance(this).refreshExternalDiskCache();

        args.putSerializable("internal2external", isInternal);

        // Routed by the command's canonical name, with no network request and priority 8.
        GreekRequest request = new GreekRequest.Builder().withAction(PersistDownloadCommand.class.getCanonicalName())
                .withMode(GreekRequest.MODE.REALM)
                .withParams(args)
                .withNetworkRequest(false)
                .withPriority(8)
                .build();

        coreController.dispatch(app, request);
    }

    /**
     * Handles the move result. It restores the button's listener and label and closes the tip
     * dialog whether or not the move succeeded.
     */
    public void onEventMainThread(ScanAndMoveFileEvent event) {

        scanButton.setOnClickListener(this);

        scanButton.setText(R.string.move_video);

        // Read after the flip, so this is the destination location.
        boolean isInternal = storageSwitch.isSaveInternal();

        dismissTipDialog();

        if (event.getException() == null) {
            // Success needs state 0 and at least one copied file. Example: state 0 with
            // copiedCount 0 shows the "nothing to move" toast.
            if (event.state() == 0 && event.copiedCount > 0) {
                //Success
                AppUtils.showToast((Object) "迁移完毕");

                registerNetworkReceiver();
            } else {
                AppUtils.showToast((Object) "没有需要迁移的文件");
            }

            //refresh
            registerNetworkReceiver();

            // Without an exception, the panels are re-measured and the indicators highlight the
            // new location.
            showStorageSelection(isInternal);

        } else {
            AppUtils.showToast((Object) "迁移出错了！");

            //Reverse
            storageSwitch.setSaveInternal(!isInternal);

            ImageCacheManager.getInstance(this).refreshExternalDiskCache();
        }
    }

    /**
     * EventBus posts this when a subscriber throws. If the failure came while delivering a
     * ScanAndMoveFileEvent, the saved location is flipped back the same way.
     */
    public void onEventMainThread(SubscriberExceptionEvent subscriberExceptionEvent) {

        if (subscriberExceptionEvent != null
                && subscriberExceptionEvent.causingEvent instanceof ScanAndMoveFileEvent) {

            AppUtils.showToast((Object) "迁移出错了！");

            //Reverse
            storageSwitch.setSaveInternal(!storageSwitch.isSaveInternal());

            ImageCacheManager.getInstance(this).refreshExternalDiskCache();
        }
    }

    /**
     * Carries one measurement from the background handler to the UI. The percents run from 0 to
     * 1000, and the external fields are set only when externalMounted is true.
     */
    public static class StorageInfo {
        public int internalPercent;

        public int externalPercent;

        public String externalTotalLabel;

        public String externalFreeLabel;

        public boolean externalMounted;

        public String totalLabel;

        public String freeLabel;
    }


    /**
     * Trigger posted to request a fresh storage measurement.
     */
    static class MoveStateEvent {
        public MoveStateEvent(boolean isInternal) {
            this.isInternal = isInternal;
        }

        boolean isInternal;
    }
}
