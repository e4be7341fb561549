/*
 * Hosts the download-selector screen. On first creation it puts DownloadSelectorFragment into the
 * content container and hands the launching intent's extras to it. The up arrow closes the
 * activity. No broadcast actions, event handling or presenter are set up.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.ui.fragment.DownloadSelectorFragment;

/**
 * @Description 下载选集
 */
public class ActivityDownloadSelector extends BaseActivity {

    @Override
    protected void addReceiverActions(IntentFilter intentFilter) {
    }

    @Override
    protected void handleReceive(Context context, Intent intent) {
    }

    @Override
    protected boolean isEventEnabled() {
        return false;
    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_selector);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            startFragmentWithBundle(DownloadSelectorFragment.class.getCanonicalName(),
                    R.id.download_selector_content, getIntent().getExtras());
        }
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // The up arrow finishes the activity. On every path the outcome is reported to VdsAgent
        // before the method returns, including items passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }
}
