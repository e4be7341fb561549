/* Stand-in for the GrowingIO SDK: the auto-track hooks its bytecode plugin inserted. Tracking hooks do nothing;
   the hooks that wrap a framework call still make that call. */
package com.growingio.android.sdk.agent;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.SeekBar;

public class VdsAgent {
    /**
     * These tracking hooks record nothing here, whereas the SDK's agent turns such calls into
     * auto-tracked events.
     */
    public static void onClick(Object thiz, View v) {
    }

    public static void onClick(Object thiz, DialogInterface dialog, int which) {
    }

    public static void handleClickResult(Boolean handled) {
    }

    public static void onOptionsItemSelected(Object thiz, MenuItem item) {
    }

    public static void onMenuItemClick(Object thiz, MenuItem item) {
    }

    public static void onItemClick(Object thiz, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onItemSelected(Object thiz, AdapterView<?> parent, View view, int position, long id) {
    }

    public static void onCheckedChanged(Object thiz, CompoundButton button, boolean checked) {
    }

    public static void onCheckedChanged(Object thiz, RadioGroup group, int checkedId) {
    }

    public static void onNewIntent(Object thiz, Intent intent) {
    }

    public static void onStopTrackingTouch(Object thiz, SeekBar seekBar) {
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void setWebChromeClient(WebView webView, WebChromeClient client) {
        webView.setWebChromeClient(client);
    }

    public static void showAsDropDown(PopupWindow popup, View anchor, int xoff, int yoff) {
        popup.showAsDropDown(anchor, xoff, yoff);
    }

    public static void showAtLocation(PopupWindow popup, View parent, int gravity, int x, int y) {
        popup.showAtLocation(parent, gravity, x, y);
    }
}
