/*
 * Shows a bottom-anchored share sheet whose child views each route clicks to onClick. onClick logs
 * an analytics event and, depending on the view id, starts a WeChat or Weibo share. onClick passes
 * whatever sinaContent and wechatContent hold at click time, so the caller sets them before a
 * target is tapped.
 */
package com.brinevia.geekacademy.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.analysis.Analytics;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.component.share.WeChatShare;
import com.brinevia.geekacademy.component.share.WeiboShare;
import com.brinevia.geekacademy.model.entityV3.ThirdPartyResp;
import com.brinevia.geekacademy.ui.dialog.SafeDialogFragment;

public class SharePickerDialog extends SafeDialogFragment implements View.OnClickListener {

    public ThirdPartyResp sinaContent;
    public ThirdPartyResp wechatContent;

    private Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.shared_layout, null);
        int size = v.getChildCount();
        // Only direct children of the inflated root get the listener; views nested deeper do not.
        for (int i = 0; i < size; i++) {
            v.getChildAt(i).setOnClickListener(this);
        }
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().setCanceledOnTouchOutside(true);
        return v;
    }

    private void configureWindow(Dialog dialog) {
        WindowManager.LayoutParams attr = dialog.getWindow().getAttributes();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width sheet sized to its
        // content, placed at the bottom, with the background dimmed to 0.4.
        attr.width = -1;
        attr.height = -2;
        attr.gravity = Gravity.BOTTOM;
        attr.dimAmount = 0.4f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the dialog and its window already exist here.
        configureWindow(getDialog());
    }

    public void showSharePicker(FragmentActivity activity) {
        // Keeps the activity and shows the dialog with the tag "share_picker" through the
        // activity's support fragment manager.
        context = activity;
        show(activity.getSupportFragmentManager(), "share_picker");
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The event is logged on every click, including children whose id matches none of the
        // cases below.
        Analytics.logEvent(getActivity(), 207001001, 2201);
        switch (v.getId()) {
            case R.id.ll_wechat_container:
                AppUtils.postEvent("分享中……");
                // Both WeChat cases share wechatContent and differ only in the target string
                // passed; each share call also receives this dialog.
                WeChatShare.shareToWeChat(getActivity(), wechatContent, "WEICHAT", this);
                break;
            case R.id.ll_wxcicle_container:
                AppUtils.postEvent("分享中……");
                WeChatShare.shareToWeChat(getActivity(), wechatContent, "WEICHATCYCLE", this);
                break;
            case R.id.ll_sina_container:
                AppUtils.postEvent("分享中……");
                WeiboShare.shareToWeibo(getActivity(), sinaContent, this);
                break;
        }
    }

    public void close() {
        dismiss();
    }
}
