/*
 * Hands an activity result to both the Weibo and the QQ share components.
 */
package com.brinevia.geekacademy.component.helper;

import android.content.Intent;

import com.brinevia.geekacademy.component.share.QqShare;
import com.brinevia.geekacademy.component.share.WeiboShare;

/**
 * 把页面收到的返回结果交给等待结果的第三方登录/分享(微博, QQ)
 */
public class ResultDispatcher {

    public static void dispatch(int requestCode, int resultCode, Intent data) {
        // Every result goes to both, whatever its requestCode; this class does no filtering.
        WeiboShare.onActivityResult(requestCode, resultCode, data);
        QqShare.onActivityResult(requestCode, resultCode, data);
    }
}
