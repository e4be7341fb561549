/*
 * Shows the course list for one career direction. It reads an ID and a title from the launching
 * intent. The ID goes to a PopularCourseFragment in a bundle marked with the CAREER list type, and
 * the title goes to the action bar. start builds the intent with both extras.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.ui.fragment.PopularCourseFragment;
import com.brinevia.geekacademy.ui.presentor.PpopularCourse;

/**
 * 某一职业方向的课程列表
 */
public class ActivityCareerDetail extends BaseActivity {

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_career_detail);

    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    // If the intent has no "id" extra, 5 is used.
    int id = getIntent().getIntExtra("id", 5);
    Bundle b = new Bundle();
    // The bundle key "type" holds the integer ID, while the intent key "type" holds the title
    // string; the keys share a name but carry different values.
    b.putInt("type", id);
    b.putSerializable("pkey", PpopularCourse.PopularTypes.CAREER);
    startFragmentWithBundle(PopularCourseFragment.class.getCanonicalName(),
        R.id.career_detail_container, b);

    setSupportActionBar(toolbar);

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      // The title is null when the intent has no "type" extra.
      actionBar.setTitle(getIntent().getStringExtra("type"));
    }

    if (toolbar != null) {
      toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override @Instrumented public void onClick(View v) {
          VdsAgent.onClick(this, v);
          finish();
        }
      });
    }
  }

  /**
   * Stores the name under "type" and the number under "id", the two keys that onCreate reads.
   */
  public static void start(Context context, String typeName, int id) {
    Intent intent = new Intent(context, ActivityCareerDetail.class);
    intent.putExtra("type", typeName);
    intent.putExtra("id", id);
    context.startActivity(intent);
  }

  @Override protected void addReceiverActions(IntentFilter filter) {

  }

  @Override protected void handleReceive(Context context, Intent intent) {

  }

  @Override protected Class getPresenterClass() {
    return null;
  }
}
