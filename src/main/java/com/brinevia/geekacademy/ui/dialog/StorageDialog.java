/*
 * Lets the user choose between internal storage and an SD card for saved data, and shows the free
 * space on each. onCreate reads the external storage mount state and the current choice from
 * SettingsStore. onCreateView wires two mutually exclusive checkboxes and starts a background
 * AsyncTask, whose result reaches showStorageInfo on the main thread. Confirming writes a changed
 * choice back to SettingsStore and refreshes the image disk cache; onDestroyView cancels any
 * pending task. The host window is dimmed while the dialog is attached and restored on detach.
 */
package com.brinevia.geekacademy.ui.dialog;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.os.AsyncTaskCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.cache.ImageCacheManager;
import com.brinevia.geekacademy.component.mail.DeviceUtils;
import com.brinevia.geekacademy.model.core.SettingsStore;

/**
 * 存储空间提示Dialog: 用户设置存储位置
 * 
 */
public class StorageDialog extends SafeDialogFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    TextView internalStorageText; // 手机存储状态
    TextView sdcardStorageText; // SD卡存储状态

    /**
     * True only when Environment reports the external state as mounted. It is read once in
     * onCreate and then decides, for the life of the fragment, whether the SD card row is shown
     * and its free-space text is filled.
     */
    boolean externalMounted;

    /**
     * Kept so that onDestroyView can cancel it and onCreateView does not start a second task while
     * one is still pending or running.
     */
    AsyncTask<Void, Void, StorageInfo> statsTask;

    CheckBox internalCheckBox, sdcardCheckBox; // 选择checkbox

    SettingsStore storageSettings;

    /**
     * The last saved choice; onClick compares the checkbox against it so that settings are written
     * only on a change.
     */
    boolean useInternal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStyle(STYLE_NO_FRAME, R.style.dialog);
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.6f;
        getActivity().getWindow().setAttributes(params);
        super.onCreate(savedInstanceState);

        externalMounted = "mounted".equals(Environment.getExternalStorageState());

        storageSettings = new SettingsStore(getActivity());
        useInternal = storageSettings.isSaveInternal();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout_ attributes are not applied by a
        // container.
        View root = inflater.inflate(R.layout.dialog_storage_alert_layout, null);

        // 定位
        internalStorageText = (TextView) root.findViewById(R.id.tv_internal_storage_info);
        sdcardStorageText = (TextView) root.findViewById(R.id.tv_sdcard_storage_info);
        internalCheckBox = (CheckBox) root.findViewById(R.id.checkbox_internal);
        sdcardCheckBox = (CheckBox) root.findViewById(R.id.checkbox_sdcard);

        // Exactly one box starts checked, matching the stored preference.
        internalCheckBox.setChecked(useInternal);
        sdcardCheckBox.setChecked(!useInternal);

        // 监听
        internalCheckBox.setOnCheckedChangeListener(this);
        sdcardCheckBox.setOnCheckedChangeListener(this);

        root.findViewById(R.id.ll_internal).setOnClickListener(this);
        View sdcardItem = root.findViewById(R.id.ll_external);
        sdcardItem.setOnClickListener(this);
        // When external storage is not mounted the row is GONE, so only the internal row can be
        // tapped.
        sdcardItem.setVisibility(externalMounted ? View.VISIBLE : View.GONE);

        root.findViewById(R.id.btn_positive).setOnClickListener(this);
        root.findViewById(R.id.btn_negative).setOnClickListener(this);

        // A new task starts only when none exists or the previous one has FINISHED; a task that is
        // PENDING or RUNNING is left to deliver its own result.
        if ((statsTask == null)
                || (statsTask.getStatus().equals(AsyncTask.Status.FINISHED))) {
            statsTask = new AsyncTask<Void, Void, StorageInfo>() {

                @Override
                protected StorageInfo doInBackground(Void... params) {
                    return loadStorageInfo(params);
                }

                @Override
                protected void onPostExecute(StorageInfo result) {
                    publishResult(result);
                }

                protected StorageInfo loadStorageInfo(Void... params) {
                    double externalAvailableSize = DeviceUtils.getExternalAvailableSize();
                    double externalTotalSize = DeviceUtils.getExternalTotalSize();

                    String freeInternalSpace = DeviceUtils.formatSize(DeviceUtils.getDataAvailableSize());
                    StorageInfo entry;
                    // A total size of -1 from DeviceUtils.getExternalTotalSize marks external
                    // storage as unavailable; sdcardFree is then null, and showStorageInfo leaves
                    // the SD card text as it is.
                    if (externalTotalSize != -1) {
                        String freeExternalSpace = DeviceUtils.formatSize(externalAvailableSize);
                        entry = new StorageInfo(freeInternalSpace, freeExternalSpace);
                    } else {
                        entry = new StorageInfo(freeInternalSpace, null);
                    }
                    return entry;
                }

                protected void publishResult(StorageInfo result) {
                    Log.d("Custom Log", "onPostExecute");
                    showStorageInfo(result);
                }
            };
            // executeParallel runs the task on the thread-pool executor rather than the serial
            // one.
            AsyncTaskCompat.executeParallel(statsTask);
        }

        return root;
    }

    public void showStorageInfo(StorageInfo result) {
        // Skips the update once the fragment is being removed. A cancelled AsyncTask does not
        // reach onPostExecute, so the cancel in onDestroyView also prevents this call.
        if (!isRemoving()) {
            String internalFreeString = getActivity().getResources().getString(R.string.free_storage_capacity,
                    result.internalFree);
            internalStorageText.setText(internalFreeString);

            if (externalMounted && result.sdcardFree != null) {
                String sdcardFreeString = getActivity().getResources()
                        .getString(R.string.free_storage_capacity, result.sdcardFree);
                sdcardStorageText.setText(sdcardFreeString);
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_positive:
                // Only the internal box is consulted: checked means internal, and unchecked means
                // external, even when both boxes are unchecked. The cache refresh follows the
                // setting change so that the image cache uses the new location.
                if (useInternal != internalCheckBox.isChecked()) {
                    useInternal = internalCheckBox.isChecked();
                    storageSettings.setSaveInternal(useInternal);
                    // 更改外存储缓存
                    ImageCacheManager.getInstance(getActivity()).refreshExternalDiskCache();
                }
            // The btn_positive case has no break and continues here, so both buttons end by
            // dismissing.
            case R.id.btn_negative:
                dismiss();
                break;
            // Tapping a row checks its box, and onCheckedChanged then unchecks the other one.
            case R.id.ll_external:
                sdcardCheckBox.setChecked(true);
                break;
            case R.id.ll_internal:
                internalCheckBox.setChecked(true);
                break;
        }
    }

    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        switch (buttonView.getId()) {
            case R.id.checkbox_internal:
                // Only a box becoming checked clears the other; unchecking a box changes nothing
                // else, so both boxes can end up unchecked.
                if (isChecked) {
                    sdcardCheckBox.setChecked(false);
                }
                break;
            case R.id.checkbox_sdcard:
                if (isChecked) {
                    internalCheckBox.setChecked(false);
                }
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 1f;
        getActivity().getWindow().setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        if ((getDialog() != null) && getRetainInstance())
            getDialog().setOnDismissListener(null);
        if (statsTask != null) {
            // cancel(true) may interrupt the background thread; onPostExecute is then skipped, so
            // showStorageInfo does not run against a destroyed view.
            statsTask.cancel(true);
        }
        super.onDestroyView();
    }

    /**
     * Holds the formatted free-space strings from DeviceUtils.formatSize; sdcardFree is null when
     * external storage reports no total size.
     */
    static class StorageInfo {
        String internalFree;
        String sdcardFree;

        public StorageInfo(String internalFree, String sdcardFree) {
            this.internalFree = internalFree;
            this.sdcardFree = sdcardFree;
        }
    }
}
