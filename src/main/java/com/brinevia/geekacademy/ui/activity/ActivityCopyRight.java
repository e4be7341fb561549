package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.controller.corev2.Response;
import com.brinevia.geekacademy.model.entity.CommonHelpEntity;
import com.brinevia.geekacademy.ui.presentor.CopyRightPresenter;
import com.brinevia.geekacademy.ui.view.DefaultListEmptyLayout;

public class ActivityCopyRight extends BaseActivity<CopyRightPresenter> {

    private TextView contentView;
    private ScrollView scrollView;
    private DefaultListEmptyLayout emptyLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_copyright);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null)
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        contentView = (TextView) findViewById(R.id.about_content);
        scrollView =  (ScrollView) findViewById(R.id.sv_container);
        emptyLayout = (DefaultListEmptyLayout) findViewById(R.id.empty);
        // The empty layout's text is set once here, so both failure paths only need to toggle
        // visibility.
        emptyLayout.withText("版权信息获取失败");

        loadCopyright();
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        boolean handled;
        // Up finishes the screen; other items go to the base activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            handled = true;
            VdsAgent.handleClickResult(new Boolean(true));
        } else {
            handled = super.onOptionsItemSelected(item);
            VdsAgent.handleClickResult(new Boolean(handled));
        }
        return handled;
    }

    private void loadCopyright() {
        // The tip is shown directly before the request rather than through a showLoading override,
        // and hideLoading dismisses it.
        showDefaultTip();
        ((CopyRightPresenter) getPresenter()).getCopyright(new EmptyCallback<CommonHelpEntity>() {

            @Override
            public void handleFailure(CommonHelpEntity commonHelpEntity) {
                showEmpty(commonHelpEntity);
            }

            @Override
            public void handleSuccess(CommonHelpEntity commonHelpEntity) {
                showCopyright(commonHelpEntity);
            }

            @Override
            public void hideLoading() {
                dismissTipDialog();
            }

            // Relies on a success response carrying data, whose content Html.fromHtml converts
            // into styled text.
            public void showCopyright(CommonHelpEntity commonHelpEntity) {
                // 内容带有 html 标签
                contentView.setText(Html.fromHtml(commonHelpEntity.getData().getContent()));
            }

            // The failure response itself is not read; every failure shows the same empty layout.
            public void showEmpty(CommonHelpEntity commonHelpEntity) {
                scrollView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNetworkError(Response response) {
                // A network error takes the same path as a failed response.
                scrollView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    protected void addReceiverActions(IntentFilter intentFilter) {

    }

    @Override
    protected boolean isEventEnabled() {
        return false;
    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    @Override
    protected Class<CopyRightPresenter> getPresenterClass() {
        return CopyRightPresenter.class;
    }

}
