package com.brinevia.geekacademy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brinevia.geekacademy.AppTestCase;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs from the app's own screens against the replacement server: the login form's
 * checks and a login by mail from the user centre.
 */
public class AccountTest extends AppTestCase {

    @After
    public void logOut() {
        ModelFacade.getInstance().saveUserInfo(null);
    }

    @Test
    public void loginByMailFromUserCentreShowsTheUser() throws Exception {
        View centre = userCentre();
        centre.findViewById(R.id.layout_login_tips).performClick();
        Intent open = shadowOf((Activity) centre.getContext()).getNextStartedActivity();
        assertEquals(ActivityLogin.class.getName(), open.getComponent().getClassName());

        Activity login = Robolectric.buildActivity(ActivityLogin.class, open).setup().get();
        View form = login.findViewById(R.id.fl_login);
        // the form offers the last account logged in: empty it
        ((EditText) form.findViewById(R.id.et_account)).setText("");
        form.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> "账号不能为空".equals(text(form, R.id.tv_phone_tips)));

        ((EditText) form.findViewById(R.id.et_account)).setText("carol@example.com");
        ((EditText) form.findViewById(R.id.et_pwd)).setText("carol123");
        form.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        assertEquals("center_avatar", shadowOf(login).getResultIntent().getStringExtra(ActivityLogin.EXTRA_FROM));
        assertEquals("3", ModelFacade.getInstance().getUid());
        waitUntil(() -> texts(centre).startsWith("carol\n"));
    }

    @Test
    public void qqWeChatAndWeiboLoginEndAsTheServersUserForThatIdentity() throws Exception {
        int[] buttons = {R.id.btn_qq, R.id.btn_wechat, R.id.btn_sina};
        String[] types = {"2", "4", "3"};
        for (int i = 0; i < buttons.length; i++) {
            ModelFacade.getInstance().saveUserInfo(null);
            ActivityController<ActivityLogin> screen = Robolectric.buildActivity(ActivityLogin.class).setup();
            Activity login = screen.get();
            login.findViewById(R.id.fl_login).findViewById(buttons[i]).performClick();
            if (buttons[i] == R.id.btn_wechat) {
                Robolectric.buildActivity(WXEntryActivity.class, waitForNextActivity(login)).setup();
            }
            waitUntil(login::isFinishing);
            JSONObject binding = server.getStore().find("bindings", "type", types[i]);
            assertEquals(binding.getString("uid"), ModelFacade.getInstance().getUid());
            System.out.println("USER " + ModelFacade.getInstance().getAvatar());
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void logoutFromSettingsEndsTheSession() throws Exception {
        logIn("alice", "alice123");
        View centre = userCentre();
        centre.findViewById(R.id.right_setting).performClick();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class, open).setup().get();
        settings.findViewById(R.id.logout).performClick();
        idle(2);
        DialogFragment ask = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("logoutEditor");
        ShadowToast.reset();
        ask.getView().findViewById(R.id.btn_positive).performClick();

        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(settings.getString(R.string.logout_successed), ShadowToast.getTextOfLatestToast());
        assertFalse(ModelFacade.getInstance().isLoggedIn());
        assertTrue(centre.findViewById(R.id.layout_login_tips).isShown());
    }

    @Test
    public void resetPasswordByPhoneWithTheServersCode() throws Exception {
        Activity find = Robolectric.buildActivity(ActivityFindPwdByPhone.class, forgotPassword("手机找回密码")).setup().get();
        ((EditText) find.findViewById(R.id.input_phonenum)).setText("13800000002");
        find.findViewById(R.id.btn_get_code).performClick();
        waitUntil(() -> server.lastCode("13800000002") != null);
        ((EditText) find.findViewById(R.id.input_code)).setText(server.lastCode("13800000002"));
        find.findViewById(R.id.btn_next).performClick();

        Activity reset = Robolectric.buildActivity(ActivityResetPwd.class, waitForNextActivity(find)).setup().get();
        setNewPassword(reset, "Bob2go!42");
        Activity done = Robolectric.buildActivity(ActivityModifyPwdSucceed.class, waitForNextActivity(reset)).setup().get();
        done.findViewById(R.id.btn_go_login).performClick();
        assertEquals(ActivityLogin.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        logIn("bob", "Bob2go!42");
        assertEquals("2", ModelFacade.getInstance().getUid());
    }

    @Test
    public void resetPasswordByMailWithTheServersCode() throws Exception {
        Activity find = Robolectric.buildActivity(ActivityFindPwdByMail.class, forgotPassword("邮箱找回密码")).setup().get();
        EditText mail = (EditText) find.findViewById(R.id.et_email);
        mail.setText("nobody@example.com");
        ShadowToast.reset();
        find.findViewById(R.id.btn_code).performClick();
        waitUntil(() -> "user does not exist".equals(ShadowToast.getTextOfLatestToast()));

        mail.setText("carol@example.com");
        find.findViewById(R.id.btn_code).performClick();
        waitUntil(() -> server.lastCode("carol@example.com") != null);
        ((EditText) find.findViewById(R.id.et_code)).setText(server.lastCode("carol@example.com"));
        find.findViewById(R.id.btn_next).performClick();

        Activity reset = Robolectric.buildActivity(ActivityResetPwd.class, waitForNextActivity(find)).setup().get();
        assertEquals("carol@example.com", text(reset.getWindow().getDecorView(), R.id.tv_email));
        setNewPassword(reset, "Carol2go!");
        assertEquals(ActivityModifyPwdSucceed.class.getName(), waitForNextActivity(reset).getComponent().getClassName());
        assertEquals("Carol2go!", server.getStore().find("users", "uid", "3").getString("password"));
    }

    /** Opens the login screen's "forgot password" sheet and picks the way; answers the screen it opens. */
    private static Intent forgotPassword(String way) throws Exception {
        Activity login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        login.findViewById(R.id.fl_login).findViewById(R.id.tv_find_pwd).performClick();
        idle(3);
        click(login.getWindow().getDecorView(), way);
        return waitForNextActivity(login);
    }

    /** Types the new password on the reset screen, after the form has refused a short one, and saves it. */
    private static void setNewPassword(Activity reset, String password) throws Exception {
        View modify = reset.findViewById(R.id.btn_modify);
        ((EditText) reset.findViewById(R.id.input_newpwd)).setText("abc");
        modify.performClick();
        waitUntil(() -> "密码长度错误".equals(text(reset.getWindow().getDecorView(), R.id.tv_pwd_tips))
                && reset.findViewById(R.id.tv_pwd2_tips).isShown());
        ((EditText) reset.findViewById(R.id.input_newpwd)).setText(password);
        ((EditText) reset.findViewById(R.id.sure_newpwd)).setText(password);
        modify.performClick();
        waitUntil(() -> !reset.findViewById(R.id.tv_pwd_tips).isShown() && !reset.findViewById(R.id.tv_pwd2_tips).isShown());
        modify.performClick();
    }

    /** Clicks the shown view whose text is the given one. */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** Logs in on the login screen's form. */
    private static void logIn(String account, String password) throws Exception {
        Activity login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        View form = login.findViewById(R.id.fl_login);
        ((EditText) form.findViewById(R.id.et_account)).setText(account);
        ((EditText) form.findViewById(R.id.et_pwd)).setText(password);
        form.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
    }

    /** Opens home and its user centre tab; answers the tab's view. */
    private static View userCentre() {
        ActivityHomeV3 home = Robolectric.buildActivity(ActivityHomeV3.class).setup().get();
        home.findViewById(R.id.tab_user).performClick();
        idle(5);
        return home.getSupportFragmentManager().findFragmentByTag("tab4").getView();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
