/*
 * Covers purchases made by a logged-in user against the test server: buying a course by Alipay and
 * WeChat, enrolling in an open course, order tabs, purchased-course lists, VIP plans, F-codes, the
 * award list, the gift box and the share-VIP page. Payment outcomes are driven by
 * WXAPIFactory.setPaidForTests, and server.pay marks an order paid in the store before the app
 * checks it. Most checks pair what the screens show with the order and user records in the
 * server's store. addOrder seeds orders directly into that store, and @After logs out and resets
 * the paid flag.
 */
package com.brinevia.geekacademy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brinevia.geekacademy.AppTestCase;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.wxapi.WXEntryActivity;
import com.brinevia.geekacademy.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Commerce (J35-J40) as a logged-in user runs it from the course page and the user centre: buying a
 * course (the payment stand-ins answer unpaid unless the test sets them paid; the test's own
 * server.pay is the payment service's notice to the server), orders, purchased courses, VIP, F-codes
 * and the award list.
 */
public class CommerceTest extends AppTestCase {

    /**
     * Resets the shared paid flag so a test that set it true cannot make the next test's payments
     * succeed.
     */
    @After
    public void logOutAndResetPayments() {
        ModelFacade.getInstance().saveUserInfo(null);
        WXAPIFactory.setPaidForTests(false);
    }

    @Test
    public void courseBoughtWithAlipayUnpaidStaysLocked() throws Exception {
        logIn("alice", "alice123");
        // Group "3" opens a live course. The page is only returned once its buy button shows the
        // unbought label.
        ActivityController<ActivityCourseLive> page = coursePage("3", "202", "立即购买");
        Activity buy = openPurchase(page.get(), "Live: Kotlin Coroutines");
        // The purchase screen's texts must show the title, the price label and 299 on consecutive
        // lines.
        assertTrue(texts(buy), texts(buy).contains("Live: Kotlin Coroutines\n价格\n299"));

        buy.findViewById(R.id.vip_type_ali).performClick();
        ((EditText) buy.findViewById(R.id.purchase_phone)).setText("13800000001");
        ShadowToast.reset();
        buy.findViewById(R.id.vip_buy).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);

        // With the paid flag false, the Alipay attempt ends as cancelled. The order stays status
        // "2" (unpaid) but records the channel in roof, the money and the phone.
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        JSONObject order = server.getStore().find("orders", "uid", "1", "course_id", "202");
        assertEquals("2", order.getString("status"));
        assertEquals("299", order.getString("money"));
        assertEquals("alipay", order.getString("roof"));
        assertEquals("13800000001", order.getString("phone"));
        // Pausing and resuming the course page makes it reload, so its button moves to the
        // pay-later label.
        page.pause().resume();
        waitUntil(() -> "去付款".equals(buyButton(page.get()).getText().toString()));
    }

    @Test
    public void coursePaidWithWeChatUnlocksAndShowsAmongMyCourses() throws Exception {
        logIn("alice", "alice123");
        WXAPIFactory.setPaidForTests(true);
        ActivityController<ActivityCourseLive> page = coursePage("3", "202", "立即购买");
        FragmentActivity buy = openPurchase(page.get(), "Live: Kotlin Coroutines");

        buy.findViewById(R.id.vip_type_wx).performClick();
        ((EditText) buy.findViewById(R.id.purchase_qq)).setText("12345");
        buy.findViewById(R.id.vip_buy).performClick();
        Intent wx = waitForNextActivity(buy);
        assertEquals(WXPayEntryActivity.class.getName(), wx.getComponent().getClassName());
        JSONObject order = server.getStore().find("orders", "uid", "1", "course_id", "202");
        assertEquals("wxpay", order.getString("roof"));
        assertEquals("12345", order.getString("qq"));
        // The order is marked paid in the store before WXPayEntryActivity runs, so the app's
        // payment check finds it paid.
        assertTrue(server.pay(order.getString("order_num")));
        Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup();

        // The success dialog lives in the child fragment manager of the fragment in
        // R.id.container, not in the activity's own manager.
        DialogFragment dialog = waitForDialog(buy.getSupportFragmentManager().findFragmentById(R.id.container)
                .getChildFragmentManager(), "purchase");
        assertTrue(texts(dialog.getView()).contains("您已成功购买精品课程:Live: Kotlin Coroutines"));
        dialog.getView().findViewById(R.id.buy_button).performClick();
        // The dialog's button leads to the purchased live courses, which must now list this
        // course.
        Activity mine = Robolectric.buildActivity(ActivityMyPopularCourse.class, waitForNextActivity(buy)).setup().get();
        waitUntil(() -> texts(mine).contains("Live: Kotlin Coroutines"));
        page.pause().resume();
        waitUntil(() -> "已购买".equals(buyButton(page.get()).getText().toString()));
    }

    @Test
    public void openCourseEnrolmentNeedsNoPaymentAndShowsAmongMyOpenCourses() throws Exception {
        logIn("alice", "alice123");
        ActivityController<ActivityCourseLive> page = coursePage("4", "203", "立即报名");
        FragmentActivity enrol = openPurchase(page.get(), "Open Class: Git in One Hour");
        // An open course has no payment section on its enrol screen.
        assertFalse(texts(enrol).contains("支付方式"));

        ((EditText) enrol.findViewById(R.id.purchase_truename)).setText("Alice Wang");
        ((EditText) enrol.findViewById(R.id.purchase_phone)).setText("13800000001");
        ShadowToast.reset();
        enrol.findViewById(R.id.vip_buy).performClick();
        waitUntil(enrol::isFinishing);
        assertEquals("公开课报名成功", ShadowToast.getTextOfLatestToast());
        JSONObject order = server.getStore().find("orders", "uid", "1", "course_id", "203");
        // Enrolment creates the order already paid, status "1", with the entered name.
        assertEquals("1", order.getString("status"));
        assertEquals("Alice Wang", order.getString("truename"));
        page.pause().resume();
        waitUntil(() -> "已报名".equals(buyButton(page.get()).getText().toString()));

        ActivityHomeV3 home = userCentre();
        home.findViewById(R.id.open_courses).performClick();
        Activity mine = Robolectric.buildActivity(ActivityMyOpenCourse.class, waitForNextActivity(home)).setup().get();
        waitUntil(() -> texts(mine).contains("Open Class: Git in One Hour"));
    }

    @Test
    public void ordersShowUnderTheirTabsAndCancelledPaymentLeavesOrderUnpaid() throws Exception {
        logIn("bob", "bob123");
        // Seeds the user's unpaid live order for 202 (type 3) and a paid order for 201 (type 2).
        // The returned order number is kept to check the unpaid order afterwards.
        String unpaid = addOrder("2", "202", 3, "2");
        addOrder("2", "201", 2, "1");
        ActivityHomeV3 home = userCentre();
        home.findViewById(R.id.item_study).performClick();
        FragmentActivity orders = Robolectric.buildActivity(ActivityOrderList.class, waitForNextActivity(home)).setup().get();

        // the live-course tab: the unpaid order on 全部 and on 待付款, none on 已付款 and 待续费
        waitUntil(() -> texts(orders).split("Live: Kotlin Coroutines\nCN¥299\n待付款\n支付").length == 3
                && texts(orders).split("没有订单").length == 3);
        assertFalse(texts(orders).contains("Android Weekend Class"));
        // register_button switches to the other tab, which must list only the paid course.
        orders.findViewById(R.id.register_button).performClick();
        waitUntil(() -> texts(orders).contains("Android Weekend Class\nCN¥1999\n交易成功\n继续学习"));
        assertFalse(texts(orders).contains("Kotlin"));

        orders.findViewById(R.id.live_button).performClick();
        idle(3);
        View pay = null;
        // Several rows share the id order_action. The last one that is shown becomes the pay
        // button, and if none is shown, pay stays null and the click fails.
        for (View button : views(orders.getWindow().getDecorView(), R.id.order_action)) {
            pay = button.isShown() ? button : pay;
        }
        pay.performClick();
        idle(3);
        ShadowToast.reset();
        click(orders.getWindow().getDecorView(), "支付宝");
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        // A cancelled Alipay payment leaves the order unpaid but rewrites its channel to alipay.
        assertEquals("2", server.getStore().find("orders", "order_num", unpaid).getString("status"));
        assertEquals("alipay", server.getStore().find("orders", "order_num", unpaid).getString("roof"));
    }

    @Test
    public void myCoursesListOnlyPaidCourses() throws Exception {
        logIn("bob", "bob123");
        addOrder("2", "201", 2, "1");
        addOrder("2", "202", 3, "2");
        ActivityHomeV3 home = userCentre();
        home.findViewById(R.id.training_courses).performClick();
        Activity enrolled = Robolectric.buildActivity(ActivityMyRegisterCourse.class, waitForNextActivity(home)).setup().get();
        // The paid order for 201 appears under the enrolled courses.
        waitUntil(() -> texts(enrolled).contains("Android Weekend Class"));

        home.findViewById(R.id.pro_courses).performClick();
        Activity live = Robolectric.buildActivity(ActivityMyPopularCourse.class, waitForNextActivity(home)).setup().get();
        // the live course's order is unpaid
        waitUntil(() -> texts(live).contains("没有直播课程"));
        assertFalse(texts(live), texts(live).contains("Kotlin"));
    }

    @Test
    public void vipOrderUnpaidWithAlipayThenPaidWithWeChat() throws Exception {
        logIn("alice", "alice123");
        ActivityHomeV3 home = userCentre();
        // the user tab's buy-VIP badge
        home.findViewById(R.id.tv_vip_type).performClick();
        // The VIP badge opens plans hosted in CommonActivity.
        FragmentActivity vip = Robolectric.buildActivity(CommonActivity.class, waitForNextActivity(home)).setup().get();
        // the plans have come when the loading tip is gone
        waitUntil(() -> vip.getSupportFragmentManager().findFragmentByTag("tip") == null);

        vip.findViewById(R.id.iv_year_vip).performClick();
        idle(3);
        ShadowToast.reset();
        click(vip.getWindow().getDecorView(), "支付宝支付");
        waitUntil(() -> "支付已取消".equals(ShadowToast.getTextOfLatestToast()));
        // The cancelled yearly plan leaves an unpaid vip order of 268, and auth_level stays 0.
        JSONObject year = server.getStore().find("orders", "uid", "1", "kind", "vip");
        assertEquals("268", year.getString("money"));
        assertEquals("2", year.getString("status"));
        assertEquals(0, server.getStore().find("users", "uid", "1").getIntValue("auth_level"));

        WXAPIFactory.setPaidForTests(true);
        vip.findViewById(R.id.iv_month_vip).performClick();
        idle(3);
        click(vip.getWindow().getDecorView(), "微信支付");
        Intent wx = waitForNextActivity(vip);
        List<JSONObject> vipOrders = server.getStore().where("orders", "uid", "1", "kind", "vip");
        // The last of the user's vip orders is taken as the monthly one just created, which relies
        // on the store's where returning records in insertion order.
        JSONObject month = vipOrders.get(vipOrders.size() - 1);
        assertEquals("30", month.getString("money"));
        server.pay(month.getString("order_num"));
        ShadowToast.reset();
        Robolectric.buildActivity(WXPayEntryActivity.class, wx).setup();
        waitUntil(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        // The monthly payment raises auth_level to 1, while the yearly order read earlier still
        // says unpaid.
        assertEquals("2", year.getString("status"));
        assertEquals(1, server.getStore().find("users", "uid", "1").getIntValue("auth_level"));
    }

    @Test
    public void fcodeWrongIsRefusedRightIsExchangedOnce() throws Exception {
        logIn("alice", "alice123");
        ActivityHomeV3 home = userCentre();
        home.findViewById(R.id.item_vip).performClick();
        Activity vip = Robolectric.buildActivity(ActivityVIP.class, waitForNextActivity(home)).setup().get();
        vip.findViewById(R.id.fcode_button).performClick();
        idle(5);
        EditText code = (EditText) vip.findViewById(R.id.edt_input_f_code);

        // Parallel arrays of a code and its expected toast: an unknown code, a valid code, and the
        // same code a second time, which is refused once used.
        String[] codes = {"FNOSUCH1", "FBOB0001", "FBOB0001"};
        String[] answers = {"no such code", "7 VIP days added", "this code cannot be used"};
        for (int i = 0; i < codes.length; i++) {
            code.setText(codes[i]);
            ShadowToast.reset();
            vip.findViewById(R.id.btn_confirm).performClick();
            waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(answers[i], ShadowToast.getTextOfLatestToast());
        }
        // the history holds the exchanged code only (alice's own unused code is no record)
        waitUntil(() -> texts(vip).contains("FBOB0001"));
        assertEquals(2, ((ListView) vip.findViewById(R.id.listview)).getCount());
        // The store records uid "1" as the code's exchanger, and the exchange raises auth_level to
        // 1.
        assertEquals("1", server.getStore().find("fcodes", "code", "FBOB0001").getString("exchanged_by"));
        assertEquals(1, server.getStore().find("users", "uid", "1").getIntValue("auth_level"));
    }

    @Test
    public void awardListTakesAnAwardOnceAndStoresIt() throws Exception {
        logIn("alice", "alice123");
        ActivityHomeV3 home = userCentre();
        home.findViewById(R.id.item_task).performClick();
        Activity awards = Robolectric.buildActivity(ActivityActivity.class, waitForNextActivity(home)).setup().get();
        // All three awards are listed, each with its claim label still unclaimed.
        waitUntil(() -> texts(awards).contains("New user gift: 3 VIP days\n领取\nShare gift: 1 VIP day\n领取\nWeibo gift: 2 VIP days\n领取"));

        ShadowToast.reset();
        // Rows share the id btn_get_vip, so views returns them in layout order and index 0 is the
        // first award.
        views(awards.getWindow().getDecorView(), R.id.btn_get_vip).get(0).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("VIP领取成功", ShadowToast.getTextOfLatestToast());
        // the list is loaded again after the grant, and the server now reports it taken
        waitUntil(() -> texts(awards).contains("New user gift: 3 VIP days\n已领取\nShare gift: 1 VIP day\n领取"));
        assertTrue(server.getStore().find("activities", "id", "1").getJSONArray("claimed").contains("1"));

        // the second is given for a share to WeChat Moments
        views(awards.getWindow().getDecorView(), R.id.btn_get_vip).get(1).performClick();
        Intent wx = waitForNextActivity(awards);
        Robolectric.buildActivity(WXEntryActivity.class, wx).setup();
        waitUntil(() -> texts(awards).contains("Share gift: 1 VIP day\n已领取"));
        assertTrue(server.getStore().find("activities", "id", "2").getJSONArray("claimed").contains("1"));
        assertEquals(1, server.getStore().find("users", "uid", "1").getIntValue("auth_level"));
        // a second share while the list is open claims it again: refused, nothing more given
        String end = server.getStore().find("users", "uid", "1").getString("vip_end_time");
        ShadowToast.reset();
        // Building WXEntryActivity again from the same intent repeats the share callback, and the
        // server refuses the second claim.
        Robolectric.buildActivity(WXEntryActivity.class, wx).setup();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("领取VIP失败", ShadowToast.getTextOfLatestToast());
        // The refused claim leaves vip_end_time exactly as before.
        assertEquals(end, server.getStore().find("users", "uid", "1").getString("vip_end_time"));

        // the third for a share to Weibo
        views(awards.getWindow().getDecorView(), R.id.btn_get_vip).get(2).performClick();
        waitUntil(() -> texts(awards).contains("Weibo gift: 2 VIP days\n已领取"));
        // The claimed list holds uid "1" exactly once.
        assertEquals("[\"1\"]", server.getStore().find("activities", "id", "3").getJSONArray("claimed").toJSONString());
    }

    /** J40: the gift box, opened by its own entry (nothing in this version routes to it), draws VIP days once. */
    @Test
    public void giftBoxDrawsVipDaysOnce() throws Exception {
        logIn("alice", "alice123");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // For this logged-in user, startIfVip starts the box and returns true.
        assertTrue(ActivityPresentBox.startIfVip(from, null));
        Activity box = Robolectric.buildActivity(ActivityPresentBox.class, waitForNextActivity(from)).setup().get();
        box.findViewById(R.id.btn_get_vip).performClick();
        waitUntil(() -> texts(box).contains("恭喜获得 5 VIP"));
        assertTrue(server.getStore().find("users", "uid", "1").getString("vip_end_time").startsWith("20"));

        box.findViewById(R.id.btn_get_vip).performClick();
        idle(5);
        // A second draw adds no record: the store still holds one vip_draws row for uid "1".
        assertEquals(1, server.getStore().where("vip_draws", "uid", "1").size());
    }

    /** J40: the share-VIP page (started by nothing in this version) shares to WeChat with its picture from this machine. */
    @Test
    public void shareVipPageSharesWithItsPicture() throws Exception {
        // Runs with no user logged in, and only checks that the WeChat share is started.
        Activity share = Robolectric.buildActivity(ActivityShareVip.class).setup().get();
        share.findViewById(R.id.iv_weixin_share).performClick();
        assertEquals(WXEntryActivity.class.getName(), waitForNextActivity(share).getComponent().getClassName());
    }

    /** An order of the user's as the server writes it; status "1" paid, "2" unpaid. */
    private String addOrder(String uid, String courseId, int type, String status) {
        // The order number is "T" followed by uid and course id, so uid "2" with course "202"
        // gives "T2202", and the same pair added twice repeats the number. The title, image and
        // price are copied from the course's "quality" record, and an id missing from that record
        // fails with a NullPointerException.
        String num = "T" + uid + courseId;
        // Holds the store's monitor while reading the course and adding the order, so other code
        // locking the same store object cannot interleave.
        synchronized (server.getStore()) {
            JSONObject q = server.getStore().find("quality", "id", courseId);
            server.getStore().add("orders", new JSONObject().fluentPut("order_num", num).fluentPut("uid", uid)
                    .fluentPut("kind", "quality").fluentPut("course_id", courseId).fluentPut("type", type)
                    .fluentPut("title", q.getString("title")).fluentPut("subject", q.getString("title"))
                    .fluentPut("img", q.getString("image")).fluentPut("money", q.getString("price")).fluentPut("status", status));
        }
        return num;
    }

    private ActivityHomeV3 userCentre() {
        // Idles both before and after the tab click, so home has loaded before the user tab is
        // opened.
        ActivityHomeV3 home = Robolectric.buildActivity(ActivityHomeV3.class).setup().get();
        idle(5);
        home.findViewById(R.id.tab_user).performClick();
        idle(5);
        return home;
    }

    /** The course page of a course group ("3" live, "4" open) once its buy button shows the given text. */
    private ActivityController<ActivityCourseLive> coursePage(String group, String cid, String button) throws Exception {
        // A bare Activity only serves to launch the course page and capture its intent.
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityCourseLive.launch(context, group, cid);
        ActivityController<ActivityCourseLive> page = Robolectric.buildActivity(ActivityCourseLive.class,
                shadowOf(context).getNextStartedActivity()).setup();
        waitUntil(() -> button.equals(buyButton(page.get()).getText().toString()));
        return page;
    }

    private static TextView buyButton(Activity page) {
        return (TextView) page.findViewById(R.id.opt_buy);
    }

    /** Clicks the course page's buy button; the purchase screen has loaded the course's title. */
    private FragmentActivity openPurchase(Activity page, String title) throws Exception {
        // The purchase screen is built from the intent the buy button started, and it is returned
        // once the title has loaded.
        buyButton(page).performClick();
        FragmentActivity buy = Robolectric.buildActivity(ActivityPurchaseCourse.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        waitUntil(() -> texts(buy).contains(title));
        return buy;
    }

    private static DialogFragment waitForDialog(FragmentManager manager, String tag)
            throws InterruptedException {
        // Waits on the given manager, which the caller must pick correctly (for example a child
        // manager). The dialog is returned after looking it up again by tag.
        waitUntil(() -> manager.findFragmentByTag(tag) != null);
        return (DialogFragment) manager.findFragmentByTag(tag);
    }

    /**
     * Collects every view with the given id in depth-first pre-order, root included. This is
     * needed because list rows reuse the same ids, which findViewById would only return the first
     * of.
     */
    private static List<View> views(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) {
            out.add(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            out.addAll(views(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }
}
