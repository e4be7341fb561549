/*
 * Shows the career list: it inflates its layout, places a CareerFragment in career_container, and
 * sets the toolbar as the action bar with a fixed title and a navigation button that closes the
 * screen. The broadcast hooks are empty and there is no presenter.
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
import com.brinevia.geekacademy.ui.fragment.CareerFragment;

/**
 * 职业列表
 */
public class ActivityCareer extends BaseActivity {

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_career);
    // The fragment is started by its class name before the toolbar is set up.
    startFragment(CareerFragment.class.getCanonicalName(), R.id.career_container);

    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);

    ActionBar actionBar = getSupportActionBar();
    // The title is set only when an action bar exists after setSupportActionBar.
    if (actionBar != null) {
      actionBar.setTitle("职业学院");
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

  public static void start(Context context) {
    context.startActivity(new Intent(context, ActivityCareer.class));
  }

  @Override protected void addReceiverActions(IntentFilter filter) {

  }

  @Override protected void handleReceive(Context context, Intent intent) {

  }

  @Override protected Class getPresenterClass() {
    return null;
  }

  /**
   * Only forwards to the superclass, with public visibility.
   */
  @Override public void startFragmentWithBundle(String fragmentName, int id, Bundle bundle) {
    super.startFragmentWithBundle(fragmentName, id, bundle);
  }
}
