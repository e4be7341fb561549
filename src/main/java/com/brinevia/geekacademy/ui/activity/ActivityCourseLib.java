/*
 * Hosts CourseLibFragment in a container and passes it a fixed key and value as its arguments.
 * start() opens the screen and records whether it came from a push.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MotionEvent;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.core.GreekPreferences;
import com.brinevia.geekacademy.ui.fragment.CourseLibFragment;

public class ActivityCourseLib extends BaseActivity {


    public static final String EXTRA_KEY = "course_lib_key";
    public static final String EXTRA_VALUE = "course_lib_value";

    /**
     * Records fromPush both as the "key_push" extra and in GreekPreferences under this class's
     * canonical name. A push launch adds NEW_TASK and CLEAR_TOP, which lets a non-activity context
     * start it and clears activities above an existing instance in the task.
     */
    public static void start(Context context, boolean fromPush) {
        Intent intent = new Intent(context, ActivityCourseLib.class);
        intent.putExtra("key_push",fromPush);
        GreekPreferences.getInstance(context).putBoolean(ActivityCourseLib.class.getCanonicalName(), fromPush);
        if(fromPush)intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_lib_container);
        AppUtils.applyStatusBarColor(getWindow(), 0);
        // The fragment receives EXTRA_KEY mapped to EXTRA_VALUE as its arguments.
        Bundle args = new Bundle();
        args.putString(EXTRA_KEY, EXTRA_VALUE);
        startFragmentWithBundle(CourseLibFragment.class.getCanonicalName(), R.id.course_lib_container, args);
    }

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected void addReceiverActions(IntentFilter intentFilter) {

    }


    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    /**
     * Answers false for every motion event.
     */
    @Override
    protected boolean isSwipeEnabled(MotionEvent event) {
        return false;
    }
}
