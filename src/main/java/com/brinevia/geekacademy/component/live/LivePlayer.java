/*
 * Drives a live-room player and routes its events to a PlayerListener. joinRoom or joinDefaultRoom
 * builds the join parameters and calls Player.join while not joined. The OnPlayListener callbacks
 * then become messages on an internal Handler or posted UI notifications. A join result of 6 sends
 * STATE_4, whose handling sets joined and hands the Player to onPlayerReady. Buffering and
 * reconnect events drive showStatus, and join results and errors become showMessage text. Leave
 * events clear joined, release the player and call showToast, while isPlaying and leaveRoom read
 * the same joined flag.
 */
package com.brinevia.geekacademy.component.live;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;
import com.gensee.entity.UserInfo;
import com.gensee.player.OnPlayListener;
import com.gensee.player.Player;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;

import java.util.Random;

/**
 * 直播播放控制
 */
public class LivePlayer {
    private Context context;
    public PlayerListener listener;
    /**
     * Set true only when the handler processes STATE_4 and false only in onLeave2, so it tracks a
     * processed successful join rather than a pending one.
     */
    boolean joined;

    /**
     * 加入直播间
     * @param number        直播编号
     * @param joinPassword  加入口令
     */
    public void joinRoom(String number, String joinPassword) {
        join(number, joinPassword);
    }
    public void joinDefaultRoom() {
        join("YOUR_ROOM_NUMBER", "YOUR_JOIN_PASSWORD");
    }
    public LivePlayer(Context context, PlayerListener listener) {
        this.context = context;
        this.listener = listener;
        // One Player instance serves the object's whole lifetime; leaveRoom and onLeave2 release
        // it but never replace it.
        player = new Player();
    }

    Player player;


    /**
     * Built with the no-argument constructor, so it is bound to the Looper of the thread that
     * creates the LivePlayer. That thread needs a Looper, and all handleMessage work and posted
     * notifications run on it.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Reached after onJoinResult(6). This message is queued before the status and tip
                // Runnables that onJoinResult posts afterwards, so onPlayerReady runs before the
                // "加入成功" tip is shown.
                case LiveState.STATE_4:
                    joined = true;
                    if (listener != null) {
                        listener.onPlayerReady(player);
                    }
                    break;
                case LiveState.STATE_6:
                    notifyStatus(true, "正在缓冲...");
                    break;
                case LiveState.STATE_7:
                    notifyStatus(false, "");
                    break;
                case LiveState.STATE_8:
                    notifyStatus(true, "正在重连...");
                    break;

            }
            super.handleMessage(msg);
        }
    };


    private void join(String number, String joinPassword) {
        // Appends one random digit from 0 to 9 to the display name, so a display name X becomes,
        // for example, X7.
        String nickName =
                com.brinevia.geekacademy.model.core.ModelFacade.getInstance().getDisplayName() + new Random().nextInt(10);
        ServiceType serviceType = ServiceType.ST_TRAINING;
        if (!"".equals("live.example") && !"".equals(number)) {

            InitParam initParam = new InitParam();
            initParam.setDomain("live.example");
            initParam.setNumber(number);
            initParam.setLoginAccount("admin@live.example");
            initParam.setLoginPwd("YOUR_LOGIN_PASSWORD");
            initParam.setNickName(nickName);
            initParam.setJoinPwd(joinPassword);
            initParam.setServiceType(serviceType);
            // Skips the SDK call once joined is true. Because joined changes only after STATE_4 is
            // handled, calls made while a join is still pending are not blocked.
            if(!joined)
            player.join(context, initParam, new OnPlayListener() {
                @Override
                public void onJoin(int i) {
                    onJoinResult(i);
                }

                @Override
                public void onLeave(int i) {
                    JkLogger.log(Developer.TIANXI, Module.LIVE, "onLeave" + i);
                    onLeave2(i);

                }

                @Override
                public void onReconnecting() {

                    JkLogger.log(Developer.TIANXI, Module.LIVE, "onReconnecting");
                    handler.sendEmptyMessage(LiveState.STATE_8);
                }

                @Override
                public void onCaching(boolean b) {

                    JkLogger.log(Developer.TIANXI, Module.LIVE, "onCaching" + b);
                    // true maps to STATE_6 and false to STATE_7, which the handler turns into
                    // showing "正在缓冲..." or hiding the status line; the short tip is posted
                    // separately alongside.
                    handler.sendEmptyMessage(b ? LiveState.STATE_6: LiveState.STATE_7);
                    notifyMessage(b ? "正在缓冲" : "缓冲完成");


                }


                @Override
                public void onErr(int i) {

                    JkLogger.log(Developer.TIANXI, Module.LIVE, "onErr" + i);

                    // Every onErr code is routed to onJoinError, so all SDK errors are reported
                    // with the join-error texts.
                    onJoinError(i);
                }


                @Override
                public void onPublish(boolean b) {
                    JkLogger.log(Developer.TIANXI, Module.LIVE, "onPublish" + b);
                    notifyMessage(b ? "直播（上课）中" : "直播暂停（下课）");
                }

                @Override
                public void onUserJoin(UserInfo userInfo) {

                    JkLogger.log(Developer.TIANXI, Module.LIVE, "onUserJoin"+userInfo);
                    handler.sendMessage(handler.obtainMessage(LiveState.STATE_1, userInfo));
                }

                @Override
                public void onUserLeave(UserInfo userInfo) {
                    JkLogger.log(Developer.TIANXI, Module.LIVE, "onUserLeave"+userInfo);
                    handler.sendMessage(handler.obtainMessage(LiveState.STATE_2, userInfo));
                }

                @Override
                public void onUserUpdate(UserInfo userInfo) {

                    JkLogger.log(Developer.TIANXI, Module.LIVE, "onUserUpdate" + userInfo);
                    handler.sendMessage(handler.obtainMessage(LiveState.STATE_3, userInfo));

                }

                @Override
                public void onSubject(String s) {
                    JkLogger.log(Developer.TIANXI, Module.LIVE, "onSubject"+s);
                }


                @Override
                public void onVideoBegin() {
                    JkLogger.log(Developer.TIANXI, Module.LIVE, "onVideoBegin");
                }

                @Override
                public void onVideoEnd() {
                    JkLogger.log(Developer.TIANXI, Module.LIVE, "onVideoEnd");
                }


                @Override
                public void onAudioLevel(int i) {

                }




                @Override
                public void onRosterTotal(int i) {
                    JkLogger.log(Developer.TIANXI, Module.LIVE, "onRosterTotal"+i);
                }


                @Override
                public void onDocSwitch(int page, String docPath) {
                }


                @Override
                public void onPageSize(int width, int height, int fitToWidthZoom) {

                    JkLogger.log(Developer.TIANXI, Module.LIVE, "onPageSize");
                }

                @Override
                public void onPublicMsg(long srcUserId,String info) {
                    JkLogger.log(Developer.TIANXI, Module.LIVE, "onPublicMsg");

                }
            });
        }
    }

    /**
     * Turns the onJoin result code into a tip; only code 6 also sends STATE_4 to mark the room
     * joined. Every result clears the status line and posts the tip, so an unlisted code such as 9
     * shows "加入返回错误9".
     */
    private void onJoinResult(int resid) {
        String tip = "";
        switch (resid) {
            case 6:
                tip = "加入成功";
                handler.sendEmptyMessage(LiveState.STATE_4);
                break;
            case 7:
                tip = "正在加入";
                break;
            case 8:
                tip = "连接失败";
                break;
            case 10:
                tip = "连接服务器失败";
                break;
            case 11:
                tip = "直播还未开始";
                break;
            case 12:
                tip = "人数已满";
                break;
            default:
                tip = "加入返回错误" + resid;
                break;
        }
        notifyStatus(false, "");
        notifyMessage(tip);
    }

    /**
     * Maps an onErr code to a tip; unlisted codes fall to the default, e.g. err -1 gives
     * "错误：errCode = -1". Like onJoinResult, it queues showStatus(false, "") before the tip, both
     * through the handler in that order.
     */
    private void onJoinError(int err) {
        String tip = "";
        switch (err) {
            case 0:
                tip = "编号不存在";
                break;
            case 4:
                tip = "口令错误";
                break;
            case 5:
                tip = "站点登录帐号或登录密码错误";
                break;
            case -101:
                tip = "请求超时，稍后重试";

                break;
            case -103:
                tip = "站点不可用，请联系客服或相关人员";

                break;
            case -100:
                tip = "域名domain不正确";

                break;
            case -104:
                tip = "网络不可用，请检查网络连接正常后再试";

                break;
            case -106:
                tip = "service  错误，请确认是webcast还是training";

                break;
            case -107:
                tip = "initparam参数不全";

                break;
            case -108:
                tip = "第三方认证失败";

                break;

            default:
                tip = "错误：errCode = " + err;
                break;
        }
        notifyStatus(false, "");


        notifyMessage(tip);
    }

    /**
     * Clears joined so isPlaying turns false and a later join can reach player.join, releases the
     * player, and shows the tip as a toast. Codes outside 2 to 5 use the same text as code 1, and
     * the toast is called directly rather than posted through the handler.
     */
    private void onLeave2(int key) {
        joined = false;
        String tip = "";
        switch (key) {
            case 1:
                tip = "您已经退出直播间";
                break;
            case 2:
                tip = "您已被踢出直播间";

                break;
            case 3:
                tip = "连接超时，您已经退出直播间";

                break;
            case 4:
                tip = "直播已经停止";

                break;
            case 5:
                tip = "您已退出直播间，请检查网络、直播间等状态";

                break;

            default:
                tip = "您已经退出直播间";
                break;
        }
        if (player != null) {
            player.release(context);
        }
        if (listener != null) {
            listener.showToast(tip);
        }

    }


    /**
     * Depends on joined, so it is true from the handled STATE_4 message until onLeave2 resets it.
     */
    public boolean isPlaying() {
        return player != null && joined;
    }

    /**
     * Does nothing unless joined is true. It calls leave before release and does not reset joined
     * itself, which stays true until onLeave2 runs.
     */
    public void leaveRoom() {
        if (player != null && joined) {
            player.leave();
            player.release(context);
        }
    }

    /**
     * Posts the call rather than making it directly, so listener.showStatus always runs on the
     * handler's thread, whatever thread the SDK callback came from.
     */
    private void notifyStatus(final boolean show, final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.showStatus(show, msg);
                }
            }
        });
    }

    /**
     * Posts the same way as notifyStatus; a null msg is dropped before anything is queued, and the
     * listener is checked again when the Runnable runs.
     */
    private void notifyMessage(final String msg) {
        if (msg != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.showMessage(msg);
                    }
                }
            });
        }
    }

    /**
     * Implemented by the UI. onPlayerReady, showStatus and showMessage run on the handler's
     * thread, while showToast is called directly from onLeave2.
     */
    public interface PlayerListener {
        void onPlayerReady(Player player);
        void showStatus(boolean b,String msg);
        void showMessage(String msg);
        void showToast(String msg);
    }

    /**
     * Message what codes for the handler. STATE_4 marks the room joined, STATE_6, STATE_7 and
     * STATE_8 drive the status line, and STATE_1 to STATE_3 carry UserInfo as msg.obj from the
     * roster callbacks.
     */
    interface LiveState {
        int STATE_1= 1;
        int STATE_2= 2;
        int STATE_3= 3;
        int STATE_4= 4;
        int STATE_5= 5;
        int STATE_6= 6;
        int STATE_7= 7;
        int STATE_8= 8;
    }

}
