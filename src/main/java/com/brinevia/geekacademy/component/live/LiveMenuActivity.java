/*
 * Shows a menu screen with two buttons, one opening the live player screen and one opening the
 * on-demand video screen. Each click handler first passes the click to VdsAgent.onClick and then
 * starts the matching activity with an explicit intent.
 */
package com.brinevia.geekacademy.component.live;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;

public class LiveMenuActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain views with ids live_btn and vod_btn, or findViewById returns
        // null and the listener calls below throw.
        setContentView(R.layout.activity_main);
        findViewById(R.id.live_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                startActivity(new Intent(LiveMenuActivity.this, PlayerDemoActivity.class));
            }
        });
        findViewById(R.id.vod_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                startActivity(new Intent(LiveMenuActivity.this, VodActivity.class));
            }
        });
    }

}
