/*
 * Hosts FriendCircleFragment in a bare container activity. There is no presenter, and no broadcast
 * actions are registered or handled.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.ui.fragment.FriendCircleFragment;

/**
 * 极客圈(发现页入口)：承载好友圈 FriendCircleFragment
 */
public class ActivityJikeCircle extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ActivityJikeCircle.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_lib_container);
        // Reuses the course library container layout; startFragment is given the fragment's
        // canonical class name and R.id.course_lib_container as the container.
        startFragment(FriendCircleFragment.class.getCanonicalName(), R.id.course_lib_container);
    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected void addReceiverActions(IntentFilter filter) {
    }

    @Override
    protected void handleReceive(Context context, Intent intent) {
    }
}
