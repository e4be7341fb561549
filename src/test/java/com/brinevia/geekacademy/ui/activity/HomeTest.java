/*
 * Robolectric tests of the home screen and its routing, using AppTestCase helpers (idle,
 * waitUntil, texts) and the shadow's queue of started intents. Most tests begin with
 * startLoadedHome: it starts home as the splash does, builds the activity from that intent, and
 * waits until the server's banner and course rows are in the feed. Other tests build the splash,
 * the intro or a plain Activity to check launch-intent routing and LinkRouter directly. Each
 * getNextStartedActivity call takes one queued intent, so every click is followed by reading
 * exactly its own intent.
 */
package com.brinevia.geekacademy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.brinevia.geekacademy.AppTestCase;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.core.GreekPreferences;
import com.brinevia.geekacademy.ui.adapter.GroupedHomeAdapter;
import com.brinevia.geekacademy.ui.fragment.FindFragment;
import com.brinevia.geekacademy.ui.fragment.GeekCircleFragment;
import com.brinevia.geekacademy.ui.fragment.UserCenterFragment;
import com.brinevia.geekacademy.ui.helper.LinkRouter;
import com.brinevia.geekacademy.ui.presentor.PpopularCourse;
import com.brinevia.platform.view.autoscroll.AutoScrollViewPager;
import com.brinevia.platform.view.stickylistheaders.StickyListHeadersListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home (J3-J6): the feed from the server's data, the tabs, the discover tiles, banner/shortcut and
 * deep-link routing, the new-feature intro, and LinkRouter's scheme and login rules.
 */
@Config(qualifiers = "w360dp-h800dp-mdpi")
public class HomeTest extends AppTestCase {

    @Test
    public void homeShowsBannerShortcutsAndCoursesFromServer() throws Exception {
        ActivityHomeV3 home = startLoadedHome();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.home_list);
        AutoScrollViewPager banner = list.findViewById(R.id.home_banner);
        // two banners in data.json, plus the copies at both ends for the endless loop
        assertEquals(4, banner.getAdapter().getCount());
        // A non-zero height shows the banner was measured and laid out at the 360x800dp size set
        // in @Config.
        assertTrue(banner.getHeight() > 0);
        // RecyclerView keeps views only for rows near the visible window, so rows further down
        // give no text until the scroll below.
        String texts = texts(list);
        assertTrue(texts, texts.contains("会员课程") && texts.contains("报班课程"));
        // the paid-course grid ends the feed, below the knowledge, pro-path and series rows
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Lets the scroll lay out and bind the last rows before their texts are read.
        idle(2);
        texts = texts(list);
        assertTrue(texts, texts.contains("Android Weekend Class"));
        // start_at/end_at in the client's yyyy-MM-dd hh:mm:ss form
        assertTrue(texts, texts.contains("01-10 09:00-03-01 10:00(1课时)"));
    }

    @Test
    public void bannerAndShortcutOpenTheirScreens() throws Exception {
        ActivityHomeV3 home = startLoadedHome();
        ViewPager banner = (ViewPager) home.findViewById(R.id.home_banner);
        // ViewPager keeps neighbouring pages as children too; only the child whose left edge
        // equals scrollX is the page on screen, so only that one is clicked.
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                banner.getChildAt(i).performClick();
            }
        }
        // The page on screen is the first banner, which maps to the series course detail with
        // course_id "1".
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivitySeriesCourseDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("course_id"));

        ViewGroup shortcuts = (ViewGroup) home.findViewById(R.id.header_container);
        // Index 2 of the shortcut container is the shortcut that must open course registration.
        shortcuts.getChildAt(2).performClick();
        assertEquals(ActivityRegisterCourse.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachTabShowsItsFragment() throws Exception {
        ActivityHomeV3 home = startLoadedHome();
        // Parallel arrays: tab i shows the fragment tagged "tab" + (i + 2), so find, circle and
        // user are tab2, tab3 and tab4.
        int[] tabs = {R.id.tab_find, R.id.tab_circle, R.id.tab_user};
        Class<?>[] fragments = {FindFragment.class, GeekCircleFragment.class, UserCenterFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            home.findViewById(tabs[i]).performClick();
            idle(5);
            Fragment shown = home.getSupportFragmentManager().findFragmentByTag("tab" + (i + 2));
            assertTrue(fragments[i].isInstance(shown));
            // isVisible shows the manager has the fragment shown; isShown on its view shows every
            // ancestor is visible as well.
            assertTrue(shown.isVisible() && shown.getView().isShown());
            assertEquals(View.GONE, home.findViewById(R.id.home_list).getVisibility());
        }
        home.findViewById(R.id.tab_home).performClick();
        idle(5);
        assertTrue(home.findViewById(R.id.home_list).isShown());
        // Going back to home hides the last tab fragment (tab4) instead of removing it, so the tag
        // still resolves.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag("tab4").isHidden());
    }

    @Test
    public void discoverTilesOpenTheirScreens() throws Exception {
        ActivityHomeV3 home = startLoadedHome();
        home.findViewById(R.id.tab_find).performClick();
        idle(5);
        // getWrappedList unwraps the plain ListView inside the sticky-header view; its children
        // and performItemClick are what the loop below uses.
        ListView tiles = ((StickyListHeadersListView) home.getSupportFragmentManager().findFragmentByTag("tab2")
                .getView().findViewById(R.id.listview)).getWrappedList();
        String[] titles = {"课程库", "Wiki", "极客圈"};
        Class<?>[] screens = {ActivityCourseLib.class, ActivityWiki.class, ActivityJikeCircle.class};
        for (int i = 0; i < titles.length; i++) {
            View tile = null;
            // Only attached rows are scanned, and the position passed is the first visible
            // position plus the child index, so the listener gets the adapter's absolute position.
            // A title not on screen leaves tile null and fails the assertion named after it.
            for (int c = 0; c < tiles.getChildCount(); c++) {
                if (texts(tiles.getChildAt(c)).contains(titles[i])) {
                    tile = tiles.getChildAt(c);
                    tiles.performItemClick(tile, tiles.getFirstVisiblePosition() + c, 0);
                }
            }
            assertNotNull(titles[i], tile);
            // The intent is read right after its click, so the next iteration sees only its own
            // tile's intent.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void deepLinkInLaunchIntentOpensItsTarget() throws Exception {
        Intent launch = new Intent(Intent.ACTION_VIEW, Uri.parse("exampleapp://page?a=3&b=x"));
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class, launch).setup().get();
        // The splash does not open the link target itself: it forwards the launch data to home,
        // and home starts the target when it is created.
        Intent toHome = waitForNextActivity(splash);
        assertEquals(ActivityHomeV3.class.getName(), toHome.getComponent().getClassName());

        ActivityHomeV3 home = Robolectric.buildActivity(ActivityHomeV3.class, toHome).setup().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityPopularCourse.class.getName(), next.getComponent().getClassName());
        // The link with a=3 ends on the popular-course list with the POPULAR type under "pkey".
        assertEquals(PpopularCourse.PopularTypes.POPULAR, next.getSerializableExtra("pkey"));
    }

    @Test
    public void introStoresVersionAndOpensHome() throws Exception {
        ActivityNewFeatureIntroduce intro = Robolectric.buildActivity(ActivityNewFeatureIntroduce.class).setup().get();
        ViewPager pages = (ViewPager) intro.findViewById(R.id.view_pager);
        assertEquals(4, pages.getAdapter().getCount());
        // Index 3 is the last of the 4 pages; passing false skips the scroll animation.
        pages.setCurrentItem(3, false);
        idle(3);
        View start = null;
        View page = null;
        // The pager keeps several pages as children, and only the last page shows its start
        // button, so the loop picks that button and its page.
        for (int i = 0; i < pages.getChildCount(); i++) {
            View button = pages.getChildAt(i).findViewById(R.id.btn_start);
            if (button.getVisibility() == View.VISIBLE) {
                start = button;
                page = pages.getChildAt(i);
            }
        }
        // the page's picture, from the app's own resources
        ImageView picture = (ImageView) page.findViewById(R.id.iv_icon);
        // The picture is set later than the page, so the test waits for a BitmapDrawable before
        // pressing start.
        waitUntil(() -> picture.getDrawable() instanceof BitmapDrawable);
        start.performClick();

        // Pressing start stores the version name under version_name_key, opens home and finishes
        // the intro.
        assertEquals("4.4.4", GreekPreferences.getInstance(intro).getString("version_name_key", null));
        assertEquals(ActivityHomeV3.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void schemeLinksMapPageTypeAndParameter() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        // a=8 routes to the career detail: b=2 becomes the int extra "id" and the title argument
        // becomes the "type" extra.
        LinkRouter.openLink("8", "exampleapp://page?a=8&b=2", "Java career class", context);
        Intent career = shadowOf(context).getNextStartedActivity();
        assertEquals(ActivityCareerDetail.class.getName(), career.getComponent().getClassName());
        assertEquals(2, career.getIntExtra("id", 0));
        assertEquals("Java career class", career.getStringExtra("type"));

        // a=5 routes to the live course page with type "3", and b=202 is passed on unchanged as
        // the String "cid"; the title here is null.
        LinkRouter.openLink("8", "exampleapp://page?a=5&b=202", null, context);
        Intent live = shadowOf(context).getNextStartedActivity();
        assertEquals(ActivityCourseLive.class.getName(), live.getComponent().getClassName());
        assertEquals("3", live.getStringExtra("type"));
        assertEquals("202", live.getStringExtra("cid"));
    }

    @Test
    public void loginRequiredActivityOpensLoginWhenLoggedOut() {
        Activity context = Robolectric.buildActivity(Activity.class).setup().get();
        // With nobody logged in, this link goes to the login screen instead of its own page.
        LinkRouter.openLink("1", "http://127.0.0.1/festival", "极客节", context);
        assertEquals(ActivityLogin.class.getName(), shadowOf(context).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Starts home as the splash does and runs the main looper until the banner and the recommended
     * courses from the server are in the feed.
     */
    private ActivityHomeV3 startLoadedHome() throws InterruptedException {
        // startHome queues its intent on the application's shadow, and that intent is used below
        // so home gets the same extras the splash would pass.
        ActivityHomeV3.startHome(RuntimeEnvironment.getApplication(), null, null, true);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityHomeV3 home = Robolectric.buildActivity(ActivityHomeV3.class, intent).setup().get();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.home_list);
        GroupedHomeAdapter adapter = (GroupedHomeAdapter) list.getAdapter();
        // Adapter positions 0 and 8 hold the banner and the recommended-course rows; both being
        // non-null means both server replies have arrived.
        waitUntil(() -> adapter.getItems().get(0) != null && adapter.getItems().get(8) != null);
        // Lets the RecyclerView bind the new data before tests read its views.
        idle(5);
        return home;
    }
}
