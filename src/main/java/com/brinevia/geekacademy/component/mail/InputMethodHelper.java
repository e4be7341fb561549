/*
 * Static helpers for the soft keyboard: one hides it for a window token, one asks the window to
 * show it when the page opens, and one focuses a view and shows the keyboard for it.
 */
package com.brinevia.geekacademy.component.mail;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏
 */
public class InputMethodHelper {

    public static void hideSoftInput(Context context, IBinder windowToken) {
        // A null context or token makes the call a no-op instead of failing.
        if (context == null || windowToken == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    /**
     * 进入页面时弹出软键盘
     */
    public static void showSoftInput(Activity activity) {
        // Only the window's soft input mode changes, so the keyboard appears when the window gains
        // focus, not at once.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * 让指定输入框获得焦点并弹出软键盘
     */
    public static void showSoftInput2(Context context, View view) {
        // Focus comes first because the input method manager shows the keyboard for the focused
        // view.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
