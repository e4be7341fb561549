/*
 * Test screen that wires four fetch commands (config, main, course list, login) and their Realm
 * persist commands into the command center, then shows a list of test entries whose clicks go to
 * PersistItemClickListener. The request methods send the fetch commands; each result arrives in an
 * onEventMainThread handler, is kept in a field and is handed to the matching persist command with
 * method 1 in Realm mode. Failures are logged, shown as a toast or posted as an error event,
 * depending on the handler.
 */
package com.brinevia.geekacademy.controller.command.persist;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.platform.utils.Base64Codec;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.command.ConfigCommand;
import com.brinevia.geekacademy.controller.command.CourseListCommand;
import com.brinevia.geekacademy.controller.command.LoginCommand;
import com.brinevia.geekacademy.controller.command.MainCommand;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.controller.event.HomeNewListArrayBindEvent;
import com.brinevia.geekacademy.model.entity.ConfigData;
import com.brinevia.geekacademy.model.entity.CourseList;
import com.brinevia.geekacademy.model.entity.Main;
import com.brinevia.geekacademy.model.entity.UserInfo;
import com.brinevia.geekacademy.ui.activity.BaseActivity;

public class ActivityPersistTest extends BaseActivity {
    @Override
    protected void onReceive(Context context, Intent intent) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Commands are registered before the list is shown, so any request started from an item
        // click finds its command already in the command center.
        initConfigCommands();
        initMainCommands();
        initCourseListCommands();
        initLoginCommands();
        // ui
        ListView lv = new ListView(context);
        // Entries come from the test string array; each row is inflated from the persist-test
        // layout into its text view.
        String[] values = getResources().getStringArray(R.array.test);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                R.layout.view_persist_test, R.id.text, values);
        lv.setAdapter(adapter);
        setContentView(lv);
        lv.setOnItemClickListener(new PersistItemClickListener(this));
    }

    UserInfo userInfo;

    @Override
    protected void registerFilter(IntentFilter filter) {
    }

    // config
    ConfigData configData;

    /**
     * Each init method registers a fetch command together with the persist command that stores its
     * result; both must be registered before the matching send calls.
     */
    private void initConfigCommands() {
        // cmd
        ConfigCommand command = new ConfigCommand();
        commandCenter.register(command);
        // persist
        PersistConfigCommand persist = new PersistConfigCommand();
        commandCenter.register(persist);
    }

    public void onEventMainThread(ConfigCommand.ConfigEvent event) {
        JkLogger.info(Developer.TIANXI, Module.ACTIVITY, "ConfigEvent receive result" + event);
        JkLogger.info(Developer.TIANXI, Module.ACTIVITY, "ConfigEvent receive result"
                + event.getResult());
        // Only a successful result is kept and persisted; on error the event is just logged.
        if (event.getException() == null) {
            configData = event.getResult();
            // Action 1 becomes the "method" value, which PersistConfigCommand treats as a query of
            // the stored config.
            persistConfig(configData, 1);
        }
    }

    private void persistConfig(ConfigData configData, int action) {
        Bundle params = new Bundle();
        // The config goes under key "1", the key PersistConfigCommand reads it from; the other
        // persist requests use "data".
        params.putSerializable("1", configData);
        params.putInt("method", action);
        GreekRequest request = new GreekRequest.Builder()
                .setCommandName(PersistConfigCommand.class.getCanonicalName())
                .setMode(GreekRequest.MODE.REALM).setParams(params).build();
        commandCenter.send(context, request);
    }

    final void requestConfig() {
        GreekRequest request = new GreekRequest.Builder()
                .setCommandName(ConfigCommand.class.getCanonicalName())
                .setMode(GreekRequest.MODE.ASYNC)
                .setOffline(true)
                .setRate(8).build();
        commandCenter.send(context, request);
    }
    
    // main
    Main main;

    private void initMainCommands() {
        // cmd
        MainCommand command = new MainCommand();
        commandCenter.register(command);
        // persist
        PersistMainCommand persist = new PersistMainCommand();
        commandCenter.register(persist);
    }

    public void onEventMainThread(MainCommand.MainEvent event) {
        JkLogger.info(Developer.TIANXI, Module.ACTIVITY, "MainEvent receive result" + event);
        // On failure the loading indicator is hidden and a HomeNewListArrayBindEvent flagged as an
        // error is posted on the shared event bus.
        if (event.getException() != null) {
            JkLogger.info(Developer.TIANXI, Module.ACTIVITY, "MainEvent receive exception" + event.getException());
            hideLoading();
            HomeNewListArrayBindEvent ev = new HomeNewListArrayBindEvent();
            ev.setError(true);
            EventBusHolder.getInstance().post(ev);
        } else {
            JkLogger.info(Developer.TIANXI, Module.ACTIVITY, "MainEvent receive result"
                    +(event.getResult()));
            main = event.getResult();
            // A success event with no result throws here instead of persisting null.
            if(main == null) {
                throw new IllegalArgumentException("main is error!");
            }
            persistMain(main, 1);
        }
    }

    final void requestMain(String url) {
        Bundle params = new Bundle();
        // The URL is stored as a Serializable under "url", whereas the course list request uses
        // putString under "uri".
        params.putSerializable("url", url);

        GreekRequest request = new GreekRequest.Builder()
                .setCommandName(MainCommand.class.getCanonicalName())
                .setMode(GreekRequest.MODE.ASYNC)
                .setParams(params).build();
        this.commandCenter.send(context, request);
    }

    private void persistMain(Main m, int action) {
        Bundle params = new Bundle();
        params.putSerializable("data", m);
        params.putInt("method", action);
        GreekRequest request = new GreekRequest.Builder()
                .setCommandName(PersistMainCommand.class.getCanonicalName())
                .setMode(GreekRequest.MODE.REALM).setParams(params).build();
        commandCenter.send(context, request);
    }

    // CourseList

    CourseList courseList;
    String courseListUri = "http://api.academy.example/v2/course_cat/id/1";

    private void initCourseListCommands() {
        // cmd
        CourseListCommand command = new CourseListCommand();
        commandCenter.register(command);
        // persist
        PersistCourseListCommand persist = new PersistCourseListCommand();
        commandCenter.register(persist);
    }

    public void onEventMainThread(CourseListCommand.CourseListEvent event) {
        JkLogger.info(Developer.TIANXI, Module.ACTIVITY, "ActivityCourseList CourseListEvent receive result" + event);
        if (event.getException() != null) {
            hideLoading();
            AppUtils.showToast(context, getString(R.string.net_courselist_error));
        } else {
            JkLogger.info(Developer.TIANXI, Module.ACTIVITY,"ActivityCourseList CourseListEvent receive result"+ event.getResult());
            courseList = event.getResult();
            // Passes null, so the request carries only courseListUri rather than the fetched list.
            persistCourseList(null, 1);
        }
    }

    private void persistCourseList(CourseList list, int action) {
        Bundle params = new Bundle();
        // The "data" value is either the bare URI string or a CourseList stamped with that URI, so
        // the persist command receives two different types under one key.
        if (list == null) {
            params.putString("data", courseListUri);
        } else {
            // Mutates the caller's list: its uri is overwritten with courseListUri before it is
            // serialized.
            list.setUri(courseListUri);
            params.putSerializable("data", list);
        }
        params.putInt("method", action);
        GreekRequest request = new GreekRequest.Builder()
                .setCommandName(PersistCourseListCommand.class.getCanonicalName())
                .setMode(GreekRequest.MODE.REALM).setParams(params).build();
        commandCenter.send(context, request);
    }

    final void requestCourseList(String url) {
        Bundle params = new Bundle();
        params.putString("uri", url);

        GreekRequest request = new GreekRequest.Builder()
                .setCommandName(CourseListCommand.class.getCanonicalName())
                .setParams(params).setMode(GreekRequest.MODE.ASYNC)
                .setOffline(true)
                .setRate(8)
                .build();
        this.commandCenter.send(context, request);
    }

    private void initLoginCommands() {
        // cmd
        LoginCommand command = new LoginCommand();
        commandCenter.register(command);
        // persist
        PersistUserInfoCommand persist = new PersistUserInfoCommand();
        commandCenter.register(persist);
    }

    final void login() {
        Bundle params = new Bundle();
        params.putString("username", "demo_user");
        // The password is sent Base64-encoded rather than as plain text.
        params.putString("password", new String(Base64Codec.encode("<password>".getBytes())));

        GreekRequest request = new GreekRequest.Builder()
                .setCommandName(LoginCommand.class.getCanonicalName())
                .setParams(params).setMode(GreekRequest.MODE.REALM)
                .setOffline(true)
                .setRate(8).build();
        commandCenter.send(context, request);
    }

    public void onEventMainThread(LoginCommand.LoginEvent event) {
        if (event.getException() == null) {
            UserInfo info = event.getResult();
            // A null result with no exception is ignored: no field update, no persist and no
            // toast.
            if (info != null) {
                userInfo = info;
                persistUserInfo(userInfo, 1);
                AppUtils.showToast(context, getResources().getString(R.string.login_successed));
            }
        }
    }

    private void persistUserInfo(UserInfo user, int action) {
        Bundle params = new Bundle();
        // Uses key "data" and method 1 like the main and course list persist requests.
        params.putSerializable("data", user);
        params.putInt("method", action);
        GreekRequest request = new GreekRequest.Builder()
                .setCommandName(PersistUserInfoCommand.class.getCanonicalName())
                .setParams(params).setMode(GreekRequest.MODE.REALM)
                .build();
        commandCenter.send(context, request);
    }

}
