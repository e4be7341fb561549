package com.brinevia.geekacademy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.brinevia.geekacademy.AppTestCase;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.ui.fragment.EditDialog;
import com.brinevia.geekacademy.ui.fragment.FriendCircleFragment;
import com.brinevia.geekacademy.ui.view.GeekCircleBottomView;
import com.brinevia.geekacademy.ui.view.GeekCircleHeaderView;
import com.brinevia.platform.view.stickylistheaders.StickyListHeadersListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import kankan.wheel.widget.WheelView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * User centre and social jobs (J41-J48), run as a user of the test's own (dora) from the home
 * tabs against the replacement server: the user tab, profiles, the profile editor, following
 * through the user search, the geek circle and a feed's comments and likes, the friend circle and
 * the messages.
 */
@Config(qualifiers = "w360dp-h800dp-mdpi")
public class SocialTest extends AppTestCase {

    private ActivityHomeV3 home;

    @Before
    public void addOwnUser() {
        server.getStore().add("users", JSONObject.parseObject("{\"uid\":\"9\",\"uname\":\"dora\",\"password\":\"dora2go\","
                + "\"phone\":\"13800000009\",\"email\":\"\",\"avatar\":\"/static/avatar9.png\",\"truename\":\"Dora Chen\","
                + "\"sex\":\"女\",\"description\":\"\",\"company\":\"\",\"position\":\"Tester\",\"life_city\":\"\","
                + "\"created_at\":\"2026-12-01 10:00:00\",\"auth_level\":1,\"vip_start_time\":\"2026-12-01 10:00:00\","
                + "\"vip_end_time\":\"2099-01-01 00:00:00\"}"));
    }

    @After
    public void logOut() {
        ModelFacade.getInstance().saveUserInfo(null);
    }

    /** J41: the user tab shows her real name and position, the VIP days the server gave at login and the VIP prices, and its entries open their screens. */
    @Test
    public void userTabShowsTheUserAndOpensItsEntries() throws Exception {
        View tab = openTab(R.id.tab_user, "tab4");
        waitUntil(() -> "Dora Chen".equals(((TextView) tab.findViewById(R.id.tv_username)).getText().toString()));
        assertEquals("Tester", ((TextView) tab.findViewById(R.id.tv_job)).getText().toString());
        // the VIP entry's prices: the month's without an offer, the year's offer
        TextView prices = (TextView) tab.findViewById(R.id.item_vip).findViewById(R.id.tv_sub_content);
        waitUntil(() -> "30/月 268/年".equals(prices.getText().toString()));
        // VIP days left, as the server counted them up to 2099
        assertTrue(Integer.parseInt(((TextView) tab.findViewById(R.id.tv_vip_left)).getText().toString()) > 365 * 70);
        int[] entries = {R.id.item_message, R.id.item_profile_home, R.id.item_friends, R.id.tv_job};
        Class<?>[] screens = {ActivityMessage.class, ActivityProfileHome.class, ActivityFriendList.class,
                ActivityProfileEditor.class};
        for (int i = 0; i < entries.length; i++) {
            tab.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** J42: the own profile from the user tab and another user's from a feed: names, counts and learning feed. */
    @Test
    public void profilesShowTheirUserCountsAndFeeds() throws Exception {
        View tab = openTab(R.id.tab_user, "tab4");
        tab.findViewById(R.id.item_profile_home).performClick();
        Activity own = open(shadowOf(home).getNextStartedActivity());
        waitUntil(() -> texts(own).contains("Dora Chen\ndora\n暂无介绍\nTester\n0 关注"));
        own.findViewById(R.id.iv_follow_action).performClick();
        assertEquals(ActivityProfileEditor.class.getName(), shadowOf(own).getNextStartedActivity().getComponent().getClassName());

        View circle = openTab(R.id.tab_circle, "tab3");
        switchToSquare(circle);
        GeekCircleHeaderView header = feedHeader(circle, "bob");
        header.findViewById(R.id.tv_username).performClick();
        Activity bob = open(shadowOf(home).getNextStartedActivity());
        assertEquals(ActivityProfileHub.class, bob.getClass());
        waitUntil(() -> texts(bob).contains("Bob Li\nbob\nBackend engineer\nEngineer\n1 关注\n0 粉丝"));
        waitUntil(() -> texts(bob).contains("HashMap finally makes sense."));
    }

    /** J43: nickname, intro and city edited in the editor; an empty or short nickname gets the form's message. */
    @Test
    public void editedProfileIsSavedAndShownAgain() throws Exception {
        View tab = openTab(R.id.tab_user, "tab4");
        tab.findViewById(R.id.tv_job).performClick();
        FragmentActivity editor = (FragmentActivity) open(shadowOf(home).getNextStartedActivity());
        waitUntil(() -> texts(editor).contains("Dora Chen"));

        EditDialog nickname = editField(editor, R.id.item_nickname);
        assertEquals("Dora Chen", nickname.inputView.getText().toString());
        for (String[] wrong : new String[][]{{"", "不能为空"}, {"Dora", "昵称长度6~24"}}) {
            nickname.inputView.setText(wrong[0]);
            nickname.confirmButton.performClick();
            waitUntil(() -> texts(nickname.getView()).contains(wrong[1]));
            assertTrue(nickname.isAdded());
        }
        nickname.inputView.setText("Dora the Explorer");
        nickname.confirmButton.performClick();
        waitUntil(() -> !nickname.isAdded());
        EditDialog intro = editField(editor, R.id.item_introduction);
        intro.inputView.setText("Tests apps for a living");
        intro.confirmButton.performClick();
        waitUntil(() -> !intro.isAdded());

        editor.findViewById(R.id.item_workplace).performClick();
        idle(3);
        DialogFragment picker = (DialogFragment) editor.getSupportFragmentManager().findFragmentByTag("picker");
        waitUntil(() -> ((WheelView) picker.getDialog().findViewById(R.id.wheel_1)).getViewAdapter().a() == 13);
        drag((WheelView) picker.getDialog().findViewById(R.id.wheel_1), 5);
        drag((WheelView) picker.getDialog().findViewById(R.id.wheel_2), 1);
        picker.getDialog().findViewById(R.id.tv_confirm).performClick();
        idle(3);
        assertTrue(texts(editor), texts(editor).contains("Dora the Explorer"));

        editor.onBackPressed();
        waitUntil(editor::isFinishing);
        JSONObject dora = server.getStore().find("users", "uid", "9");
        assertEquals("Dora the Explorer", dora.getString("truename"));
        assertEquals("Tests apps for a living", dora.getString("description"));
        assertEquals("浙江-宁波", dora.getString("life_city"));

        Activity again = Robolectric.buildActivity(ActivityProfileEditor.class).setup().get();
        waitUntil(() -> texts(again).contains("浙江-宁波"));
        assertTrue(texts(again), texts(again).contains("Dora the Explorer\n性别\n女\n简介\nTests apps for a living"));
        waitUntil(() -> "Dora the Explorer".equals(((TextView) tab.findViewById(R.id.tv_username)).getText().toString()));

        // her account is gone on the server: the next change is refused there, and the app keeps the profile it had
        synchronized (server.getStore()) {
            server.getStore().list("users").remove(dora);
        }
        EditDialog refused = editField((FragmentActivity) again, R.id.item_introduction);
        refused.inputView.setText("Never saved");
        refused.confirmButton.performClick();
        waitUntil(() -> !refused.isAdded());
        again.onBackPressed();
        waitUntil(() -> ((FragmentActivity) again).getSupportFragmentManager().findFragmentByTag("alert") != null);
        assertEquals("Tests apps for a living", ModelFacade.getInstance().getProfile().description);
    }

    /** J44: friends list, user search by name, follow (the own follow count rises), unfollow from the profile. */
    @Test
    public void searchedUserIsFollowedAndUnfollowed() throws Exception {
        View tab = openTab(R.id.tab_user, "tab4");
        tab.findViewById(R.id.item_friends).performClick();
        Activity friends = open(shadowOf(home).getNextStartedActivity());
        shadowOf(friends).clickMenuItem(R.id.menu_search);
        Activity search = open(shadowOf(friends).getNextStartedActivity());
        EditText input = (EditText) search.findViewById(R.id.search_text);
        View results = ((android.widget.ViewFlipper) search.findViewById(R.id.content_flipper)).getCurrentView();
        // a search that finds nobody between two (3 s apart at least, in real time): the last one shows its match alone
        input.setText("ali");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> texts(results).contains("alice"));
        Thread.sleep(3000);
        ShadowToast.reset();
        input.setText("nobody");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有匹配的用户", ShadowToast.getTextOfLatestToast());
        Thread.sleep(3000);
        input.setText("car");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> texts(results).contains("carol\nTeaches Android and Java"));
        assertFalse(texts(results), texts(results).contains("alice"));

        results.findViewById(R.id.tv_follow).performClick();
        waitUntil(() -> server.getStore().find("relations", "uid", "9", "follow_uid", "3") != null);
        tab.findViewById(R.id.item_profile_home).performClick();
        Activity own = open(shadowOf(home).getNextStartedActivity());
        waitUntil(() -> texts(own).contains("1 关注"));

        ((View) results.findViewById(R.id.tv_follow).getParent()).performClick();
        Activity carol = open(shadowOf(search).getNextStartedActivity());
        // the follow button acts once the profile is in (its description shows); the counts come by another call
        waitUntil(() -> texts(carol).contains("2 粉丝") && texts(carol).contains("Teaches Android and Java"));
        carol.findViewById(R.id.iv_follow_action).performClick();
        idle(3);
        clickText(carol.getWindow().getDecorView(), "取消关注");
        waitUntil(() -> server.getStore().find("relations", "uid", "9", "follow_uid", "3") == null);
    }

    /** J44: a followed user's row in the friends list unfollows through its sheet. */
    @Test
    public void followedUserIsUnfollowedFromTheFriendsList() throws Exception {
        server.getStore().add("relations", JSONObject.parseObject("{\"uid\":\"9\",\"follow_uid\":\"3\"}"));
        View tab = openTab(R.id.tab_user, "tab4");
        tab.findViewById(R.id.item_friends).performClick();
        Activity friends = open(shadowOf(home).getNextStartedActivity());
        waitUntil(() -> texts(friends).contains("carol"));
        friends.findViewById(R.id.tv_follow).performClick();
        idle(3);
        clickText(friends.getWindow().getDecorView(), "取消关注");
        waitUntil(() -> server.getStore().find("relations", "uid", "9", "follow_uid", "3") == null);
    }

    /** J45: the circle tab lists the followed users' feeds, its square all feeds. */
    @Test
    public void circleTabListsMyCircleAndTheSquare() throws Exception {
        server.getStore().add("relations", JSONObject.parseObject("{\"uid\":\"9\",\"follow_uid\":\"2\"}"));
        View circle = openTab(R.id.tab_circle, "tab3");
        waitUntil(() -> texts(circle).contains("HashMap finally makes sense."));
        assertFalse(texts(circle), texts(circle).contains("Reading the Git wiki."));
        assertTrue(texts(circle), texts(circle).contains("共3课时 27分钟 2210人学习"));

        switchToSquare(circle);
        assertTrue(texts(circle), texts(circle).startsWith("极客圈广场\n搜索\nalice\n|  Developer"));
    }

    /** J46: a feed opened from the square takes a comment and a like; both show on the feed and are stored. */
    @Test
    public void feedTakesCommentAndLike() throws Exception {
        View circle = openTab(R.id.tab_circle, "tab3");
        switchToSquare(circle);
        feedHeader(circle, "bob").performClick();
        Activity detail = open(shadowOf(home).getNextStartedActivity());
        waitUntil(() -> texts(detail).contains("没有评论"));

        detail.findViewById(R.id.tv_geek_comment).performClick();
        assertTrue(detail.findViewById(R.id.ll_input).isShown());
        ShadowToast.reset();
        detail.findViewById(R.id.tv_publish).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.et_input)).setText("Great lesson, Bob");
        detail.findViewById(R.id.tv_publish).performClick();
        waitUntil(() -> texts(detail).contains("#1 Great lesson, Bob"));
        assertTrue(texts(detail), texts(detail).contains("评论 1"));

        detail.findViewById(R.id.like_view).performClick();
        waitUntil(() -> texts(detail).contains("赞 1\n"));
        waitUntil(() -> texts(detail).contains("dora\n暂无简介"));
        assertEquals("Great lesson, Bob", server.getStore().find("comments", "feed_id", "2", "uid", "9").getString("comment"));
        assertTrue(server.getStore().find("feeds", "feed_id", "2").getJSONArray("likes").contains("9"));
        // the like reaches the feed's own row in the list and no other
        assertTrue(texts(circle), texts(circle).contains("Reading the Git wiki.\n共2课时 0分钟 300人学习\n贡献者：Git Handbook\n评论 0\n赞 1"));
    }

    /** J46: a feed of yesterday noon shows 昨天 and its hour; its comment icon opens the input, and the comment goes to that feed. */
    @Test
    public void noonFeedShowsItsHourAndItsCommentIconTakesAComment() throws Exception {
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L));
        server.getStore().add("feeds", JSONObject.parseObject("{\"feed_id\":\"9\",\"uid\":\"2\",\"object_type\":\"1\","
                + "\"object_id\":\"105\",\"desc\":\"Lunch break notes.\",\"created_at\":\"" + yesterday + " 12:30:00\",\"likes\":[]}"));
        View circle = openTab(R.id.tab_circle, "tab3");
        switchToSquare(circle);
        GeekCircleHeaderView header = feedHeader(circle, "bob");
        assertTrue(texts(header), texts(header).contains("昨天 12:30:00"));

        RecyclerView list = (RecyclerView) circle.findViewById(R.id.loadmore_recyclerview);
        int row = list.indexOfChild(header);
        while (!(list.getChildAt(row) instanceof GeekCircleBottomView)) {
            row++;
        }
        list.getChildAt(row).findViewById(R.id.tv_item_comment).performClick();
        Activity detail = open(shadowOf(home).getNextStartedActivity());
        waitUntil(() -> detail.findViewById(R.id.ll_input).isShown());
        ((EditText) detail.findViewById(R.id.et_input)).setText("Good notes");
        detail.findViewById(R.id.tv_publish).performClick();
        waitUntil(() -> server.getStore().find("comments", "feed_id", "9", "uid", "9") != null);
    }

    /** J46 rules: a comment's like and a reply reach the server; an own comment is deleted, others' can't be. */
    @Test
    public void commentsAreLikedRepliedToAndDeleted() throws Exception {
        View circle = openTab(R.id.tab_circle, "tab3");
        switchToSquare(circle);
        ((RecyclerView) circle.findViewById(R.id.loadmore_recyclerview)).scrollToPosition(8);
        idle(3);
        feedHeader(circle, "carol").performClick();
        Activity detail = open(shadowOf(home).getNextStartedActivity());
        waitUntil(() -> texts(detail).contains("#1 Very clear, thanks!"));
        RecyclerView comments = (RecyclerView) detail.findViewById(R.id.view_pager).findViewById(R.id.recycler);
        View alices = comments.getChildAt(0);
        assertEquals(View.GONE, alices.findViewById(R.id.iv_delete).getVisibility());

        alices.findViewById(R.id.like_view).performClick();
        waitUntil(() -> server.getStore().find("comments", "cid", "1").getJSONArray("likes").contains("9"));
        // the reply needs a focused view; on a device the comment list holds the focus (Robolectric keeps its own)
        shadowOf(detail).setCurrentFocus(comments);
        alices.findViewById(R.id.tv_reply).performClick();
        assertTrue(detail.findViewById(R.id.ll_input).isShown());
        ((EditText) detail.findViewById(R.id.et_input)).setText("Same here");
        detail.findViewById(R.id.tv_publish).performClick();
        waitUntil(() -> server.getStore().find("comments", "uid", "9") != null);
        JSONObject reply = server.getStore().find("comments", "uid", "9");
        assertEquals("1", reply.getString("reply_uid"));
        assertEquals("Same here", reply.getString("comment"));

        waitUntil(() -> texts(comments.getChildAt(0)).contains("@aliceSame here"));
        View own = comments.getChildAt(0);
        own.findViewById(R.id.iv_delete).performClick();
        idle(3);
        ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("delete").getView()
                .findViewById(R.id.btn_positive).performClick();
        waitUntil(() -> reply.getIntValue("is_delete") == 1);
        waitUntil(() -> texts(comments).contains("该评论已删除"));
    }

    /** J47: the discover tab's 极客圈 lists what the followed users did. */
    @Test
    public void friendCircleShowsTheFollowedUsersFeeds() throws Exception {
        server.getStore().add("relations", JSONObject.parseObject("{\"uid\":\"9\",\"follow_uid\":\"2\"}"));
        View find = openTab(R.id.tab_find, "tab2");
        ListView tiles = ((StickyListHeadersListView) find.findViewById(R.id.listview)).getWrappedList();
        for (int c = 0; c < tiles.getChildCount(); c++) {
            if (texts(tiles.getChildAt(c)).contains("极客圈")) {
                tiles.performItemClick(tiles.getChildAt(c), tiles.getFirstVisiblePosition() + c, 0);
            }
        }
        FragmentActivity circle = (FragmentActivity) open(shadowOf(home).getNextStartedActivity());
        assertTrue(circle.getSupportFragmentManager().getFragments().get(0) instanceof FriendCircleFragment);
        waitUntil(() -> texts(circle).contains("studied  HashMap finally makes sense.\n12-03 18:00 Java Collections\nbob"));
        assertFalse(texts(circle), texts(circle).contains("Recorded a new lesson"));
    }

    /** J48: messages page in from the server; a tapped one opens and is read, a swiped-away one stays deleted. */
    @Test
    public void messagesPageOpenAndDelete() throws Exception {
        for (int i = 1; i <= 23; i++) {
            server.getStore().add("messages", JSONObject.parseObject("{\"msg_id\":\"" + (100 + i) + "\",\"receiver_id\":\"9\","
                    + "\"title\":\"Notice " + i + "\",\"content\":\"Body of notice " + i + "\",\"is_read\":\"0\",\"is_delete\":\"0\","
                    + "\"created_at\":\"2026-12-01 09:00:00\",\"extra\":{\"avatar\":\"/static/logo.png\"}}"));
        }
        View tab = openTab(R.id.tab_user, "tab4");
        tab.findViewById(R.id.item_message).performClick();
        ActivityMessage messages = (ActivityMessage) open(shadowOf(home).getNextStartedActivity());
        RecyclerView list = (RecyclerView) messages.findViewById(R.id.recycler);
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        assertTrue(texts(list), texts(list).startsWith("删除\nNotice 23\n"));
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 23);

        list.scrollToPosition(0);
        idle(3);
        list.getChildAt(0).findViewById(R.id.group_msg_item).performClick();
        waitUntil(() -> "1".equals(server.getStore().find("messages", "msg_id", "123").getString("is_read")));
        assertEquals("0", server.getStore().find("messages", "msg_id", "122").getString("is_read"));

        ((com.brinevia.geekacademy.ui.view.swipe.SwipeLayout) list.getChildAt(0).findViewById(R.id.swipe)).open();
        list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        waitUntil(() -> "1".equals(server.getStore().find("messages", "msg_id", "123").getString("is_delete")));
        messages.onRefresh();
        waitUntil(() -> texts(list).startsWith("删除\nNotice 22\n"));
        assertFalse(texts(list), texts(list).contains("Notice 23"));
    }

    // ---- helpers ----

    /** Logs dora in on the login screen, then shows the home tab. */
    private View openTab(int tabId, String tag) throws Exception {
        if (home == null) {
            ActivityHomeV3.startHome(RuntimeEnvironment.getApplication(), null, null, true);
            home = Robolectric.buildActivity(ActivityHomeV3.class,
                    shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
            Activity login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
            View form = login.findViewById(R.id.fl_login);
            ((EditText) form.findViewById(R.id.et_account)).setText("dora");
            ((EditText) form.findViewById(R.id.et_pwd)).setText("dora2go");
            form.findViewById(R.id.btn_login).performClick();
            waitUntil(login::isFinishing);
        }
        home.findViewById(tabId).performClick();
        idle(5);
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag(tag);
        idle(5);
        return tab.getView();
    }

    private Activity open(Intent next) throws Exception {
        assertNotNull(next);
        Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        idle(5);
        return activity;
    }

    /** Once dora's own circle is in (empty unless she follows someone), picks 极客圈广场 and waits for its feeds. */
    private void switchToSquare(View circle) throws InterruptedException {
        waitUntil(() -> texts(circle).contains("暂无数据") || texts(circle).contains("HashMap"));
        circle.findViewById(R.id.ll_title_layout).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_popup_geek_square).performClick();
        waitUntil(() -> texts(circle).contains("Reading the Git wiki."));
    }

    private GeekCircleHeaderView feedHeader(View circle, String uname) {
        RecyclerView list = (RecyclerView) circle.findViewById(R.id.loadmore_recyclerview);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof GeekCircleHeaderView && texts(list.getChildAt(i)).startsWith(uname + "\n")) {
                return (GeekCircleHeaderView) list.getChildAt(i);
            }
        }
        return null;
    }

    private EditDialog editField(FragmentActivity editor, int row) {
        editor.findViewById(row).performClick();
        idle(3);
        return (EditDialog) editor.getSupportFragmentManager().findFragmentByTag("edit");
    }

    /** Drags the wheel up by the given number of items, as a finger would. */
    private static void drag(WheelView wheel, int items) {
        float step = Math.max(1, wheel.getHeight() / 5);
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, items * step + 1, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 1, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 1, 0));
        idle(1);
    }

    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
