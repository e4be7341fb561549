/*
 * Lists offline-cached downloads for one main title and plays a chosen video in an overlay
 * fragment. launch passes the title as the maintitle extra. onCreate reads it before
 * setupDownloadList, which loads items through DownloadDatabase and hands them, the list view and
 * the title to DownloadListAdapter2. A LessonItem event packs its fields into a bundle and starts
 * FragmentCareerVideo in the play container. While that video shows, back removes the fragment
 * instead of leaving, and onDestroy releases the adapter's service connection.
 */
package com.brinevia.geekacademy.polyv.download;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.model.lesson.Lessons.LessonItem;
import com.brinevia.geekacademy.polyv.FragmentCareerVideo;
import com.brinevia.geekacademy.ui.activity.BaseActivity;

import java.util.LinkedList;

public class PolyvDownloadListActivity extends BaseActivity {
    private static final String TAG = "PolyvDownloadListActivity";

    private ListView listView;
    private TextView emptyView;
    private LinkedList<DownloadInfo> downloadItems;
    private DownloadListAdapter2 adapter;
    private DownloadDatabase loader;
    private boolean paused = false;

    private Button actionButton;

    String mainTitle;

    /**
     * Set when the video fragment starts and cleared when it is removed; it decides whether back
     * removes the video or closes the screen.
     */
    private boolean videoShowing = false;

    /**
     * This extra is the only source of mainTitle; an intent without it leaves the title null,
     * because getStringExtra returns null for a missing key.
     */
    public static void launch(Context context, String maintitle) {
        Intent intent = new Intent(context, PolyvDownloadListActivity.class);
        intent.putExtra("maintitle", maintitle);
        context.startActivity(intent);
    }

    @Override
    protected boolean isSwipeEnabled(MotionEvent ev) {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloadlist);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("离线缓存");
        // Read before setupDownloadList, which passes the title to both the database query and the
        // adapter.
        mainTitle = getIntent().getStringExtra("maintitle");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        listView = (ListView) findViewById(R.id.list);
        emptyView = (TextView) findViewById(R.id.emptyView);
        // The empty text view replaces the list whenever the adapter reports no items.
        listView.setEmptyView(emptyView);
        setupDownloadList();
    }

    public void onEventMainThread(LessonItem event) {
        // Item getters map to bundle keys as they stand: position to mode, duration to type, label
        // to vid, done to play and locked to isFullScreen.
        Bundle bundle = new Bundle();
        bundle.putInt("mode", event.getPosition());
        bundle.putInt("type", event.getDuration());
        bundle.putString("vid", event.getLabel());
        bundle.putBoolean("play", event.isDone());
        bundle.putBoolean("isFullScreen", event.isLocked());
        // hideVideoFragment later finds this fragment by the same canonical class name.
        startFragmentWithBundle(FragmentCareerVideo.class.getCanonicalName(),
                R.id.download_center_play, bundle);
        videoShowing = true;
    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    private void setupDownloadList() {

        loader = new DownloadDatabase(this);
        downloadItems = loader.loadDownloads(mainTitle);
        adapter = new DownloadListAdapter2(this, downloadItems, listView,mainTitle);
        listView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loader = null;
        // Unbinds the service connection the adapter holds, tying its lifetime to this activity.
        unbindService(adapter.getServiceConnection());

        JkLogger.logLifecycle(Developer.IVAN, Module.ACTIVITY, "onDestroy");

    }

    @Override
    protected void addReceiverActions(IntentFilter filter) {

    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    @Override
    public void onBackPressed() {

        // Portrait and non-fullscreen are restored on every back press, before deciding whether to
        // drop the video or leave.
        restorePortrait();
        if (videoShowing) {
            hideVideoFragment();
        } else
            super.onBackPressed();

        JkLogger.logLifecycle(Developer.IVAN, Module.ACTIVITY, "按下返回");
    }

    private void hideVideoFragment() {
        videoShowing = false;
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();
        Fragment fragment = getSupportFragmentManager()
                .findFragmentByTag(
                        FragmentCareerVideo.class
                                .getCanonicalName());
        transaction.remove(fragment);
        transaction.commit();
    }

    public void restorePortrait() {
        // Clears the fullscreen flag and locks the screen to portrait, undoing what full-screen
        // video playback may have set.
        getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
