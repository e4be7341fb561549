/*
 * Checks what the app keeps in Realm, going through the same commands and helpers that the screens
 * use. The config test runs the splash and then polls PersistConfigV3Command until the stored
 * config appears. The login tests submit the real login form, wait for its progress dialog to
 * close, and read the stored user with PersistUserInfoCommand. The category test calls
 * DataPersistence directly without the server.
 */
package com.brinevia.geekacademy.controller.command.persist;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.brinevia.geekacademy.AppTestCase;
import com.brinevia.geekacademy.GreekApplication;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.controller.core.Command;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.model.core.ModelFacade;
import com.brinevia.geekacademy.model.entity.ConfigDataV3;
import com.brinevia.geekacademy.model.entity.UserInfo;
import com.brinevia.geekacademy.model.entityV3.CourseCategoryData;
import com.brinevia.geekacademy.ui.activity.ActivityLogin;
import com.brinevia.geekacademy.ui.activity.ActivitySplash;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The app's own Realm persistence: the config the splash refreshes, the user a login stores, the
 * course categories DataPersistence keeps.
 */
public class DataPersistenceTest extends AppTestCase {

    @Test
    public void splashRefreshStoresConfigInRealm() throws Exception {
        ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
        // The splash only moves on after it has refreshed the config, but the stored copy is still
        // polled for below.
        assertNotNull(waitForNextActivity(splash));

        ConfigDataV3 stored = (ConfigDataV3) query(new PersistConfigV3Command(), PersistConfigV3Command.OP_QUERY);
        assertEquals(200, stored.getCode());
        // The stored base_uri must match what ModelFacade serves, so both come from the same
        // refresh.
        assertEquals(ModelFacade.getUrlData().getBase_uri(), stored.getData().getBase_uri());
        // A login URL that points at the local server proves that the stored config is the
        // refreshed one and not built-in defaults.
        assertTrue(stored.getData().getAccount_login_common_uri().startsWith("http://127.0.0.1:" + server.getPort()));
    }

    @Test
    public void loginStoresUserAndNextLoginReplacesIt() throws Exception {
        login("alice", "alice123");
        UserInfo alice = storedUser();
        assertEquals("1", alice.getData().getUid());
        assertEquals("alice", alice.getData().getUname());
        assertFalse(alice.getData().getToken().isEmpty());

        // The second login must overwrite the first user: Realm ends up holding exactly one
        // UserInfo row.
        login("bob", "bob123");
        UserInfo bob = storedUser();
        assertEquals("bob", bob.getData().getUname());
        assertEquals(1, Realm.getDefaultInstance().allObjects(UserInfo.class).size());
    }

    @Test
    public void failedLoginKeepsStoredUser() throws Exception {
        login("alice", "alice123");
        // A rejected password still closes the progress dialog, so login returns, and the stored
        // user must stay "alice".
        login("bob", "wrong-password");
        assertEquals("alice", storedUser().getData().getUname());
    }

    @Test
    public void savedCategoriesReplaceOldOnesAndAreFoundByTitle() {
        DataPersistence.saveCourseCategories(GreekApplication.getInstance(), Arrays.asList(category("1", "Android"), category("2", "Java")));
        // The second save replaces the whole list instead of adding to it, so only id "3" remains.
        DataPersistence.saveCourseCategories(GreekApplication.getInstance(), Arrays.asList(category("3", "Python")));

        List<CourseCategoryData> loaded = DataPersistence.loadCourseCategories(GreekApplication.getInstance());
        assertEquals(1, loaded.size());
        assertEquals("3", loaded.get(0).getCate_id());
        Realm realm = Realm.getDefaultInstance();
        assertEquals("3", DataPersistence.findCategoryByTitle(realm, "Python").getCate_id());
        // A title from the replaced list is no longer found.
        assertNull(DataPersistence.findCategoryByTitle(realm, "Android"));
    }

    /**
     * Logs in on the login screen and waits until its progress dialog closes (success or failure).
     */
    private static void login(String account, String password) throws InterruptedException {
        // A new login screen is built for every call, so each login starts from an empty form.
        View form = Robolectric.buildActivity(ActivityLogin.class).setup().get().findViewById(R.id.fl_login);
        ((EditText) form.findViewById(R.id.et_account)).setText(account);
        ((EditText) form.findViewById(R.id.et_pwd)).setText(password);
        // The dialog seen before the click is captured so that the wait only ends on a new dialog,
        // not the old one; a click that shows no dialog fails after 30 s.
        Dialog before = ShadowDialog.getLatestDialog();
        form.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && !ShadowDialog.getLatestDialog().isShowing());
    }

    private static UserInfo storedUser() {
        Bundle args = new Bundle();
        // Commands take their operation from the "method" key of the request's parameters.
        args.putInt("method", PersistUserInfoCommand.METHOD_QUERY);
        return (UserInfo) new PersistUserInfoCommand().execute(GreekApplication.getInstance(),
                request(PersistUserInfoCommand.class, args)).getResult();
    }

    /**
     * Runs the command's query (as the app's screens build it) until it answers, or 10 s pass.
     */
    private static Object query(Command command, int method) throws InterruptedException {
        Bundle args = new Bundle();
        args.putInt("method", method);
        Object[] result = new Object[1];
        // The command is executed again on every looper step until its result is not null, which
        // covers config that is stored after the splash has already moved on.
        waitUntil(() -> (result[0] = command.execute(GreekApplication.getInstance(),
                request(command.getClass(), args)).getResult()) != null);
        return result[0];
    }

    private static GreekRequest request(Class<?> command, Bundle args) {
        // Requests are routed by the command's canonical class name in REALM mode, as the app
        // builds them.
        return new GreekRequest.Builder().withAction(command.getCanonicalName()).withParams(args)
                .withMode(GreekRequest.MODE.REALM).build();
    }

    private static CourseCategoryData category(String id, String title) {
        CourseCategoryData category = new CourseCategoryData();
        category.setCate_id(id);
        category.setTitle(title);
        return category;
    }
}
