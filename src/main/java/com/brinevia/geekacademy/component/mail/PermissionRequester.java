/*
 * Requests runtime permissions for the given activity, asking only for those not yet granted,
 * under one fixed request code that the activity's result callback can check.
 */
package com.brinevia.geekacademy.component.mail;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;

public class PermissionRequester {

    private static final int REQUEST_CODE_PERMISSIONS = 100;

    Activity activity;


    public PermissionRequester(Activity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermissions(ArrayList<String> permissions) {
        if (permissions.size() == 0) {
            return;
        }

        ArrayList<String> permissionsToRequest = new ArrayList<>();

        for (String s : permissions) {
            if (activity.checkSelfPermission(s) != PackageManager.PERMISSION_GRANTED) {
                permissionsToRequest.add(s);
            }
        }
        // Empty input returns early, and when every permission is already granted no request is
        // made.
        if (permissionsToRequest.size() != 0) {
            activity.requestPermissions(permissionsToRequest.toArray(new String[permissionsToRequest.size()]), REQUEST_CODE_PERMISSIONS);
        }

    }

}
