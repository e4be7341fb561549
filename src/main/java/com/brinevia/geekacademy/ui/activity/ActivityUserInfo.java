/*
 * Screen for user info. On a fresh start it puts a TitleBarFragment, typed with this activity's
 * canonical name, and a UserInfoFragment into their containers. Unlike the path screens it does
 * not call handleIntent, and its title, content and receiver hooks are left empty.
 */
package com.brinevia.geekacademy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.ui.fragment.TitleBarFragment;
import com.brinevia.geekacademy.ui.fragment.UserInfoFragment;

public class ActivityUserInfo extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userinfo);
        // Skipped on re-creation from saved state, so the fragments are added only once per fresh
        // start.
        if (savedInstanceState == null) {
            addFragment(TitleBarFragment.class.getCanonicalName(), R.id.userinfo_titlebar,
                    "type", ActivityUserInfo.class.getCanonicalName());
            addFragment(UserInfoFragment.class.getCanonicalName(), R.id.userinfo_content);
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
}
