/*
 * Screen that hosts the path list. On a fresh start it puts a TitleBarFragment and a
 * PathListFragment into their containers. It logs an analytics event when the user leaves with the
 * back key. The title, content and receiver hooks are left empty.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.helper.AnalyticsTracker;
import com.brinevia.geekacademy.ui.fragment.PathListFragment;
import com.brinevia.geekacademy.ui.fragment.TitleBarFragment;

public class ActivityPathList extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getClass().getCanonicalName(), getIntent());
        setContentView(R.layout.activity_pathlist);

        // Fragments are added only on a fresh start, not when the activity is re-created from
        // saved state.
        if (savedInstanceState == null) {
            // The title bar gets this activity's canonical name under the key type.
            addFragment(TitleBarFragment.class.getCanonicalName(), R.id.pathlist_titlebar, "type", ActivityPathList.class.getCanonicalName());
            addFragment(PathListFragment.class.getCanonicalName(), R.id.pathlist_content);
        }
    }

    @Override
    protected void onPrepareTitle() {

    }

    @Override
    protected void onPrepareContent() {

    }

    @Override
    protected void createReceiverFilter(IntentFilter intentFilter) {

    }

    @Override
    protected void onReceive(Context context, Intent intent) {

    }

    @Override
    public void onBackPressed() {
        //数据统计：结束知识路径列表页面
        AnalyticsTracker.trackEvent(context, "page_knowledge_path", "id_knowledge_path_click", "结束知识路径图列表页面");
        // Called after the analytics event, so the event is logged before the default back
        // handling finishes the activity.
        super.onBackPressed();
    }
}
