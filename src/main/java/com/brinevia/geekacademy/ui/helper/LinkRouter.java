/*
 * Routes push messages and incoming links to the matching app screens. extractUrlBundle copies an
 * intent's extras into a new bundle and adds the intent's data URI under urlDataKey.
 * dispatchUrlData later reads that URI back and hands it to a UriCallback. openLink picks the
 * screen from a link type code, but a page titled activityTag always passes through a login check
 * first. External intents carry appToken so isFromSelf can recognise them, and saveRecord and
 * loadRecord keep one "tag---nickname" string in ModelFacade under recordKey.
 */
package com.brinevia.geekacademy.ui.helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.umeng.UmengEvents2;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.ui.activity.ActivityCareer;
import com.brinevia.geekacademy.ui.activity.ActivityCareerDetail;
import com.brinevia.geekacademy.ui.activity.ActivityCourseLive;
import com.brinevia.geekacademy.ui.activity.ActivityDetail;
import com.brinevia.geekacademy.ui.activity.ActivityKnowledgePath;
import com.brinevia.geekacademy.ui.activity.ActivityLogin;
import com.brinevia.geekacademy.ui.activity.ActivityPopularCourse;
import com.brinevia.geekacademy.ui.activity.ActivityProPathDetail;
import com.brinevia.geekacademy.ui.activity.ActivityRegisterCourse;
import com.brinevia.geekacademy.ui.activity.ActivitySeriesCourseDetail;
import com.brinevia.geekacademy.ui.activity.ActivityVIP;
import com.brinevia.geekacademy.ui.activity.ActivityWeb;
import com.brinevia.geekacademy.ui.activity.ActivityWikiDetail;
import com.brinevia.geekacademy.ui.presentor.PpopularCourse;

/**
 * 从推送或者链接过来的消息，转发(启动)到对应的页面
 */
public class LinkRouter {
    /**
     * Bundle key under which extractUrlBundle stores the data URI and from which dispatchUrlData
     * reads it.
     */
    static final String urlDataKey = "url_data";
    /**
     * Extra name that carries appToken on external intents; isFromSelf checks the same extra.
     */
    static final String fromKey = "from";
    static final String appToken = "12df53fea8b3adfa6c2ec456dd22e204";
    /**
     * Link type codes compared with the linkType argument of openLink; a type that matches none of
     * them opens nothing.
     */
    static final String typeBanner = "0";
    static final String typeWeb = "1";
    static final String typeKnowledgePath = "2";
    static final String typeExternal = "3";
    static final String typeProPath = "4";
    static final String typeSeries = "5";
    static final String typeWiki = "6";
    static final String typeVip = "7";
    static final String typeScheme = "8";
    static final String vipUrl = "exampleapp://activity_vip";
    /**
     * Storage key for the string written by saveRecord; it is also passed to AttachHelper.attach
     * before the login screen opens.
     */
    public static final String recordKey = "0376ed13bdf7475c4ff0d1cd3e113a00";
    /**
     * Page title that sends openLink to openActivityIfLoggedIn, whatever the link type.
     */
    static final String activityTag = "极客节";//要求登录才能参与的活动

    /**
     * 提起url data，并把其他附加数据放入新的bundle
     */
    public static Bundle extractUrlBundle(@NonNull Intent intent) {
        // Without a data URI there is nothing to route, so the method returns null rather than an
        // empty bundle.
        Uri data = intent.getData();
        Bundle bundle = null;
        if (data != null) {
            bundle = new Bundle();
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // A failure while copying the extras is only printed, and the URI is still stored.
                try {
                    bundle.putAll(extras);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            // This is put after putAll, so it replaces any extra that already used the same key.
            bundle.putParcelable(urlDataKey, data);
        }
        return bundle;
    }

    /**
     * 从intent中转发url data出来
     */
    public static void dispatchUrlData(@NonNull Intent intent, @Nullable UriCallback callback) {
        // Expects an intent whose extras came from extractUrlBundle; when the key is missing or
        // the callback is null, nothing is called.
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            Uri uri = (Uri) bundle.getParcelable(urlDataKey);
            if (uri != null && callback != null) {
                callback.onUri(uri);
            }
        }
    }

    /**
     * Tests run in order: the activityTag title first, then each type code, so a title match wins
     * over any type. For example, title "x" with type "6" opens ActivityWikiDetail with linkUrl.
     * Type "0" also records an analytics event before the detail page opens.
     */
    public static void openLink(String linkType, String linkUrl, String pageTitle, Context mContext) {
        if (activityTag.equals(pageTitle)) {//判断是否要求登录才能参与的活动，需要判断话
            openActivityIfLoggedIn(mContext, linkUrl, pageTitle, new AttachHelper());
        } else if (typeWeb.equals(linkType)) {
               ActivityWeb.start(mContext, linkUrl, pageTitle, ModelFacade.getInstance().getUserToken(), false);
        } else if (typeBanner.equals(linkType)) {
            UmengEvents2.onEvent(mContext, "event_video", "首页Banner进入");
            ActivityDetail.launch(mContext, linkUrl, "发现页轮播图进入", pageTitle);
        } else if (typeKnowledgePath.equals(linkType)) {
            ActivityKnowledgePath.start(mContext, linkUrl, false);
        } else if (typeExternal.equals(linkType)) {
            // Any exception while building or starting the view intent is logged and dropped, so a
            // bad URL never reaches the caller.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(linkUrl));
                intent.putExtra(fromKey, appToken);
                // The intent is started only when some activity can handle it.
                if (AppUtils.isIntentResolvable(mContext, intent)) {
                    mContext.startActivity(intent);
                }
            } catch (Exception e) {
                JkLogger.logFailure(Developer.CHAOBIN, Module.LOG, "jump failed");
            }
        }
        else if (typeProPath.equals(linkType)) {
            ActivityProPathDetail.openPathDetail(mContext, pageTitle, linkUrl, false);

        }//系列课程
        else if (typeSeries.equals(linkType)) {
            ActivitySeriesCourseDetail.start(mContext, pageTitle, linkUrl, false);
        } else if (typeWiki.equals(linkType)) {//IT百科
            ActivityWikiDetail.start(mContext, linkUrl);
        } else if (typeVip.equals(linkType)) {
            ActivityVIP.start(mContext);

        } else if (typeScheme.equals(linkType)) {
            // 取出url中 ? 之后的参数值：第一个为页面类型，第二个为页面参数
            String[] value = new String[2];
            // Takes everything after the last '?'. When there is none, lastIndexOf gives -1, the
            // start becomes 0, and the whole URL is used.
            String param = linkUrl.substring(linkUrl.lastIndexOf('?') + 1);
            String[] params = param.split("&");
            if (params.length != 0) {
                // Only the first two parameters are read, and only their values are kept, by
                // position; names are ignored. For "...?page=4&id=123", value becomes {"4","123"},
                // which reaches case 4 and launches ActivityCourseLive with "2" and "123". A
                // parameter without '=' leaves null in its slot.
                for (int i = 0; i < params.length && i < value.length; i++) {
                    String s = params[i];
                    String[] pair = s.split("=", 2);
                    value[i] = pair.length > 1 ? pair[1] : null;
                }

                try {
                // A missing or non-numeric page type, or a non-numeric id in case 8, throws
                // NumberFormatException, which is logged below. Numbers outside 1 to 9 open
                // nothing.
                switch (Integer.parseInt(value[0])) {
                    case 1://全部课程
                        ActivityPopularCourse.start(mContext, PpopularCourse.PopularTypes.ALL, 0);
                        break;
                    case 2://免费预约
                        ActivityRegisterCourse.start(mContext);
                        break;
                    case 3://热门课程
                        ActivityPopularCourse.start(mContext, PpopularCourse.PopularTypes.POPULAR, 0);
                        break;
                    case 4:
                        ActivityCourseLive.launch(mContext, "2", value[1]);
                        break;
                    case 5:
                        ActivityCourseLive.launch(mContext, "3", value[1]);
                        break;
                    case 6:
                        ActivityCourseLive.launch(mContext, "4", value[1]);
                        break;
                    case 7://职业课程
                        ActivityCareer.start(mContext);
                        break;
                    case 8://职业课程
                        ActivityCareerDetail.start(mContext, pageTitle, Integer.parseInt(value[1]));
                        break;
                    case 9:
                        ActivityCourseLive.launch(mContext, "5", value[1]);
                        break;
                }
                } catch (NumberFormatException e) {
                    JkLogger.logFailure(Developer.CHAOBIN, Module.LOG, "jump failed");
                }
            }

        }


    }

    /**
     * 是否来自本应用
     */
    public static boolean isFromSelf(Intent intent) {
        // True only when the fromKey extra equals appToken, as openLink sets on external intents;
        // a null intent gives false.
        return intent != null && appToken.equals(intent.getStringExtra(fromKey));
    }

    /**
     * 保存某人的记录
     *
     * @param activityTag 活动标识
     * @param nickName    用户昵称
     */
    public static void saveRecord(String activityTag, String nickName) {
        // The fields are joined with "---", which loadRecord splits on, so a tag or nickname that
        // itself contains "---" comes back as more than two parts.
        String record = activityTag + "---" + nickName;
        ModelFacade.getInstance().putString(LinkRouter.recordKey, record);
    }

    /**
     * 获取某人的记录
     *
     * @return 返回数组
     * 其中
     * array[0]为活动名字;
     * array[1]为学员昵称;
     */
    public static String[] loadRecord() {
        String record = ModelFacade.getInstance().getString(LinkRouter.recordKey);
        String[] array;
        try {
            // If split throws, for example on a null stored value, two empty strings are returned.
            // split also drops trailing empty parts, so "tag---" yields the one-element array
            // {"tag"}.
            array = record.split("---");
        } catch (Exception e) {
            array = new String[]{"", ""};
        }

        return array;
    }

    /**
     * 对于要求登录才能参与的活动，已登录时直接打开，未登录时跳转到登录页面。
     *
     * @param context       当前上下文
     */
    public static boolean openActivityIfLoggedIn(Context context, String linkUrl, String pageTitle,
                                                 AttachHelper attachHelper) {
        // Returns true only when the web page was opened for a logged-in user.
        boolean isLogin = false;
        if (ModelFacade.getInstance().isLoggedIn()) {
            ActivityWeb.start(context, linkUrl, pageTitle, ModelFacade.getInstance().getUserToken(), false);
            isLogin = true;
        } else {
            AppUtils.showToast((Object) "登录后才能参加活动");
            // With a null attachHelper the user sees only the toast, and the login screen is not
            // opened.
            if (attachHelper != null) {

                attachHelper.attach(recordKey);
                ActivityLogin.start(context, null);
            }
        }
        return isLogin;
    }

    /**
     * Receives the URI that dispatchUrlData finds in an intent's extras; it is called only for a
     * non-null URI.
     */
    public interface UriCallback {
        /**
         * @param uri : url from scheme
         */
        void onUri(Uri uri);
    }
}
