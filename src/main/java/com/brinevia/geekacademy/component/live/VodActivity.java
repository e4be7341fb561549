/*
 * Asks VodPlayer for the default on-demand item and shows the returned value as the text of a
 * single TextView; failures appear as short toasts.
 */
package com.brinevia.geekacademy.component.live;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 点播演示：请求默认点播，显示得到的点播编号
 */
public class VodActivity extends Activity implements VodPlayer.VodCallback {

    private TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The TextView is the whole content view, so no layout resource is needed.
        statusView = new TextView(this);
        setContentView(statusView);
        // The player is not kept in a field; this activity is its callback.
        new VodPlayer(this, this).loadDefaultVod();
    }

    @Override
    public void showVodObject(String vodObject) {
        statusView.setText(vodObject);
    }

    @Override
    public void showVodError(String errMsg) {
        Toast.makeText(this, errMsg, Toast.LENGTH_SHORT).show();
    }
}
