/*
 * Drives a 60-second countdown for verification codes and issues the send and verify requests.
 * Each update goes out as MSG_COUNTDOWN with a Pair. The Pair's first value, 0, 1 or 2, matches
 * STATE_IDLE, STATE_TICKING or STATE_FINISHED, and its second value is the remaining whole
 * seconds. One CountDownTimer is created on the first start and reused after that. cancelCountdown
 * and onFailure stop it.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.os.CountDownTimer;
import android.support.v4.util.Pair;

import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.corev2.Callback;
import com.brinevia.geekacademy.controller.corev2.EmptyCallback;
import com.brinevia.geekacademy.model.entity.BaseResponse3;

/**
 * 倒计时计时器
 */
public class CountdownPresenter extends BasePresenter {
    private static final int COUNTDOWN_MS = 60*1000;

    public static final int MSG_COUNTDOWN = 0;

    public static final int MSG_RESET = 1;

    public static final int STATE_IDLE = 0;

    public static final int STATE_TICKING = 1;

    public static final int STATE_FINISHED = 2;

    private CountDownTimer timer;

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    public void startCountdown() {
        // The idle state with 60 seconds is sent first, so the full count is reported before the
        // first tick arrives.
        handleMessage(MSG_COUNTDOWN, new Pair<Integer, Long>(0, 60L));
        // Created on the first call and reused by every later start.
        if (timer == null) {
            timer = new CountDownTimer(COUNTDOWN_MS, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Milliseconds are cut down to whole seconds; for example, 59400 ms left gives
                    // 59.
                    handleMessage(MSG_COUNTDOWN, new Pair<Integer, Long>(1, millisUntilFinished/1000));
                }

                @Override
                public void onFinish() {
                    handleMessage(MSG_COUNTDOWN, new Pair<Integer, Long>(2, 0L));
                }
            };
        }
        timer.start();
    }

    /**
     * 取消计时器
     */
    public void cancelCountdown() {
        if(timer != null) {
            timer.cancel();
        }
        // The finished state is sent even when no timer exists yet, so a reset works without a
        // prior start.
        handleMessage(MSG_COUNTDOWN, new Pair<Integer, Long>(2, 0L));
    }

    public void sendCode(int event, String phone, Callback<BaseResponse3> callback) {
        // Passes 1 as the third argument where sendCodeQuiet passes 0; apart from that the two
        // requests are the same.
        sendRequest(getCommands2().sendSmsCode(phone, event, 1).withCallback(callback));
    }

    public void verifyCode(int event, String phone, EmptyCallback<BaseResponse3> callback) {
        // Sends the phone value and the event code to verifyEmailCode; the result goes only to the
        // caller's callback.
        sendRequest(getCommands2().verifyEmailCode(phone, event).withCallback(callback));
    }

    public void sendCodeQuiet(int event, String phone, EmptyCallback<BaseResponse3> callback) {
        sendRequest(getCommands2().sendSmsCode(phone, event, 0).withCallback(callback));
    }

    @Override
    public <T> void onFailure(T data) {
        if(timer != null) {
            timer.cancel();
        }
        super.onFailure(data);
    }

}
