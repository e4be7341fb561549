/*
 * Runs a forced logout on the IntentService worker thread. startForceLogout sends the action, and
 * performLogout executes LogoutCommand directly. Only when that returns a UserInfo does it issue
 * two PersistUserInfoCommand requests, first method 2 with null data and then method 1 with the
 * returned user, and then open the login screen in a new task.
 */
package com.brinevia.geekacademy.ui.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.brinevia.geekacademy.controller.command.LogoutCommand;
import com.brinevia.geekacademy.controller.command.persist.PersistUserInfoCommand;
import com.brinevia.geekacademy.controller.core.CommandDispatcher;
import com.brinevia.geekacademy.controller.core.ControllerResponse;
import com.brinevia.geekacademy.controller.core.GreekRequest;
import com.brinevia.geekacademy.model.entity.UserInfo;
import com.brinevia.geekacademy.ui.activity.ActivityLogin;

public class WorkerService extends IntentService {

    /**
     * Both commands are registered here in the constructor, but performLogout builds its own
     * command instances and calls execute on them directly.
     */
    private CommandDispatcher commandRegistry = new CommandDispatcher();

    public static final String FORCE_LOGOUT_ACTION = "ACTION_FORCE_LOGOUT";

    public WorkerService() {
        super("WorkerService");
        // Register Command
        commandRegistry.register(new LogoutCommand());
        commandRegistry.register(new PersistUserInfoCommand());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Any other action is ignored.
        if (FORCE_LOGOUT_ACTION.equals(intent.getAction())) {
            performLogout();
        }
    }

    public static void startForceLogout(Context context) {
        Intent i = new Intent(context, WorkerService.class);
        i.setAction(FORCE_LOGOUT_ACTION);
        context.startService(i);
    }

    private void performLogout() {
        GreekRequest greekRequest = new GreekRequest.Builder()
                .withAction(LogoutCommand.class.getCanonicalName()).withMode(GreekRequest.MODE.ASYNC)
                .build();
        // execute is called directly on this worker thread.
        ControllerResponse refreshResponse = new LogoutCommand().execute(this, greekRequest);
        // Any other result, including null, ends the logout with nothing persisted and no login
        // screen shown.
        if (refreshResponse.getResult() instanceof UserInfo) {
            // Runs before the method-1 write of the returned user.
            persistUserInfo(null, 2);

            persistUserInfo((UserInfo) refreshResponse.getResult(), 1);

            Intent loginIntent = new Intent(this, ActivityLogin.class);
            // NEW_TASK is required to start an activity from a service context; CLEAR_TOP removes
            // any activities above an existing login screen.
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(loginIntent);
        }
    }

    private void persistUserInfo(UserInfo result, int mthod) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", result);
        bundle.putInt("method", mthod);

        GreekRequest persistRequest = new GreekRequest.Builder()
                .withAction(PersistUserInfoCommand.class.getCanonicalName())
                .withParams(bundle)
                .withMode(GreekRequest.MODE.REALM)
                .build();
        new PersistUserInfoCommand().execute(this, persistRequest);
    }
}
