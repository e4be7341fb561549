/*
 * Shows the confirmation screen after a password change and sends the user back to the login
 * screen. The toolbar up arrow, the back key and the go-login button all end in
 * applyStatusBarTint, which starts ActivityLogin with FLAG_ACTIVITY_CLEAR_TOP. The activity has no
 * presenter, turns off events and registers no broadcast actions.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;

public class ActivityModifyPwdSucceed extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifypwd_succeed);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Enables the up arrow only when an action bar is present.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        findViewById(R.id.btn_go_login).setOnClickListener(this);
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
    protected void addReceiverActions(IntentFilter filter) {

    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == android.R.id.home) {
            // The up arrow opens login instead of finishing, and the click is reported to VdsAgent
            // as handled before returning true.
            applyStatusBarTint();
            VdsAgent.handleClickResult(Boolean.TRUE);
            return true;
        }

        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(Boolean.valueOf(handled));
        return handled;
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first and login is started after it, so back still leads
        // to the login screen.
        super.onBackPressed();
        applyStatusBarTint();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.btn_go_login:
                applyStatusBarTint();
                break;
            default:
                break;
        }
    }

    // 返回登录页面
    private void applyStatusBarTint() {
        // With FLAG_ACTIVITY_CLEAR_TOP, if a login activity is already in the task, the activities
        // above it, this one included, are closed rather than a new login screen being stacked on
        // top.
        Intent intent = new Intent(this, ActivityLogin.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
}
