/*
 * Password-recovery screen that offers two routes, by phone and by email. Each route opens its own
 * activity and logs an analytics event. onCreate wires both option views to the activity's own
 * onClick. The title bar's right login button and left back icon get small static listener classes
 * that hold the activity. Results returned to this activity are passed on to ResultDispatcher.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.helper.AnalyticsTracker;
import com.brinevia.geekacademy.component.helper.ResultDispatcher;
import com.brinevia.geekacademy.ui.view.CommonTitleBar;

/**
 * 找回密码界面
 */
public class ActivityFindPwd extends BaseActivity  implements View.OnClickListener {

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    private Button titleRightButton;
    private ImageView titleLeftIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_findpwd);

        // Both options share the single onClick below, which branches on the view id.
        findViewById(R.id.findpwd_byphone).setOnClickListener(this);
        findViewById(R.id.findpwd_bymail).setOnClickListener(this);

        CommonTitleBar commonTitleBar = (CommonTitleBar) findViewById(R.id.title_container);
        commonTitleBar.setMiddleText("找回密码");
        titleRightButton = (Button) findViewById(R.id.title_right);
        titleRightButton.setVisibility(View.VISIBLE);
        titleRightButton.setText("登录");
        // Title-bar taps go to dedicated listeners rather than the switch in onClick, so their ids
        // need no case there.
        titleRightButton.setOnClickListener(new FindPwdLoginListener(this));
        titleLeftIcon = (ImageView) findViewById(R.id.title_left);
        titleLeftIcon.setVisibility(View.VISIBLE);
        titleLeftIcon.setOnClickListener(new BackClickListener(this));
    }

    /**
     * Adds no filter actions, and handleReceive below does nothing with any intent.
     */
    @Override
    protected void addReceiverActions(IntentFilter intentFilter) {

    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded after super, so every result reaching this screen also reaches
        // ResultDispatcher, keyed by requestCode.
        ResultDispatcher.dispatch(requestCode,resultCode,data);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the two options fall through and do nothing.
        switch (v.getId()){
            //手机号码找回
            case R.id.findpwd_byphone:
                Intent intent = new Intent(ActivityFindPwd.this,ActivityFindPwdByPhone.class);
                startActivity(intent);
                // Both routes log the same page and event id; only the last label tells phone from
                // email.
                AnalyticsTracker.trackEvent(this, "page_findpwd", "id_findpwd_leave", "手机号码找回");
                break;
            //邮箱找回
            case R.id.findpwd_bymail:
                Intent mailIntent = new Intent(ActivityFindPwd.this,ActivityFindPwdByMail.class);
                startActivity(mailIntent);
                AnalyticsTracker.trackEvent(this, "page_findpwd", "id_findpwd_leave", "邮箱找回");
                break;
        }
    }

    /**
     * 标题栏右侧的登录按钮: 打开登录页
     */
    private static class FindPwdLoginListener implements View.OnClickListener {
        private final ActivityFindPwd activity;

        FindPwdLoginListener(ActivityFindPwd activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Opens login tagged with this page's name, the same page name used in the analytics
            // events.
            ActivityLogin.start(activity, "page_findpwd");
        }
    }

    /**
     * 标题栏左侧的返回图标: 关闭本页
     */
    private static class BackClickListener implements View.OnClickListener {
        private final ActivityFindPwd activity;

        BackClickListener(ActivityFindPwd activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.finish();
        }
    }
}
