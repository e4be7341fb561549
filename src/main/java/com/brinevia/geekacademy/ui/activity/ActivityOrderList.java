/*
 * Shows the user's orders as three tabs, popular, register and live, switched by a segmented
 * RadioGroup placed in the action bar as a custom view. Each tab is an OrderTabFragment created
 * with the same "paymentIndex" module, and all three share one container; switching hides all
 * three and shows one. start stores the tab choice under "index" and the module under
 * "paymentIndex", or sends users who are not logged in to the login screen. The fragment fields
 * are filled by creating the fragments, or after recreation by looking them up by tag.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.ui.fragment.OrderTabFragment;

public class ActivityOrderList extends BaseActivity {

    private OrderTabFragment popularFragment;
    private OrderTabFragment registerFragment;
    private OrderTabFragment liveFragment;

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

    @Override
    protected boolean isSwipeEnabled(MotionEvent event) {
        return false;
    }

    /**
     * type becomes the initial tab, for example 5 popular, 2 register and 3 live; module is passed
     * through to every tab fragment.
     */
    public static void start(Context context, int type, int module) {
        if (ModelFacade.getInstance().isLoggedIn()) {
            Intent intent = new Intent(context, ActivityOrderList.class);
            intent.putExtra("index", type);
            intent.putExtra("paymentIndex", module);
            context.startActivity(intent);
        } else {
            ActivityLogin.start(context, "center_order_list");
        }
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        int i = item.getItemId();
        // Home finishes the screen; any item, handled or not, is reported and returned as
        // consumed, so the base class never sees it.
        switch (i) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
        }
        VdsAgent.handleClickResult(Boolean.TRUE);
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);

        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        // The empty title and zero insets leave the whole toolbar width to the custom header view.
        toolbar.setTitle("");
        toolbar.setContentInsetsRelative(0, 0);

        this.setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        View headerView = View.inflate(this, R.layout.order_head_segmentcontrol, null);
        RadioGroup control = ((RadioGroup)headerView.findViewById(R.id.segment_group));
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setCustomView(headerView, lp);
            // setDisplayOptions replaces every display flag, so the up arrow enabled above is
            // turned off and only the custom view shows; the header's own back view takes over.
            getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
        }

        headerView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        // On a fresh start all three fragments are added under fixed tags so they can be found
        // again after recreation; afterwards they are only hidden and shown, never replaced.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            int module = getIntent().getIntExtra("paymentIndex", 0);
            popularFragment = OrderTabFragment.newInstance("fragment_popular", module);
            liveFragment = OrderTabFragment.newInstance("fragment_live", module);
            registerFragment = OrderTabFragment.newInstance("fragment_register", module);
            transaction.add(R.id.container, popularFragment, "fragment_popular");
            transaction.add(R.id.container, liveFragment, "fragment_live");
            transaction.add(R.id.container, registerFragment, "fragment_register");

            // Hiding all three before showing one leaves exactly one visible; popular is shown
            // first until the initial check below switches tabs.
            transaction.hide(popularFragment).hide(registerFragment).hide(liveFragment).show(popularFragment).commit();

        } else {
            // After recreation the fragment manager has already restored the fragments, so only
            // the references are fetched by the tags used when adding them.
            popularFragment = (OrderTabFragment) getSupportFragmentManager().findFragmentByTag("fragment_popular");
            liveFragment = (OrderTabFragment) getSupportFragmentManager().findFragmentByTag("fragment_live");
            registerFragment = (OrderTabFragment) getSupportFragmentManager().findFragmentByTag("fragment_register");
        }

        // The green color and the 1dp and 5dp sizes, converted to pixels, style the segment
        // buttons through AppUtils.applyItemBackgrounds.
        int color = control.getResources().getColor(R.color.base_green);
        int indicator = AppUtils.dpToPx(this, 1.0F);
        AppUtils.applyItemBackgrounds(control, color, AppUtils.dpToPx(this, 5.0F), indicator);

        control.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                VdsAgent.onCheckedChanged(this, radioGroup, id);
                android.support.v4.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // Each change hides all three and shows the checked one in a single transaction,
                // so tabs never overlap.
                transaction.hide(popularFragment).hide(registerFragment).hide(liveFragment);

                switch (id) {
                    case R.id.popular_button:
                        transaction.show(popularFragment).commit();
                        break;
                    case R.id.register_button:
                        transaction.show(registerFragment).commit();
                        break;
                    case R.id.live_button:
                        transaction.show(liveFragment).commit();
                        break;
                }
            }
        });

        // The listener is set before this check so the check itself switches the visible fragment;
        // a missing extra defaults to 3, the live tab, and unknown values fall back to popular.
        int initialIndex = getIntent().getIntExtra("index", 3);
        switch (initialIndex) {
            case 5:
                control.check(R.id.popular_button);
                break;

            case 2:
                control.check(R.id.register_button);
                break;

            case 3:
                control.check(R.id.live_button);
                break;

            default:
                control.check(R.id.popular_button);
                break;
        }
    }
}
