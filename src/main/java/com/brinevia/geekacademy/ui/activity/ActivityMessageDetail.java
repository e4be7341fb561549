/*
 * Shows one message's title, timestamp and content taken from intent extras. start packs the three
 * strings under the EXTRA_ keys, and onCreate copies each into its TextView. An up arrow in the
 * action bar finishes the screen.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.view.MenuItem;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;

public class ActivityMessageDetail extends BaseActivity {

    public static final String EXTRA_TIME_STAMP = "key_time_stamp";
    public static final String EXTRA_CONTENT = "key_content";
    public static final String EXTRA_TITLE = "key_title";

    @Override
    protected void addReceiverActions(IntentFilter filter) {

    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected boolean isEventEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_detail_layout);
        // getSupportActionBar can return null, so the up arrow is set only when an action bar
        // exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_left_back_arrow);
        }
        String msgTitle = getIntent().getStringExtra(EXTRA_TITLE);
        ((TextView)findViewById(R.id.tv_msg_title)).setText(msgTitle);
        showExtra(EXTRA_TITLE, R.id.tv_msg_title);
        showExtra(EXTRA_TIME_STAMP, R.id.tv_msg_timestamp);
        showExtra(EXTRA_CONTENT, R.id.tv_msg_content);

    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        // The up arrow finishes the screen directly and reports the click to VdsAgent as handled.
        // Any other item goes to the default handling, and that result is reported the same way.
        if (item.getItemId() == android.R.id.home) {
            finish();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * A missing extra gives null, which TextView shows as empty text. Any exception, such as a
     * missing view or one that is not a TextView, is printed and skipped so the screen still
     * opens.
     */
    private void showExtra(String extra, @IdRes int viewId){
        try {
            String msg = getIntent().getStringExtra(extra);
            TextView textView = (TextView) findViewById(viewId);
            textView.setText(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any argument may be null; showExtra then treats it like a missing extra.
     */
    public static void start(Context context, String title, String timestamp, String content){
        Intent intent = new Intent(context, ActivityMessageDetail.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TIME_STAMP, timestamp);
        intent.putExtra(EXTRA_CONTENT, content);
        context.startActivity(intent);
    }
}
