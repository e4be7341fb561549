/*
 * Screen that offers a fixed share link through several channels. onCreate wires the toolbar back
 * arrow and seven click targets to this activity. It then calls applyStatusBarTint, which builds
 * one ShareContent with a fixed title, text, resolved logo and SHARE_URL, and wraps it in a
 * ThirdPartyResp. onClick routes each view id to one channel. WeChat and Weibo receive the
 * wrapper, QQ receives the bare ShareContent, the message icon opens an SMS composer and the copy
 * button puts the link on the clipboard.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.share.QqShare;
import com.brinevia.geekacademy.component.share.WeChatShare;
import com.brinevia.geekacademy.component.share.WeiboShare;
import com.brinevia.geekacademy.model.core.Host;
import com.brinevia.geekacademy.model.entity.ShareContent;
import com.brinevia.geekacademy.model.entityV3.ThirdPartyResp;

/**
 * 分享获取Vip
 */
public class ActivityShareVip extends BaseActivity implements View.OnClickListener {

    /**
     * One link serves every channel: it is the share URL inside the content, the SMS body and the
     * clipboard text.
     */
    public static final String SHARE_URL = "http://www.learning-site.example";

    /**
     * Filled once in applyStatusBarTint; shareWrapper gets shareContent through setData, and the
     * two fields go to different share calls.
     */
    private ThirdPartyResp shareWrapper;
    private ShareContent shareContent;

    @Override
    protected Class getPresenterClass() {
        // Returns null because this screen has no presenter class.
        return null;
    }

    @Override
    protected void addReceiverActions(IntentFilter filter) {

    }

    @Override
    protected void handleReceive(Context context, Intent intent) {
    }

    /**
     * Plain launch with no extras; everything the screen shows is built inside onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityShareVip.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_vip);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("分享获取VIP");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        // Every share target uses this activity as its listener, so onClick tells them apart by
        // view id.
        findViewById(R.id.tv_detail).setOnClickListener(this);
        findViewById(R.id.iv_weixin_share).setOnClickListener(this);
        findViewById(R.id.iv_weixin_cycle_share).setOnClickListener(this);
        findViewById(R.id.iv_qq_share).setOnClickListener(this);
        findViewById(R.id.iv_sina_share).setOnClickListener(this);
        findViewById(R.id.iv_message_share).setOnClickListener(this);
        findViewById(R.id.btn_copy_share_link).setOnClickListener(this);
        // Runs after the listeners are set but still within onCreate, so both share fields are
        // filled before any click can be delivered.
        applyStatusBarTint();
    }

    private void applyStatusBarTint() {
        shareContent = new ShareContent();
        shareContent.setShare_title("示例课堂");
        shareContent.setShare_content("免费获得30天vip会员哦");
        // The logo address goes through Host.resolve before it is stored as the picture.
        shareContent.setPic(Host.getInstance().resolve("http://s1.learning-site.example/common/images/logo_c8caff4.png"));
        shareContent.setShare_url(SHARE_URL);
        shareWrapper = new ThirdPartyResp();
        shareWrapper.setData(shareContent);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_detail:
                AppUtils.postEvent("你点击了详情");
                break;
            case R.id.iv_weixin_share:
                // Both WeChat targets pass the same wrapper and differ only in the scene string,
                // WEICHAT or WEICHATCYCLE; the last argument is null.
                WeChatShare.shareToWeChat(this, shareWrapper, "WEICHAT", null);
                break;
            case R.id.iv_weixin_cycle_share:
                WeChatShare.shareToWeChat(this, shareWrapper, "WEICHATCYCLE", null);
                break;
            case R.id.iv_qq_share:
                // QQ takes the ShareContent itself through its singleton instead of the wrapper.
                QqShare.getInstance().shareToQq(this, shareContent);
                break;
            case R.id.iv_sina_share:
                WeiboShare.shareToWeibo(this, shareWrapper, null);
                break;
            case R.id.iv_message_share:
                // Opens the SMS composer with SHARE_URL as the body.
                registerNetworkReceiver();
                break;
            case R.id.btn_copy_share_link:
                // Copies SHARE_URL to the clipboard and posts a notice.
                unregisterNetworkReceiver();
                break;
        }
    }

    private void registerNetworkReceiver() {
        // An smsto: URI with no number leaves the recipient to the user; the link goes in the
        // sms_body extra, which messaging apps read as the message text.
        Uri smsToUri = Uri.parse("smsto:");
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", ActivityShareVip.SHARE_URL);
        startActivity(intent);
    }

    private void unregisterNetworkReceiver() {
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled link and holds SHARE_URL; the event posted afterwards carries the
        // copied notice.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("link", SHARE_URL));
        AppUtils.postEvent("已复制");
    }
}
