/*
 * Thin static facade over the Umeng analytics and update libraries. Most methods forward straight
 * to their static calls, adding only channel trimming, logging and a manual update check.
 * checkUpdate first resets the update settings, then registers its own result callback, and only
 * then starts the same call that initUpdate makes. That callback turns each result into a
 * ForceUpdateEvent on the event bus, plus a message through AppUtils for the codes it knows.
 */
package com.brinevia.geekacademy.component.umeng;

import android.content.Context;

import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.controller.event.ForceUpdateEvent;
import com.umeng.analytics.a_2;
import com.umeng.update.UpdateResponse;
import com.umeng.update.e;

public class UmengManager {


    public static void onResume(Context context) {
        com.umeng.analytics.b.b(context);
    }


    public static void onPause(Context context) {
        com.umeng.analytics.b.a(context);
    }

    /**
     * 设置统计与更新使用的渠道
     * @param channel
     */
    public static void setChannel(String channel){
        // The trimmed value, not the raw channel, goes to both libraries and to the log.
        String c = trimChannel(channel);
        a_2.b(c);
        com.umeng.update.c.b(c);
        JkLogger.log(Developer.TIANXI, Module.LOG, "渠道channel:"+c);
    }

    /**
     * 取渠道名中第一个下划线之前的部分
     */
    public static String trimChannel(String channel) {
        // For example, "store_v2_extra" yields "store", and a name without "_" is returned
        // unchanged. A null channel throws NullPointerException here.
        if (channel.contains("_")) {
            return channel.substring(0, channel.indexOf("_"));
        } else {
            return channel;
        }
    }

    public static void disableAutoSettings() {
        com.umeng.analytics.b.d(false);
        com.umeng.analytics.b.e(false);
        e.a(false);
    }


    /**
     * 记录页面开始，与 onPageEnd 成对使用
     */
    public static void onPageStart(String page) {
        com.umeng.analytics.b.a(page);
    }

    /**
     * 记录页面结束，与 onPageStart 成对使用
     */
    public static void onPageEnd(String page) {
        com.umeng.analytics.b.b(page);
    }

    /**
     * 友盟统计初始化
     */
    public static void initAnalytics(Context context){
       // initAnalytics also runs initUpdate, so callers need not call both.
       com.umeng.analytics.b.d(context);
        initUpdate(context);
    }

    public static void initUpdate(final Context context){
        com.umeng.update.c.c(context);
    }

    /**
     * 手动检查更新，结果通过事件和提示反馈
     * @param context
     */
    public static void checkUpdate(final Context context){
        resetUpdateConfig();
        com.umeng.update.c.c(false);
        com.umeng.update.c.a(new com.umeng.update.d() {
            @Override
            public void a(int updateStatus, UpdateResponse updateResponse) {
                // The event is posted for every status, including codes other than 0 to 3, which
                // get no message.
                EventBusHolder.getInstance().post(new ForceUpdateEvent());
                switch (updateStatus) {
                    case 0: // has update
                        com.umeng.update.c.a(context, updateResponse);
                        break;
                    case 1: // has no update
                        AppUtils.postEvent("没有更新");
                        break;
                    case 2: // none wifi
                        AppUtils.postEvent("没有wifi连接， 只在wifi下更新");
                        break;
                    case 3: // time out
                        AppUtils.postEvent("超时");
                        break;
                }
            }
        });
        com.umeng.update.c.c(context);
    }

    /**
     * 重置更新相关配置
     */
    private static void resetUpdateConfig(){
        // Sets each update option to a fixed value, passing null for the String and for the d, a
        // and b typed arguments.
        com.umeng.update.c.a((String) null);
        com.umeng.update.c.b(true);
        com.umeng.update.c.d(false);
        com.umeng.update.c.c(true);
        com.umeng.update.c.e(true);
        com.umeng.update.c.a(0);
        com.umeng.update.c.a((com.umeng.update.d) null);
        com.umeng.update.c.a((com.umeng.update.a) null);
        com.umeng.update.c.a((com.umeng.update.b) null);
    }




}
