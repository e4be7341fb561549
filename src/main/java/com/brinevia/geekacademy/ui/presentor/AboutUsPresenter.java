/*
 * Turns a gesture on the about page into a one-time switch. A gesture of at least two strokes sets
 * the stored int under "whosyourdaddy" to 1 and posts a notice.
 */
package com.brinevia.geekacademy.ui.presentor;

import android.gesture.Gesture;

import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.model.core.ModelFacade;

/**
 * 关于页面：在手势区画出的手势打开调试入口（设置页据 "whosyourdaddy" 显示调试按钮）
 */
public class AboutUsPresenter extends BasePresenter {

    /** 至少这么多笔画才算有效手势，避免误触 */
    private static final int MIN_STROKES = 2;

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public Command[] getCommands() {
        return new Command[0];
    }

    public void onResult(Gesture gesture) {
        if (gesture == null || gesture.getStrokesCount() < MIN_STROKES) {
            return;
        }
        // The check keeps the notice from being posted again on each later gesture once the flag
        // is already 1.
        if (ModelFacade.getInstance().getInt("whosyourdaddy") != 1) {
            ModelFacade.getInstance().put("whosyourdaddy", 1);
            AppUtils.postEvent("调试模式已打开");
        }
    }
}
