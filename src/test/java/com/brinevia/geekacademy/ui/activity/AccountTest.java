/*
 * Drives the account features of the app through its real screens against the test server. Covered
 * are the login entrance, login by mail and by SMS code, QQ, WeChat and Weibo login, sharing a
 * course, resetting a password by phone and by mail, binding a phone, choosing interests and a
 * study stage, and logout. Each flow follows the same pattern: click a view, take the intent the
 * app started from the Robolectric shadow (or waitForNextActivity), build that activity from it,
 * and repeat. Results are checked in the server's store and in ModelFacade. The local form checks
 * (empty fields, bad formats, short passwords) are exercised on the way, and @After logs out so
 * every test starts without a user.
 */
package com.brinevia.geekacademy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brinevia.geekacademy.AppTestCase;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs (J28-J34) through the app's screens against the replacement server: the
 * entrance, login by mail and by SMS code, QQ/WeChat/Weibo login through the sign-in stand-ins,
 * sharing, password reset by phone and by mail, phone binding, interest onboarding and logout,
 * with the forms' own checks on the way.
 */
public class AccountTest extends AppTestCase {

    /**
     * Clears the saved user after each test, because ModelFacade is a singleton whose login state
     * would otherwise carry over.
     */
    @After
    public void logOut() {
        ModelFacade.getInstance().saveUserInfo(null);
    }

    @Test
    public void entranceOpensRegisterOrHomeOrLogsInByWeChat() throws Exception {
        Activity entrance = Robolectric.buildActivity(ActivityLoginEntrance.class).setup().get();
        entrance.findViewById(R.id.btn_register).performClick();
        // The intent the register button starts must open ActivityLogin on its register form, not
        // its login form.
        Activity register = Robolectric.buildActivity(ActivityLogin.class, shadowOf(entrance).getNextStartedActivity()).setup().get();
        assertTrue(register.findViewById(R.id.fl_register).isShown());
        assertFalse(register.findViewById(R.id.fl_login).isShown());
        // Clicks the view showing that label. The entrance then starts home and finishes itself.
        click(entrance.getWindow().getDecorView(), "浏览课程库");
        assertEquals(ActivityHomeV3.class.getName(), shadowOf(entrance).getNextStartedActivity().getComponent().getClassName());
        assertTrue(entrance.isFinishing());

        Activity again = Robolectric.buildActivity(ActivityLoginEntrance.class).setup().get();
        again.findViewById(R.id.btn_wechat).performClick();
        // The WeChat button starts WXEntryActivity. Building it from that exact intent completes
        // the sign-in, after which the entrance finishes and the user is the one the server bound
        // to type "4".
        Robolectric.buildActivity(WXEntryActivity.class, waitForNextActivity(again)).setup();
        waitUntil(again::isFinishing);
        assertEquals(server.getStore().find("bindings", "type", "4").getString("uid"), ModelFacade.getInstance().getUid());
        assertEquals(ActivityHomeV3.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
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
        // An empty account is refused by the form itself, shown as the phone tip text.
        waitUntil(() -> "账号不能为空".equals(text(form, R.id.tv_phone_tips)));

        ((EditText) form.findViewById(R.id.et_account)).setText("carol@example.com");
        ((EditText) form.findViewById(R.id.et_pwd)).setText("carol123");
        form.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        // The login screen returns the EXTRA_FROM value it was opened with, here the user centre's
        // avatar entry.
        assertEquals("center_avatar", shadowOf(login).getResultIntent().getStringExtra(ActivityLogin.EXTRA_FROM));
        // The mail account used here belongs to uid "3" in the server's data.
        assertEquals("3", ModelFacade.getInstance().getUid());
        // her account name, or her real name once the profile is in
        waitUntil(() -> text(centre, R.id.tv_username).toLowerCase().startsWith("carol"));
        assertFalse(centre.findViewById(R.id.layout_login_tips).isShown());
    }

    @Test
    public void loginByPhoneCodeNeedsNoPassword() throws Exception {
        Activity login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        // tv_regfree switches the login form to the phone-and-code mode. The two idle steps let
        // that switch finish before the form's fields are looked up again.
        login.findViewById(R.id.fl_login).findViewById(R.id.tv_regfree).performClick();
        idle(2);
        View form = login.findViewById(R.id.fl_login);
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000001");
        form.findViewById(R.id.btn_code).performClick();
        waitUntil(() -> server.lastCode("13800000001") != null);
        ((EditText) form.findViewById(R.id.et_code)).setText(server.lastCode("13800000001"));
        form.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        // That phone belongs to uid "1", and no password field was filled.
        assertEquals("1", ModelFacade.getInstance().getUid());
    }

    @Test
    public void qqWeChatAndWeiboLoginEndAsTheServersUserForThatIdentity() throws Exception {
        // Parallel arrays: buttons[i] is expected to end in a binding of types[i], so QQ maps to
        // "2", WeChat to "4" and Weibo to "3".
        int[] buttons = {R.id.btn_qq, R.id.btn_wechat, R.id.btn_sina};
        String[] types = {"2", "4", "3"};
        for (int i = 0; i < buttons.length; i++) {
            ModelFacade.getInstance().saveUserInfo(null);
            ActivityController<ActivityLogin> screen = Robolectric.buildActivity(ActivityLogin.class).setup();
            Activity login = screen.get();
            login.findViewById(R.id.fl_login).findViewById(buttons[i]).performClick();
            // Only WeChat goes through a separate activity that must be built for the login to
            // complete. The other two finish on their own.
            if (buttons[i] == R.id.btn_wechat) {
                Robolectric.buildActivity(WXEntryActivity.class, waitForNextActivity(login)).setup();
            }
            waitUntil(login::isFinishing);
            JSONObject binding = server.getStore().find("bindings", "type", types[i]);
            assertEquals(binding.getString("uid"), ModelFacade.getInstance().getUid());
            // Each login screen is torn down before the next iteration builds a new one.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void shareCourseToWeChatAndWeibo() throws Exception {
        // A bare Activity only serves as a context whose started intent can be read from its
        // shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityDetail.launch(from, "101", "test", "Java");
        ActivityDetail detail = Robolectric.buildActivity(ActivityDetail.class, shadowOf(from).getNextStartedActivity()).setup().get();
        // the share texts the server gave for WeChat and for Weibo
        waitUntil(() -> field(detail, "premiumCourse") != null && field(detail, "normalCourse") != null);
        // The picker is looked up again for each share because it is dismissed after every choice.
        DialogFragment picker = sharePicker(detail);
        picker.getView().findViewById(R.id.ll_wechat_container).performClick();
        Intent toWeChat = waitForNextActivity(detail);
        assertEquals(WXEntryActivity.class.getName(), toWeChat.getComponent().getClassName());
        // WXEntryActivity finishes during its own setup, ending the WeChat share.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, toWeChat).setup().get().isFinishing());
        waitUntil(() -> !picker.isAdded());

        DialogFragment again = sharePicker(detail);
        again.getView().findViewById(R.id.ll_sina_container).performClick();
        waitUntil(() -> !again.isAdded());
    }

    /**
     * Reads a private field by reflection. getDeclaredField only sees fields declared on the
     * runtime class itself, not inherited ones. Any reflection failure becomes an AssertionError
     * carrying the cause, so the test fails instead of going on with null.
     */
    private static Object field(Object owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Opens the share dialog from the detail toolbar and returns it by its tag "share_picker". If
     * the dialog is not shown yet, the result is null and the caller's getView call fails.
     */
    private static DialogFragment sharePicker(ActivityDetail detail) {
        detail.findViewById(R.id.detail_toolbar_share).performClick();
        idle(2);
        return (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("share_picker");
    }

    @Test
    public void logoutFromSettingsEndsTheSession() throws Exception {
        logIn("alice", "alice123");
        View centre = userCentre();
        // Waits for both name and job, so the profile has loaded before logout is tested.
        waitUntil(() -> "Alice Wang".equals(text(centre, R.id.tv_username)) && "Developer".equals(text(centre, R.id.tv_job)));
        centre.findViewById(R.id.right_setting).performClick();
        Intent open = shadowOf((Activity) centre.getContext()).getNextStartedActivity();
        ActivitySettings settings = Robolectric.buildActivity(ActivitySettings.class, open).setup().get();
        settings.findViewById(R.id.logout).performClick();
        idle(2);
        // The logout button shows a confirm dialog tagged "logoutEditor". Its positive button does
        // the logout.
        DialogFragment ask = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("logoutEditor");
        ShadowToast.reset();
        ask.getView().findViewById(R.id.btn_positive).performClick();

        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(settings.getString(R.string.logout_successed), ShadowToast.getTextOfLatestToast());
        assertFalse(ModelFacade.getInstance().isLoggedIn());
        // The login tip reappears in the still-open user centre, so the tab reacts to the logout
        // without being rebuilt.
        assertTrue(centre.findViewById(R.id.layout_login_tips).isShown());

        // the next user's own name and position, none of the last one's
        logIn("carol", "carol123");
        waitUntil(() -> "Carol Zhang".equals(text(centre, R.id.tv_username)) && "Lecturer".equals(text(centre, R.id.tv_job)));
    }

    @Test
    public void resetPasswordByPhoneWithTheServersCode() throws Exception {
        // The label chooses which reset screen the sheet opens, by phone or by mail.
        Activity find = Robolectric.buildActivity(ActivityFindPwdByPhone.class, forgotPassword("手机找回密码")).setup().get();
        ((EditText) find.findViewById(R.id.input_phonenum)).setText("13800000002");
        find.findViewById(R.id.btn_get_code).performClick();
        waitUntil(() -> server.lastCode("13800000002") != null);
        ((EditText) find.findViewById(R.id.input_code)).setText(server.lastCode("13800000002"));
        find.findViewById(R.id.btn_next).performClick();

        // Each step of the reset is built from the intent the previous screen started: find, then
        // reset, then the success screen.
        Activity reset = Robolectric.buildActivity(ActivityResetPwd.class, waitForNextActivity(find)).setup().get();
        setNewPassword(reset, "Bob2go!42");
        Activity done = Robolectric.buildActivity(ActivityModifyPwdSucceed.class, waitForNextActivity(reset)).setup().get();
        done.findViewById(R.id.btn_go_login).performClick();
        assertEquals(ActivityLogin.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        // The new password must work for a real login, and it resolves to uid "2".
        logIn("bob", "Bob2go!42");
        assertEquals("2", ModelFacade.getInstance().getUid());
    }

    @Test
    public void resetPasswordByMailWithTheServersCode() throws Exception {
        Activity find = Robolectric.buildActivity(ActivityFindPwdByMail.class, forgotPassword("邮箱找回密码")).setup().get();
        EditText mail = (EditText) find.findViewById(R.id.et_email);
        // A mail address without a domain is refused locally with the email tip, before any
        // request is sent.
        mail.setText("carol@");
        find.findViewById(R.id.btn_code).performClick();
        waitUntil(() -> "请输入正确的邮箱".equals(text(find.getWindow().getDecorView(), R.id.tv_email_tips)));
        mail.setText("nobody@example.com");
        ShadowToast.reset();
        find.findViewById(R.id.btn_code).performClick();
        // A well-formed but unknown address passes the form and is refused by the server, whose
        // message is shown as a toast.
        waitUntil(() -> "user does not exist".equals(ShadowToast.getTextOfLatestToast()));

        mail.setText("carol@example.com");
        find.findViewById(R.id.btn_code).performClick();
        waitUntil(() -> server.lastCode("carol@example.com") != null);
        ((EditText) find.findViewById(R.id.et_code)).setText(server.lastCode("carol@example.com"));
        find.findViewById(R.id.btn_next).performClick();

        Activity reset = Robolectric.buildActivity(ActivityResetPwd.class, waitForNextActivity(find)).setup().get();
        // The reset screen shows the address that the code was sent to.
        assertEquals("carol@example.com", text(reset.getWindow().getDecorView(), R.id.tv_email));
        setNewPassword(reset, "Carol2go!");
        assertEquals(ActivityModifyPwdSucceed.class.getName(), waitForNextActivity(reset).getComponent().getClassName());
        assertEquals("Carol2go!", server.getStore().find("users", "uid", "3").getString("password"));
    }

    @Test
    public void verifyPhoneFromProfileEditor() throws Exception {
        logIn("carol", "carol123");
        Activity editor = Robolectric.buildActivity(ActivityProfileEditor.class).setup().get();
        editor.findViewById(R.id.item_phone).performClick();
        Activity verify = Robolectric.buildActivity(ActivityPhoneVerify.class, waitForNextActivity(editor)).setup().get();
        EditText phone = (EditText) verify.findViewById(R.id.register_phone);
        ShadowToast.reset();
        verify.findViewById(R.id.btn_phone_verify).performClick();
        // Checked without waiting: the empty-phone toast comes from the form itself.
        assertEquals(verify.getString(R.string.please_input_phone), ShadowToast.getTextOfLatestToast());
        // Seven digits fail the local phone format check, again with no server call.
        phone.setText("1380000");
        verify.findViewById(R.id.btn_request_code).performClick();
        assertEquals(verify.getString(R.string.phone_format_error), ShadowToast.getTextOfLatestToast());

        phone.setText("13912340003");
        // The voice-code path: first open the dial choice, then call.
        verify.findViewById(R.id.btn_show_dial).performClick();
        verify.findViewById(R.id.btn_call).performClick();
        // the app says the voice code is sent once the server's answer is in
        waitUntil(() -> verify.getString(R.string.voice_code_request_succeeded).equals(ShadowToast.getTextOfLatestToast()));
        String code = server.lastCode("13912340003");
        EditText codeInput = (EditText) verify.findViewById(R.id.code);
        // Builds a wrong code from the real one by keeping its first five characters and putting a
        // different last digit. For example, "482910" ends in 0 and becomes "482911", while
        // "482915" becomes "482910". A code shorter than five characters would make substring
        // throw.
        codeInput.setText(code.substring(0, 5) + (code.endsWith("0") ? "1" : "0"));
        verify.findViewById(R.id.btn_phone_verify).performClick();
        waitUntil(() -> "wrong verify code".equals(ShadowToast.getTextOfLatestToast()));
        codeInput.setText(code);
        verify.findViewById(R.id.btn_phone_verify).performClick();
        waitUntil(verify::isFinishing);
        assertEquals("13912340003", server.getStore().find("users", "uid", "3").getString("phone"));
        // After verification the locally saved user info reports phone_status 1, not only the
        // server record.
        assertEquals(1, ModelFacade.getInstance().getUserInfo().getData().getPhone_status());
    }

    @Test
    public void interestsAndStageChosenFromSettingsAreStored() throws Exception {
        logIn("alice", "alice123");
        Activity settings = Robolectric.buildActivity(ActivitySettings.class).setup().get();
        settings.findViewById(R.id.item_personal_choose).performClick();
        Activity courses = Robolectric.buildActivity(ActivityChooseCourse.class, waitForNextActivity(settings)).setup().get();
        GridView groups = (GridView) courses.findViewById(R.id.flip_cardview_group_course);
        // Waits for the three interest groups the server offers.
        waitUntil(() -> groups.getAdapter().getCount() == 3);
        groups.performItemClick(null, 0, 0);
        groups.performItemClick(null, 2, 2);
        // Positions 0 and 2 are listed by name, each followed by two spaces. The server later
        // stores them as ids "11,22".
        assertEquals("Android  Python  ", text(courses.getWindow().getDecorView(), R.id.tv_choose_course));
        courses.findViewById(R.id.btn_next).performClick();

        Intent open = shadowOf(courses).getNextStartedActivity();
        Activity stage = Robolectric.buildActivity(ActivityChooseStage.class, open).setup().get();
        ShadowToast.reset();
        stage.findViewById(R.id.btn_finish).performClick();
        // Finishing with no stage chosen is refused locally, so the toast is checked without
        // waiting.
        assertEquals("学习阶段必须要选择", ShadowToast.getTextOfLatestToast());
        ((GridView) stage.findViewById(R.id.flip_cardview_group_stage)).performItemClick(null, 1, 1);
        stage.findViewById(R.id.btn_finish).performClick();
        waitUntil(stage::isFinishing);
        JSONObject alice = server.getStore().find("users", "uid", "1");
        assertEquals("11,22", alice.getString("custom_cate_ids"));
        assertEquals("2", alice.getString("experience"));
        // The course chooser finishes only once the stage screen reports RESULT_OK back to it.
        shadowOf(courses).receiveResult(open, Activity.RESULT_OK, null);
        assertTrue(courses.isFinishing());
    }

    /** Opens the login screen's "forgot password" sheet and picks the way; answers the screen it opens. */
    private static Intent forgotPassword(String way) throws Exception {
        // The forgot-password sheet takes a few idle steps to show before its option can be
        // clicked by label. The intent that option starts is returned.
        Activity login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        login.findViewById(R.id.fl_login).findViewById(R.id.tv_find_pwd).performClick();
        idle(3);
        click(login.getWindow().getDecorView(), way);
        return waitForNextActivity(login);
    }

    /** Types the new password on the reset screen, after the form has refused a short one, and saves it. */
    private static void setNewPassword(Activity reset, String password) throws Exception {
        // Types the too-short password "abc" and waits for both the length tip and the confirm
        // tip. It then enters the real password twice and clicks again until both tips hide, then
        // clicks a final time. Callers expect the success screen to be started after this returns.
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

    /** Opens home and its user centre tab; answers the tab's view. */
    private static View userCentre() {
        // The user centre is the fragment tagged "tab4", created once tab_user is clicked and a
        // few idle steps have run.
        ActivityHomeV3 home = Robolectric.buildActivity(ActivityHomeV3.class).setup().get();
        home.findViewById(R.id.tab_user).performClick();
        idle(5);
        return home.getSupportFragmentManager().findFragmentByTag("tab4").getView();
    }

    /**
     * Reads the text of the view with the given id under parent. It fails with a
     * ClassCastException if that view is not a TextView.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
