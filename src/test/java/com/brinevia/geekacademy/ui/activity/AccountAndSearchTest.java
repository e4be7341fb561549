/*
 * Checks the app against a server loaded from this test's own data file, with one category and
 * three courses. The course library must list exactly those courses. A case-insensitive title
 * search for "bread" must return the two bread courses and record the term in the search history.
 * A phone number registered through the SMS-code form must then be refused with a different
 * password and accepted with the registered one. Each test starts the real activities through
 * Robolectric, waits on the helpers inherited from AppTestCase, and clears the saved user
 * afterwards so later tests start logged out.
 */
package com.brinevia.geekacademy.ui.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.brinevia.geekacademy.AppTestCase;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.ui.presentor.SearchHistoryHelper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The server started with a data file of the test's own: the course library lists that file's
 * courses, the search finds them by a word of their titles, and a user registered on the register
 * screen logs in on the login screen with the same password and not with another.
 */
public class AccountAndSearchTest extends AppTestCase {

    /**
     * The whole data set the server is started with: one category "1", three courses all filed
     * under it, and an empty user list. Two titles contain "Bread" and one does not, which the
     * search test depends on.
     */
    private static final String DATA = "{\"name\":\"Kitchen School\","
            + "\"categories\":[{\"cate_id\":\"1\",\"title\":\"Cooking\",\"sub\":[]}],"
            + "\"courses\":["
            + course("501", "Sourdough Bread Basics", "2026-05-01 10:00:00")
            + "," + course("502", "Knife Skills for Cooks", "2026-05-02 10:00:00")
            + "," + course("503", "Rye Bread Step by Step", "2026-05-03 10:00:00")
            + "],\"users\":[]}";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds one course record by string concatenation with no escaping, so a title holding a
     * quote or backslash would break the JSON. The cid is reused unquoted as study_num and inside
     * the image path: course("501", …) yields "img":"/static/c501.png" and "study_num":501, with
     * one lesson of length 05:00.
     */
    private static String course(String cid, String title, String createdAt) {
        return "{\"cid\":\"" + cid + "\",\"title\":\"" + title + "\",\"img\":\"/static/c" + cid + ".png\","
                + "\"level\":\"1\",\"is_free\":\"1\",\"type\":\"1\",\"study_num\":" + cid + ",\"cate_ids\":[\"1\"],"
                + "\"created_at\":\"" + createdAt + "\",\"course_intro\":\"A course.\","
                + "\"lessons\":[{\"title\":\"First steps\",\"length\":\"05:00\"}]}";
    }

    /**
     * Supplies the server's data path: DATA is written as UTF-8 into kitchen.json inside the
     * rule's temporary folder, and that file's path is returned. newFile throws if the name
     * already exists, so this is expected to be called once per test.
     */
    @Override
    protected String dataFile() throws Exception {
        File file = folder.newFile("kitchen.json");
        Files.write(file.toPath(), DATA.getBytes(StandardCharsets.UTF_8));
        return file.getPath();
    }

    /**
     * Saving a null user info logs out, so a login made in the register test cannot leak into the
     * next test.
     */
    @After
    public void logOut() {
        ModelFacade.getInstance().saveUserInfo(null);
    }

    @Test
    public void courseLibraryListsTheDataFilesCourses() throws Exception {
        Activity lib = Robolectric.buildActivity(ActivityCourseLib.class).setup().get();

        // Waits for one title before asserting on the rest, since the courses arrive from the
        // server after setup.
        waitUntil(() -> texts(lib).contains("Rye Bread Step by Step"));
        assertTrue(texts(lib).contains("Knife Skills for Cooks"));
        RecyclerView list = (RecyclerView) lib.findViewById(R.id.loadmore_recyclerview);
        // The item count equals the three courses in DATA, so no course is duplicated or dropped.
        assertEquals(3, list.getAdapter().getItemCount());
        // Sourdough is only waited for after scrolling to position 2, the last of the three rows.
        list.scrollToPosition(2);
        waitUntil(() -> texts(lib).contains("Sourdough Bread Basics"));
    }

    @Test
    public void searchShowsOnlyCoursesWithTheWordInTheirTitles() throws Exception {
        Activity search = Robolectric.buildActivity(ActivitySearch.class).setup().get();
        EditText input = (EditText) search.findViewById(R.id.search_text);
        // The query is lowercase while the titles say "Bread", so the assertions below also prove
        // that matching ignores case.
        input.setText("bread");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        ListView results = (ListView) search.findViewById(R.id.lv_search);
        waitUntil(() -> texts(results).contains("Rye Bread Step by Step"));
        String shown = texts(results);
        assertTrue(shown, shown.contains("Sourdough Bread Basics"));
        assertFalse(shown, shown.contains("Knife Skills for Cooks"));
        // Index 0 of the history holds the query just run.
        assertEquals("bread", SearchHistoryHelper.getHistory()[0]);
    }

    @Test
    public void registeredUserLogsInWithTheSamePasswordOnly() throws Exception {
        // Logs out first so the login screen opens on its forms and not for an already logged-in
        // user.
        ModelFacade.getInstance().saveUserInfo(null);
        String phone = "13912345678";

        Activity register = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        Toolbar loginBar = (Toolbar) register.findViewById(R.id.fl_login).findViewById(R.id.toolbar);
        // The menu item with id edit_download on the login toolbar is what switches the screen to
        // the register form. The wait below covers that switch.
        loginBar.getMenu().performIdentifierAction(R.id.edit_download, 0);
        View form = register.findViewById(R.id.fl_register);
        waitUntil(() -> form.getVisibility() == View.VISIBLE);
        ((EditText) form.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.et_pwd)).setText("Bread2go!");
        form.findViewById(R.id.btn_code).performClick();
        // The server records the code it sends, so the test reads it back instead of receiving an
        // SMS.
        waitUntil(() -> server.lastCode(phone) != null);
        ((EditText) form.findViewById(R.id.et_code)).setText(server.lastCode(phone));
        form.findViewById(R.id.btn_register).performClick();
        waitUntil(register::isFinishing);
        // The store keeps the password exactly as typed, so registration is checked by plain
        // string equality.
        assertEquals("Bread2go!", server.getStore().find("users", "phone", phone).getString("password"));

        ModelFacade.getInstance().saveUserInfo(null);
        Activity login = Robolectric.buildActivity(ActivityLogin.class).setup().get();
        View loginForm = login.findViewById(R.id.fl_login);
        ((EditText) loginForm.findViewById(R.id.et_account)).setText(phone);
        ((EditText) loginForm.findViewById(R.id.et_pwd)).setText("Bread2gone");
        ShadowToast.reset();
        loginForm.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        // A refused login leaves the screen open and no user saved.
        assertFalse(login.isFinishing());
        assertFalse(ModelFacade.getInstance().isLoggedIn());

        ((EditText) loginForm.findViewById(R.id.et_pwd)).setText("Bread2go!");
        loginForm.findViewById(R.id.btn_login).performClick();
        waitUntil(login::isFinishing);
        assertTrue(ModelFacade.getInstance().isLoggedIn());
        // The logged-in uid must be the one the server assigned to the new phone record.
        assertEquals(server.getStore().find("users", "phone", phone).getString("uid"), ModelFacade.getInstance().getUid());
    }
}
