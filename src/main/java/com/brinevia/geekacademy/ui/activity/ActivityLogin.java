/*
 * Hosts the login and register forms as two fragments inside one FlipLayout and routes the results
 * they report. Callers open it through start, which uses startActivityForResult when given an
 * Activity. The entrance screen instead sets a login_or_register int that picks which side is
 * shown first. Fragments report back through onResult with the int ids declared here. The
 * view-gone ids flip between the two sides, and the success ids either go home or hand the from
 * tag back to the caller before finish plays the slide-out animation.
 */
package com.brinevia.geekacademy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.share.QqShare;
import com.brinevia.geekacademy.component.share.WeiboShare;
import com.brinevia.geekacademy.component.umeng.UmengEvents2;
import com.brinevia.geekacademy.ui.fragment.LoginFormFragment;
import com.brinevia.geekacademy.ui.fragment.LoginFragment;
import com.brinevia.geekacademy.ui.fragment.RegisterFragment;
import com.brinevia.geekacademy.ui.widget.FlipLayout;

public class ActivityLogin extends BaseActivity {

    /**
     * Values passed under EXTRA_FROM to name the screen that asked for login; on LOGIN_SUCCESS the
     * chosen value is echoed back in the result intent.
     */
    public static final String FROM_COURSE = "course";
    public static final String FROM_CENTER_WATCH_HISTORY = "center_watch_history";
    public static final String FROM_CENTER_COLLECT_COURSE = "center_collect_course";
    public static final String FROM_CENTER_FRIEND_CIRCLE = "center_friend_circle";
    public static final String FROM_CENTER_FAVOURITE = "center_favourite";
    public static final String FROM_SEARCH_WATCH_HISTORY = "search_watch_history";
    public static final String FROM_CENTER_VIP_BUY = "center_vip_buy";
    public static final String FROM_CENTER_AVATAR = "center_avatar";
    public static final String FROM_DOWNLOAD_SELECTOR = "download_selector";
    public static final String FROM_SETTING_PERSONAL_CHOOSE = "setting_personal_choose";
    public static final String FROM_ACTIVITY_ACTIVITY = "activity_activity";
    public static final String FROM_SEARCH_USER_LIST = "search_user_list";
    public static final String FROM_CENTER_FRIENDS = "center_friends";
    public static final String FROM_USER_PROFILE_HOME = "user_profile_home";
    public static final String FROM_GEEK_CIRCLE = "geek_circle";
    public static final String FROM_MESSAGE_LIST = "message_list";
    public static final String FROM_CENTER_MY_POPULAR = "center_my_popular";
    public static final String FROM_CENTER_MY_REGISTER = "center_my_register";
    public static final String FROM_CENTER_MY_OPEN = "center_my_open";
    public static final String FROM_CENTER_ORDER_LIST = "center_order_list";

    public static final String FROM_LIVE_COURSE = "live_course";
    public static final String FROM_LIVE_CATEGORY_ENTRANCE = "live_category_entrance";
    public static final String FROM_VIP_CENTER = "vip_center";

    /**
     * 登录注册，那个入口进来的
     */
    public static final String EXTRA_FROM = "from";
    /**
     * Request code that start uses when the context is an Activity; that caller's onActivityResult
     * gets it with RESULT_OK after LOGIN_SUCCESS when a from tag was given.
     */
    public static final int REQUEST_CODE_LOGIN = 100;

    // Result ids handled in onResult
    public static final int LOGIN_VIEW_GONE = 1;
    public static final int REGISTER_VIEW_GONE = 2;
    public static final int SOCIAL_LOGIN_SUCCESSFUL = 3;
    public static final int LOGIN_SUCCESS = 4;
    public static final int BACK_TO_LOGIN = 5;
    public static final int REGISTER_FREE = 6;

    /**
     * Read from the login_or_register extra in onCreate. It is -1 when the extra is absent, as
     * with every start call, and 1 or 2 when the screen is opened from ActivityLoginEntrance.
     */
    int loginMode;


    public static void start(Context context, String from) {
        Intent intent = new Intent(context, ActivityLogin.class);
        // A null or empty from is left out of the intent, so onResult later finds no tag and sends
        // the user home instead of returning a result.
        if (!TextUtils.isEmpty(from)) {
            intent.putExtra(EXTRA_FROM, from);
        }
        // Only an Activity can receive a result, so any other context falls back to a plain start
        // and gets no result.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE_LOGIN);
        } else {
            context.startActivity(intent);
        }
        // This slide-in pairs with the slide-out that finish applies.
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom, 0);
        }
    }

    View loginView;
    View registerView;
    FlipLayout loginContainer;

    @Override
    protected Class getPresenterClass() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register);

        // After recreation the fragment manager already holds both fragments, so they are added
        // only on a fresh start.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putString("tag", "Login");
            startFragmentWithBundle(LoginFormFragment.class.getCanonicalName(), R.id.fl_login, bundle);

            bundle.clear();
            bundle.putString("tag", "Register");

            startFragmentWithBundle(RegisterFragment.class.getCanonicalName(), R.id.fl_register, bundle);
        }

        loginContainer = (FlipLayout) findViewById(R.id.login_container);
        loginView = findViewById(R.id.fl_login);
        registerView = findViewById(R.id.fl_register);

        loginMode = getIntent().getIntExtra("login_or_register", -1);
        // 2 equals ActivityLoginEntrance.REGISTER_TYPE, so the register form goes in front; any
        // other value, including the -1 default, puts login first.
        if (loginMode == 2) {
            loginContainer.setViewOrder(registerView, loginView);
        } else {
            loginContainer.setViewOrder(loginView, registerView);
        }
    }

    @Override
    protected void addReceiverActions(IntentFilter filter) {

    }

    @Override
    protected void handleReceive(Context context, Intent intent) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to both share helpers whatever its request code, so social
        // login replies reach them.
        WeiboShare.onActivityResult(requestCode, resultCode, data);
        QqShare.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResult(int id, Object argv) {
        switch (id) {
            // Both ids flip the container, so whichever side hid itself hands over to the other.
            case LOGIN_VIEW_GONE:
            case REGISTER_VIEW_GONE:
                loginContainer.flip();
                break;

            case SOCIAL_LOGIN_SUCCESSFUL:
                // Modes 1 and 2 mean the screen came from the entrance, so the entrance is started
                // again; otherwise the home screen opens. In both cases this screen then finishes.
                if (loginMode == ActivityLoginEntrance.LOGIN_TYPE || loginMode == ActivityLoginEntrance.REGISTER_TYPE) {
                    Intent intent = new Intent(this, ActivityLoginEntrance.class);
                    startActivity(intent);
                } else {
                    ActivityHomeV3.startHome(this, null, null, false);
                }
                finish();
                break;
            case LOGIN_SUCCESS:
                String from = getIntent().getStringExtra(EXTRA_FROM);
                // With a tag, for example "message_list" from ActivityMessage, the caller gets
                // RESULT_OK with that tag echoed back; without a tag the home screen is started.
                if (TextUtils.isEmpty(from)) {
                    ActivityHomeV3.startHome(this, null, new Bundle(), false);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra(EXTRA_FROM, from);
                    setResult(Activity.RESULT_OK, intent);
                }

                finish();
                break;
            case BACK_TO_LOGIN:
                Bundle bundle = new Bundle();
                bundle.putString("tag", "Login");
                // Puts LoginFormFragment back into the login slot, tagged Login.
                startFragmentWithBundle(LoginFormFragment.class.getCanonicalName(), R.id.fl_login, bundle);
                break;
            case REGISTER_FREE:
                Bundle bundle1 = new Bundle();
                bundle1.putString("tag", "Regfree");
                // Puts LoginFragment into the login slot, not the register slot, tagged Regfree.
                startFragmentWithBundle(LoginFragment.class.getCanonicalName(), R.id.fl_login, bundle1);
                break;

        }
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
    }

    @Override
    protected boolean isEventEnabled() {
        return false;
    }

    @Override
    protected boolean isSwipeEnabled(MotionEvent event) {
        return false;
    }

    @Override
    public void onBackPressed() {
        // A GONE login view means the register side is showing, so the back press is tracked under
        // the register page.
        if(loginView.getVisibility() == View.GONE) {
            UmengEvents2.trackEventWithParam(this, "page_register", "id_register_click", "返回");
        }else {
            UmengEvents2.trackEventWithParam(this, "page_login", "page_login", "返回");
        }
        super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // This runs on every finish path, including those in onResult, so the screen always leaves
        // by sliding down.
        overridePendingTransition(0, R.anim.slide_out_bottom);
    }

}
