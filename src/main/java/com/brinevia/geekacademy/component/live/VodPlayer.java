/*
 * Requests an on-demand recording and relays the outcome to a VodCallback on the main thread.
 * loadVod or loadDefaultVod builds an InitParam and asks a new VodSite for the recording, with
 * this object as its listener. The string from onVodObject is posted to showVodObject. Error codes
 * from onVodErr are translated by describeVodError and posted to showVodError only when they map
 * to a message.
 */
package com.brinevia.geekacademy.component.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.common.ServiceType;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;
import com.gensee.vod.VodSite;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;

import java.util.List;

/**
 * 点播播放控制
 */
public class VodPlayer implements VodSite.OnVodListener {

    private Context context;
    /**
     * Bound to the main Looper, so callback methods run on the main thread regardless of which
     * thread calls the VodSite listener methods.
     */
    private Handler handler;
    private VodCallback callback;

    public void loadVod(String vodid,String vodPassword) {
        requestVod(vodid, vodPassword);
    }
    public void loadDefaultVod() {
        requestVod("YOUR_VOD_NUMBER", "YOUR_VOD_PASSWORD");
    }
    public VodPlayer(Context context, VodCallback callback) {
        this.context = context;
        this.handler = new Handler(Looper.getMainLooper());
        this.callback = callback;
    }

    private void requestVod(String volid,String vodPassword) {
        String nickName = com.brinevia.geekacademy.model.core.ModelFacade.getInstance().getDisplayName();
        ServiceType serviceType = ServiceType.ST_TRAINING;
        InitParam initParam = new InitParam();

        initParam.setDomain("live.example");
        initParam.setNumber(volid);
        initParam.setVodPwd(vodPassword);
        initParam.setNickName(nickName);
        initParam.setServiceType(serviceType);
        // Each request creates its own VodSite and registers this object as its listener before
        // getVodObject, so results from every request reach the same callback.
        VodSite vodSite = new VodSite(context);
        vodSite.setVodListener(this);
        vodSite.getVodObject(initParam);
    }


    @Override
    public void onChatHistory(String s, List<ChatMsg> list) {
        JkLogger.log(Developer.TIANXI,Module.LIVE,s);
        // Logs the content of each chat message in list order, after the string argument.
        for (int i = 0; i < list.size(); i++){
            JkLogger.log(Developer.TIANXI,Module.LIVE,"onChatHistory"+list.get(i).getContent());
        }
    }

    @Override
    public void onQaHistory(String s, List<QAMsg> list) {
    }

    @Override
    public void onVodErr(int i) {
        JkLogger.log(Developer.TIANXI,Module.LIVE,i+"");
        final int errorCode = i;
        // The callback is invoked without a null check, so the VodCallback given to the
        // constructor must be non-null.
        handler.post(new Runnable() {
            @Override
            public void run() {
                String vodErrorMsg = describeVodError(errorCode);
                // Codes that describeVodError does not know yield an empty string and are only
                // logged, never shown. For example, code 15 shows "点播编号不存在或点播不存在" but code 1 shows
                // nothing.
                if (!"".equals(vodErrorMsg)) {
                    callback.showVodError(vodErrorMsg);
                }

            }
        });
    }
    /**
     * Returns the fixed text for each listed code and "" otherwise; the empty string is the signal
     * that onVodErr checks.
     */
    private String describeVodError(int errCode) {
        String errMsg = "";
        switch (errCode) {
            case -105:
                errMsg = "数据过期";
                break;
            case -104:
                errMsg = "无网络请检查网络连接";
                break;
            case -201:
                errMsg = "请先调用getVodObject";
                break;
            case -107:
                errMsg = "请检查参数";
                break;
            case -106:
                errMsg = "请检查填写的serviceType";
                break;
            case -103:
                errMsg = "站点不可用";

                break;
            case -100:
                errMsg = "domain 不正确";
                break;
            case -101:
                errMsg = "超时";
                break;
            case 14:
                errMsg = "调用getVodObject失败";
                break;
            case 15:
                errMsg = "点播编号不存在或点播不存在";

                break;
            case 16:
                errMsg = "点播密码错误";

                break;
            case 17:
                errMsg = "登录帐号或登录密码错误";
                break;
            case 18:
                errMsg = "不支持移动设备";
                break;
            default:
                break;
        }
        return errMsg;
    }
    @Override
    public void onVodObject(String s) {
        JkLogger.log(Developer.TIANXI,Module.LIVE,s);
        // Copied into a final local so the posted Runnable can read it.
        final String vodObject = s;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.showVodObject(vodObject);
            }
        });
    }

    @Override
    public void onVodDetail(VodObject vodObject) {
        JkLogger.log(Developer.TIANXI,Module.LIVE,String.valueOf(vodObject));
        if (vodObject != null) {
            long duration = vodObject.getDuration();
            long endTime = vodObject.getEndTime();
            long startTime = vodObject.getStartTime();
            long storage = vodObject.getStorage();
        }
    }


    /**
     * Implemented by the UI; both methods are called on the main thread through the handler.
     */
    public interface VodCallback {
        void showVodObject(String vodObject);

        void showVodError(String errMsg);
    }

}
