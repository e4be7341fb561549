/*
 * Debug panel screen: the toolbar back arrow closes it, its title is fetched through
 * DebugLogPresenter, and each ActionLayout menu entry opens a debug dialog or the API log screen.
 * The nested TrafficStatsDialog queues a command on the host activity's presenter. That command's
 * getBundle builds a text of this app's received and sent byte totals, and its setBundle shows the
 * text. The dialog casts its activity to ActivityDebug, so it only works while hosted by this
 * screen.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.GreekApplication;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.DeviceUtils;
import com.brinevia.geekacademy.component.push.PushDebugDialog;
import com.brinevia.geekacademy.controller.corev2.NullBundleHolder;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.controller.corev2.SimpleCallback;
import com.brinevia.geekacademy.model.entityV3.DataResponse;
import com.brinevia.geekacademy.ui.dialog.SafeDialogFragment;
import com.brinevia.geekacademy.ui.fragment.DebugIpDialog;
import com.brinevia.geekacademy.ui.fragment.DebugLogConfigDialog;
import com.brinevia.geekacademy.ui.presentor.DebugLogPresenter;
import com.brinevia.geekacademy.ui.widget.ActionLayout;

/**
 * 调试面板
 */
public class ActivityDebug extends BaseActivity<DebugLogPresenter> implements ActionLayout.OnMenuItemClickListener {
    @Override
    protected Class<DebugLogPresenter> getPresenterClass() {
        return DebugLogPresenter.class;
    }

    /**
     * Left empty: the debug screen adds no broadcast actions to the filter.
     */
    @Override
    protected void addReceiverActions(IntentFilter iFilter) {

    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    /**
     * Starts the panel with a bare intent; this class reads no extras.
     */
    public static void launch(Context context){
        Intent i = new Intent(context, ActivityDebug.class);
        context.startActivity(i);
    }
    Toolbar toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debug);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The back arrow closes the panel. VdsAgent.onClick is called first with the listener and
        // the view, as in every click handler of these screens.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        // Requests the toolbar title. On success the response is cast to DataResponse and its data
        // string becomes the title. onException is empty, so a failed request leaves the title as
        // it was.
        getPresenter().fetch(getPresenter().buildParam("RGVidWfosIPor5U="), new SimpleCallback() {
            @Override
            public void onSuccess(Object o) {
                onTitleLoaded((DataResponse) o);
            }

            public void onTitleLoaded(DataResponse<String> response) {
                toolbar.setTitle(response.getData());
            }

            @Override
            public void onException(Response response) {

            }
        });
        ((ActionLayout) findViewById(R.id.sections)).setOnMenuItemClickListener(this);
    }

    @Override
    public void onItemClick(ActionLayout.MenuItem2 item, View view) {
        // Dispatches on the menu item's id, and each dialog is shown under its own fragment tag.
        // Ids not listed here do nothing.
        switch (item.id) {
            case R.id.btn_switch:
                new DebugIpDialog().show(getSupportFragmentManager(), "debug");
                break;
            case R.id.btn_push:
                new PushDebugDialog().show(getSupportFragmentManager(), "push");
                break;
            case R.id.btn_traffic_stats:
                new TrafficStatsDialog().show(getSupportFragmentManager(), "traffic");
                break;
            case R.id.btn_log_config:
                new DebugLogConfigDialog().show(getSupportFragmentManager(), "log");
                break;
            case R.id.btn_api_log:
                startActivity(new Intent(ActivityDebug.this, ActivityApiLog.class));
                break;
        }
    }

    /**
     * Dialog with no title bar that shows this app's download and upload byte counts. It casts
     * getActivity() to ActivityDebug, so it must be shown from that activity.
     */
    public static class TrafficStatsDialog extends SafeDialogFragment {
        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.dialog);
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.traffic_stat_layout, container);
        }

        @Override
        public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
            // After the base call, a command is queued on the host's presenter: getBundle computes
            // the text and setBundle displays it. trafficText is assigned only after the queueing
            // call, so setBundle depends on being called once onViewCreated has returned.
            super.onViewCreated(view, savedInstanceState);
            ((ActivityDebug) getActivity()).getPresenter().enqueueCommand(new NullBundleHolder(){
                @Override
                public Bundle getBundle() {
                    Bundle bundle = new Bundle();
                    StringBuilder sb = new StringBuilder();
                    // If the dialog is detached, the returned bundle stays empty.
                    if(getActivity()!=null){
                        int uid = getActivity().getApplication().getApplicationInfo().uid;
                        // With SDK 18 and above, the per-uid totals are read directly. Below that,
                        // the TCP and UDP counters are added; for example, 1000 TCP plus 200 UDP
                        // received bytes is formatted from 1200.
                        boolean doubleSupported = android.os.Build.VERSION.SDK_INT >= 18;
                        sb.append("下行： ").append(DeviceUtils.formatSize(doubleSupported?TrafficStats.getUidRxBytes(uid):( TrafficStats.getUidTcpRxBytes(uid)+TrafficStats.getUidUdpRxBytes(uid)))).append("\n").append("上行： ").append(DeviceUtils.formatSize(doubleSupported?TrafficStats.getUidTxBytes(uid):(TrafficStats.getUidTcpTxBytes(uid)+TrafficStats.getUidUdpTxBytes(uid))));
                        bundle.putString("data", sb.toString());
                    }
                    return bundle;
                }

                @Override
                public void setBundle(Bundle data) {
                    // Skips the update when the dialog is detached or being removed, so the view
                    // is not touched after dismissal.
                    if(getActivity()!=null && !isRemoving()){
                        trafficText.setText(data.getString("data"));
                    }
                }
            });
            trafficText = (TextView) view.findViewById(R.id.tv_count_1);
        }
        TextView trafficText;
    }
}
