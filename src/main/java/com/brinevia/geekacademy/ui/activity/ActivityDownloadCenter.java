/*
 * Download centre screen that hosts download list fragments in one container and switches between
 * them. The title arrives in an intent extra under a fixed key and is passed to
 * DownloadCourseListFragment as its "title" argument. This happens on first creation and on each
 * new intent with a non-empty title. NavigationEvent objects received by onEventMainThread swap in
 * either a reused DownloadCourseListFragment2 or a new titled list fragment. The back key goes to
 * the shown fragment first.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.download.DataService;
import com.brinevia.geekacademy.protocol.BackPressHandler;
import com.brinevia.geekacademy.ui.fragment.DownloadCourseListFragment;
import com.brinevia.geekacademy.ui.fragment.DownloadCourseListFragment2;

public class ActivityDownloadCenter extends BaseActivity {
    @Override
    protected void addReceiverActions(IntentFilter iFilter) {

    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    /**
     * Returns null: this screen declares no presenter class.
     */
    @Override
    protected Class getPresenterClass() {
        return null;
    }

    /**
     * The title is stored under the same extra key that onCreate and openFragmentFromIntent2 read.
     */
    public static void launch(Context context, String title) {
        Intent intent = new Intent(context, ActivityDownloadCenter.class);
        intent.putExtra("10e0912bd7df84731ed41d008fe6c172", title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_download);
        // Only on a fresh start; after recreation the restored fragment stays in the container.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putString("title", getIntent().getStringExtra("10e0912bd7df84731ed41d008fe6c172"));
            startFragmentWithBundle(DownloadCourseListFragment.class.getCanonicalName(), R.id.container, bundle);
        }
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        openFragmentFromIntent2(intent);
    }

    /**
     * An empty or missing title leaves the current fragment in place. Otherwise the fragment is
     * replaced by a new list fragment for that title.
     */
    private void openFragmentFromIntent2(Intent intent) {
        String title = intent.getStringExtra("10e0912bd7df84731ed41d008fe6c172");
        if (!TextUtils.isEmpty(title)) {
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            Fragment dialogFragment = new DownloadCourseListFragment();
            dialogFragment.setArguments(bundle);
            // commitAllowingStateLoss lets the swap run even after the activity state was saved,
            // at the cost of losing the change if the activity is later restored.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, dialogFragment)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Downloads are resumed each time the screen comes to the foreground.
        DataService.resumeDownloads(this);
    }

    public void onEventMainThread(NavigationEvent event) {
        // TYPE_SHOW swaps in DownloadCourseListFragment2, which is created once and kept in the
        // field for later events. TYPE_TITLE expects a String in data and builds a new list
        // fragment with it. Type 0 or any other value does nothing.
        switch (event.type) {
            case NavigationEvent.TYPE_SHOW:
                if (fragment == null) {
                    fragment = new DownloadCourseListFragment2();
                }
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, fragment)
                        .commitAllowingStateLoss();
                break;
            case NavigationEvent.TYPE_TITLE:
                Bundle bundle = new Bundle();
                bundle.putString("title", (String) event.data);
                Fragment dialogFragment = new DownloadCourseListFragment();
                dialogFragment.setArguments(bundle);
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.container, dialogFragment)
                        .commitAllowingStateLoss();
                break;
        }
    }

    DownloadCourseListFragment2 fragment;

    @Override
    public void onBackPressed() {
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.container);
        // let the current fragment consume the back press first
        if (f instanceof BackPressHandler) {
            // When the fragment reports the press as consumed, it is logged and the activity stays
            // open. Otherwise the default back handling runs.
            if(((BackPressHandler) f).onBackPressed()){
                JkLogger.log(com.brinevia.geekacademy.component.debug.Enum.Developer.IVAN,
                        com.brinevia.geekacademy.component.debug.Enum.Module.FRAGMENT,
                        "返回被消费 " + f.toString());
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Message for onEventMainThread: type selects TYPE_TITLE or TYPE_SHOW, and data holds the
     * title String for TYPE_TITLE.
     */
    public static class NavigationEvent {
        public Object data;
        public int type = 0;
        public NavigationEvent(int type, Object data) {
            this.type = type;
            this.data = data;
        }
        public final static int TYPE_TITLE = 1;
        public final static int TYPE_SHOW = 2;
    }
}
