/*
 * Tests the discovery screens against the shared server's data file, reaching each screen from
 * home the way the app routes to it. onHome builds ActivityHomeV3, waits for the whole feed and
 * scrolls until a matching view shows, storing the activity in home. shortcut and the link routes
 * then read the next started intent from it, and open turns that intent into a running activity.
 * The asserted titles, ids, counts and visible rows come from that data file and from the fixed
 * screen size in @Config, which decides how many rows are laid out. logOut runs after each test so
 * a user saved by logIn does not carry into the next one.
 */
package com.brinevia.geekacademy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.brinevia.geekacademy.AppTestCase;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.UserInfo;
import com.brinevia.geekacademy.model.entity.UserInfoData;
import com.brinevia.geekacademy.ui.helper.LinkRouter;
import com.brinevia.geekacademy.ui.presentor.SearchHistoryHelper;
import com.brinevia.geekacademy.ui.view.CardProView;
import com.brinevia.geekacademy.ui.view.CardSeriesView;
import com.brinevia.geekacademy.ui.view.KnowledgeGridViewItem;
import com.brinevia.geekacademy.ui.view.PullDownMenu;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Discovery (J9-J18) against the server's data file, each screen opened from home as the app
 * routes to it: the course library's filters and paging, the paid and class catalogues, the career
 * college, pro-path, series and knowledge-path details, the wiki list and reader, and the search
 * history.
 */
@Config(qualifiers = "w360dp-h800dp-mdpi")
public class DiscoveryTest extends AppTestCase {

    /**
     * Set by onHome, or directly in the career test, and read afterwards for the intents home
     * starts, so it must be set before shadowOf(home) is used.
     */
    private Activity home;

    /**
     * ModelFacade is a singleton that outlives each test, so the saved user is cleared after every
     * test.
     */
    @After
    public void logOut() {
        ModelFacade.getInstance().saveUserInfo(null);
    }

    @Test
    public void courseLibraryFiltersAndLoadsTheNextPage() throws Exception {
        // The store is locked while the 20 copies are added.
        synchronized (server.getStore()) {
            for (int i = 1; i <= 20; i++) {
                // The JSON round trip copies course 104, so changing the copy leaves the original
                // alone. The copies get cids 901 to 920 and one shared creation time.
                JSONObject c = JSONObject.parseObject(server.getStore().find("courses", "cid", "104").toJSONString());
                c.put("cid", String.valueOf(900 + i));
                c.put("title", "Extra course " + i);
                c.put("created_at", "2025-01-01 10:00:00");
                server.getStore().add("courses", c);
            }
        }
        Activity lib = open(shortcut(0));
        RecyclerView list = (RecyclerView) lib.findViewById(R.id.loadmore_recyclerview);
        // The first page holds 20 courses. After scrolling to the end the next page loads: 26 - 20
        // = 6 more.
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        list.scrollBy(0, 100000);
        waitUntil(() -> list.getAdapter().getItemCount() == 26);

        // level 中级: the two intermediate courses
        PullDownMenu menu = (PullDownMenu) lib.findViewById(R.id.pull_down_menu);
        // Child 6 of the pull-down menu opens the level picker; idle lets the popup show before it
        // is read.
        menu.getChildAt(6).performClick();
        idle(2);
        click(popup(), "中级");
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(texts(list).contains("Java Collections"));

        // and category Java (second level, under Backend), from the picker under the first tab
        menu.getChildAt(0).performClick();
        idle(2);
        click(popup(), "Backend");
        idle(2);
        click(popup(), "Java");
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // getChildAt(0) is the first row laid out, the only result left.
        assertEquals("Java Collections", ((TextView) list.getChildAt(0).findViewById(R.id.list_title)).getText().toString());
        // its lessons last 07:00, 13:25 and 06:35
        assertEquals("共3课时 27分钟", ((TextView) list.getChildAt(0).findViewById(R.id.item_hour)).getText().toString());
        idle(2);
        // texts() ends each text with a newline, so the tab's label is the chosen category alone.
        assertEquals("Java\n", texts(menu.getChildAt(0)));
        // Picking a leaf category closes the picker.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // a third-level category: Android basics, under Mobile's Android
        menu.getChildAt(0).performClick();
        idle(2);
        click(popup(), "Mobile");
        idle(2);
        click(popup(), "Android basics");
        // Both conditions are checked so the wait does not end on the single Java result still
        // shown from before.
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && texts(list).contains("Android Networking with OkHttp"));
        idle(2);
        assertEquals("Android basics\n", texts(menu.getChildAt(0)));
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void paidCatalogueShowsTheTabsOfItsRoute() throws Exception {
        // the home shortcut opens the catalogue on its live tab
        Activity popular = open(shortcut(1));
        ViewPager pages = (ViewPager) popular.findViewById(R.id.online_viewpager);
        // This route builds three tabs and selects index 1 once the data arrives, which is why the
        // test waits for both.
        assertEquals(3, pages.getAdapter().getCount());
        waitUntil(() -> pages.getCurrentItem() == 1 && texts(popular).contains("Live: Kotlin Coroutines"));
        pages.setCurrentItem(2);
        waitUntil(() -> texts(popular).contains("Android Weekend Class"));

        // "more" on home's paid-course grid opens all types, the first tab listing every one
        click(onHome(v -> v instanceof TextView && "更多".equals(((TextView) v).getText().toString())), "更多");
        Activity all = open(shadowOf(home).getNextStartedActivity());
        ViewPager allPages = (ViewPager) all.findViewById(R.id.online_viewpager);
        assertEquals("全部", allPages.getAdapter().getPageTitle(0));
        // The route from "more" adds a first tab that lists every type, four tabs in all, so that
        // tab shows both the live and the class course.
        assertEquals(4, allPages.getAdapter().getCount());
        waitUntil(() -> texts(all).contains("Android Weekend Class") && texts(all).contains("Live: Kotlin Coroutines"));
    }

    @Test
    public void classCourseListOpensTheCoursePage() throws Exception {
        Activity classes = open(shortcut(2));
        waitUntil(() -> texts(classes).contains("Android Weekend Class"));
        // The class list leaves out live courses.
        assertFalse(texts(classes).contains("Live: Kotlin Coroutines"));
        click(classes.getWindow().getDecorView(), "Android Weekend Class");
        Intent live = shadowOf(classes).getNextStartedActivity();
        assertEquals(ActivityCourseLive.class.getName(), live.getComponent().getClassName());
        assertEquals("201", live.getStringExtra("cid"));

        // the class's page, over a live course's page that a link opened
        LinkRouter.openLink("8", "exampleapp://page?a=5&b=202", null, classes);
        ActivityCourseLive over = (ActivityCourseLive) open(shadowOf(classes).getNextStartedActivity());
        waitUntil(() -> texts(over).contains("Live: Kotlin Coroutines"));
        ActivityCourseLive page = (ActivityCourseLive) open(live);
        waitUntil(() -> texts(page).contains("Week 1: set-up"));
    }

    @Test
    public void careerCollegeOpensACareersCourses() throws Exception {
        // Home is built directly because the link router only needs an activity to start from, not
        // the loaded feed.
        home = Robolectric.buildActivity(ActivityHomeV3.class).setup().get();
        // a banner or link of scheme page 7
        LinkRouter.openLink("8", "exampleapp://page?a=7&b=x", null, home);
        Activity careers = open(shadowOf(home).getNextStartedActivity());
        RecyclerView list = (RecyclerView) careers.findViewById(R.id.career_recycler_view);
        // The data file holds two careers; child 1 is the second.
        waitUntil(() -> list.getChildCount() == 2);
        list.getChildAt(1).findViewById(R.id.career_pic).performClick();

        Activity career = open(shadowOf(careers).getNextStartedActivity());
        waitUntil(() -> texts(career).contains("Java Career Programme"));
        // The career page titles its toolbar with the career's own name.
        assertEquals("Java career class", ((Toolbar) career.findViewById(R.id.toolbar)).getTitle());
        assertFalse(texts(career).contains("Android Career Programme"));
    }

    @Test
    public void proPathOpensFromItsHomeCardAndListsItsCourses() throws Exception {
        onHome(v -> v instanceof CardProView && texts(v).contains("Android Engineer")).performClick();
        Activity path = open(shadowOf(home).getNextStartedActivity());
        // Lesson titles are numbered within their group, and the test waits for the first one.
        waitUntil(() -> texts(path).contains("1.Android Activities in Depth"));
        String shown = texts(path);
        assertTrue(shown, shown.contains("Basics") && shown.contains("Screens") && shown.contains("2.Android Layouts and Views"));

        // the group's first row, which heads the group and its section
        click(path.getWindow().getDecorView(), "1.Android Activities in Depth");
        // The first course of the first group is cid 101.
        assertEquals("101", shadowOf(path).getNextStartedActivity().getStringExtra("cid"));
    }

    /** Home's series card opens its series and favours it (the only place a series is favoured). */
    @Test
    public void seriesCardFavoursItsSeriesOnTheServerAndOpensIt() throws Exception {
        // Favouring needs a logged-in user, whose uid "1" is what the server adds to the fans.
        logIn();
        View card = onHome(v -> v instanceof CardSeriesView && texts(v).contains("Android from Zero"));
        // Holds the store's own array and checks it again after each click, so it sees the
        // server's changes to that same array.
        JSONArray fans = server.getStore().find("series", "id", "1").getJSONArray("fans");
        TextView button = (TextView) card.findViewById(R.id.btn_learn_now);
        button.performClick();
        // The button's label switches to the cancel text only after the server answers, so the
        // test polls for it.
        waitUntil(() -> button.getText().toString().equals(home.getString(R.string.cancel_fav)));
        assertTrue(fans.contains("1"));

        card.performClick();
        Activity series = open(shadowOf(home).getNextStartedActivity());
        // The series page shows the count of fans after this favour.
        waitUntil(() -> texts(series).contains("已有2人收藏"));
        click(series.getWindow().getDecorView(), "Android Networking with OkHttp");
        assertEquals("103", shadowOf(series).getNextStartedActivity().getStringExtra("cid"));

        // A second click on the same card button removes the favour, and the label and the fans
        // array go back.
        button.performClick();
        waitUntil(() -> button.getText().toString().equals(home.getString(R.string.do_fav)));
        assertFalse(fans.contains("1"));
    }

    @Test
    public void knowledgePathOpensFromItsHomeCellWithItsGroups() throws Exception {
        onHome(v -> v instanceof KnowledgeGridViewItem && texts(v).contains("Mobile")).performClick();
        Activity path = open(shadowOf(home).getNextStartedActivity());
        waitUntil(() -> texts(path).contains("1.Android"));
        String shown = texts(path);
        // The group's summary gives its course count, total minutes and number of learners, taken
        // from the data file.
        assertTrue(shown, shown.contains("（共3课程，84分钟，3140人已经学习）") && shown.contains("Android Layouts and Views"));
        click(path.getWindow().getDecorView(), "Android Layouts and Views");
        assertEquals("102", shadowOf(path).getNextStartedActivity().getStringExtra("cid"));

        // The expandable list is the first child of the content view. Selecting its last position
        // brings the final group into layout.
        ExpandableListView groups = (ExpandableListView) ((ViewGroup) path.findViewById(android.R.id.content)).getChildAt(0);
        groups.setSelection(groups.getCount() - 1);
        idle(2);
        assertTrue(texts(path), texts(path).contains("2.iOS") && texts(path).contains("Swift for Beginners"));
        // Java Collections belongs to another path, so it must not show here.
        assertFalse(texts(path).contains("Java Collections"));
    }

    @Test
    public void wikiListSortsAndFiltersByItsMenus() throws Exception {
        Activity wiki = open(shortcut(3));
        RecyclerView list = (RecyclerView) wiki.findViewById(R.id.loadmore_recyclerview);
        // The data file holds three wikis, all on the first page.
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        assertTrue(wikiTitles(list).startsWith("Java Notes Kotlin Notes "));

        PullDownMenu menu = (PullDownMenu) wiki.findViewById(R.id.pull_down_menu);
        // Child 2 opens the sort picker; the chosen option reorders the list from the server.
        menu.getChildAt(2).performClick();
        idle(2);
        click(popup(), "从高到低");
        waitUntil(() -> wikiTitles(list).startsWith("Git Handbook Java Notes "));

        menu.getChildAt(0).performClick();
        idle(2);
        click(popup(), "Languages");
        idle(2);
        click(popup(), "Kotlin");
        // wikiTitles adds a space after each title, so one result reads as "Kotlin Notes ".
        waitUntil(() -> wikiTitles(list).equals("Kotlin Notes "));
        click(list, "Kotlin Notes");
        // The reader is started with the wiki's id as a string extra.
        assertEquals("3", shadowOf(wiki).getNextStartedActivity().getStringExtra("wiki_id"));
    }

    @Test
    public void wikiReaderHandsTheMarkdownToThePageThroughTheBridge() throws Exception {
        Activity wiki = open(shortcut(3));
        RecyclerView list = (RecyclerView) wiki.findViewById(R.id.loadmore_recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 3);
        click(list, "Java Notes");
        Activity reader = open(shadowOf(wiki).getNextStartedActivity());
        WebView page = (WebView) reader.findViewById(R.id.webview);
        // The reader first loads the local markdown template page, and the test waits until it is
        // the last URL loaded.
        waitUntil(() -> "file:///android_asset/md/wiki_detail.html".equals(shadowOf(page).getLastLoadedUrl()));
        // the template page has finished loading: it gets the bridge, which calls back at once
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        // After the page has finished loading, the last URL loaded is the injection script. It
        // defines window.android, whose methods call prompt, so each call reaches the chrome
        // client's onJsPrompt.
        String injected = shadowOf(page).getLastLoadedUrl();
        assertTrue(injected.startsWith("javascript:(function injectNativeExecutor(){ window.android={"));
        assertTrue(injected.contains("getText:function(){return prompt("));
        assertTrue(injected.endsWith("window.android.onObjectInjected();})()"));
        assertEquals("Java Notes", ((Toolbar) reader.findViewById(R.id.toolbar)).getTitle());
        // Acts as the page reporting that the object is in place; the reader answers by asking the
        // page to update its content.
        bridge(page, "onObjectInjected");
        assertEquals("javascript:updateContent()", shadowOf(page).getLastLoadedUrl());
        // getText answers with the wiki's markdown, and getProject answers with its project name.
        assertTrue(bridge(page, "getText").startsWith("# Java Notes\n\n## Types"));
        assertEquals("java", bridge(page, "getProject"));
        // dismissLoading is what hides the empty layout; idle lets that posted change run.
        bridge(page, "dismissLoading");
        idle(1);
        assertEquals(View.GONE, reader.findViewById(R.id.empty_layout).getVisibility());

        // another chapter from the catalogue drawer
        DrawerLayout drawer = (DrawerLayout) reader.findViewById(R.id.drawer_layout);
        // The drawer stays locked until the chapter catalogue has loaded.
        waitUntil(() -> drawer.getDrawerLockMode(Gravity.END) == DrawerLayout.LOCK_MODE_UNLOCKED);
        ((Toolbar) reader.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_catalog, 0);
        View chapters = reader.findViewById(R.id.chapter_list);
        // the drawer slides in while it is drawn, which the test host does not do: the test shows it
        waitUntil(() -> {
            chapters.setVisibility(View.VISIBLE);
            return find(chapters, "Generics") != null;
        });
        click(chapters, "Generics");
        waitUntil(() -> bridge(page, "getText").startsWith("# Generics"));
        // and a sub-chapter: its own text, not that of a heading that begins with it
        waitUntil(() -> {
            chapters.setVisibility(View.VISIBLE);
            return find(chapters, "Erasure") != null;
        });
        click(chapters, "Erasure");
        // The exact match shows the reader returns only the sub-chapter's own section.
        waitUntil(() -> bridge(page, "getText").equals("## Erasure\nType arguments are erased at run time."));
    }

    @Test
    public void searchKeepsTheWordsInItsHistoryUntilCleared() throws Exception {
        Activity lib = open(shortcut(0));
        ((Toolbar) lib.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_search, 0);
        Activity search = open(shadowOf(lib).getNextStartedActivity());
        // Empties the stored search word, so the later check shows the word this search saved.
        ModelFacade.getInstance().put("search", "");
        EditText input = (EditText) search.findViewById(R.id.search_text);

        // an empty search asks for a word
        ShadowToast.reset();
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.input_before_search), ShadowToast.getTextOfLatestToast());

        input.setText("swift");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View results = search.findViewById(R.id.lv_search);
        waitUntil(() -> texts(results).contains("Swift for Beginners"));
        // A search saves its word under "search" in ModelFacade.
        assertEquals("swift", ModelFacade.getInstance().getString("search"));

        // clearing the word goes back to the history, which holds the word until it is cleared
        search.findViewById(R.id.delete).performClick();
        View history = search.findViewById(R.id.rl_history);
        waitUntil(() -> history.isShown() && find(history, "swift") != null);
        click(history, "清除记录");
        // After clearing, the first history slot is empty.
        assertEquals("", SearchHistoryHelper.getHistory()[0]);
        idle(2);
        assertEquals(null, find(history, "swift"));
    }

    private void logIn() {
        UserInfo alice = new UserInfo();
        alice.setData(new UserInfoData());
        alice.getData().setUid("1");
        alice.getData().setUname("alice");
        ModelFacade.getInstance().saveUserInfo(alice);
    }

    /**
     * Opens home as the splash does, waits for all of its feed's sections (each new one rebinds the rows) and
     * scrolls the feed until a view passing the check shows.
     */
    private View onHome(Predicate<View> check) throws Exception {
        // Builds a new home on every call and replaces the field, so intents are read from the
        // latest home.
        home = Robolectric.buildActivity(ActivityHomeV3.class).setup().get();
        RecyclerView feed = (RecyclerView) home.findViewById(R.id.home_list);
        // banner, shortcuts, knowledge, pro-path and series rows, paid grid, and a user's last-viewed course
        waitUntil(() -> feed.getAdapter().getItemCount() == (ModelFacade.getInstance().isLoggedIn() ? 7 : 6));
        View[] found = new View[1];
        // Each poll searches the laid-out views. If nothing matches, the feed scrolls 300 px down,
        // or back to the top once it cannot scroll further, so the search goes round until the
        // view shows or waitUntil gives up.
        waitUntil(() -> {
            found[0] = first(feed, check);
            if (found[0] == null && feed.canScrollVertically(1)) {
                feed.scrollBy(0, 300);
            } else if (found[0] == null) {
                feed.scrollToPosition(0);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps home's header shortcut (0 library, 1 paid courses, 2 classes, 3 wiki). */
    private Intent shortcut(int index) throws Exception {
        // The header's children are the shortcuts in order, and index picks one.
        View shortcuts = onHome(v -> v.getId() == R.id.header_container);
        ((ViewGroup) shortcuts).getChildAt(index).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws Exception {
        assertNotNull(intent);
        // Builds the activity named by the intent's component with that intent, so its extras
        // reach it, and takes it through setup.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** What the page's call of a method of the injected "android" object answers. */
    private static String bridge(WebView page, String method) {
        // The answer is read from the result, so its receiver does nothing.
        JsPromptResult result = new JsPromptResult(r -> { });
        // The prompt message names the reader's JS interface class and the method, with no
        // arguments, in the form the injected script sends.
        String call = "{\"target\":\"" + ActivityWikiDetail.JsInterface.class.getCanonicalName()
                + "\",\"method\":\"" + method + "\",\"args\":[]}";
        // onJsPrompt returns true when the chrome client handled the call; the answer is then in
        // the result.
        assertTrue(shadowOf(page).getWebChromeClient().onJsPrompt(page, "", call, "", result));
        return result.getStringResult();
    }

    private static View popup() {
        // Returns the content of the app's latest popup, and fails if that popup is not showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /**
     * Searches depth first, the parent before its children. A view that is not VISIBLE is skipped
     * with its whole subtree, so hidden matches are never returned.
     */
    private static View first(View view, Predicate<View> check) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (check.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = first(((ViewGroup) view).getChildAt(i), check);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String wikiTitles(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        // Reads only the children laid out at the moment, each title followed by a space, so a
        // result of one wiki reads "Kotlin Notes ".
        for (int i = 0; i < list.getChildCount(); i++) {
            out.append(((TextView) list.getChildAt(i).findViewById(R.id.list_title)).getText()).append(' ');
        }
        return out.toString();
    }
}
