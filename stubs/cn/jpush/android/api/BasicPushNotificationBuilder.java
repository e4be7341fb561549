/* Stand-in for the JPush SDK: the notification style the app hands over; no push service here, so nothing is shown. */
package cn.jpush.android.api;

import android.content.Context;

public class BasicPushNotificationBuilder {
    /**
     * JPush's status-bar icon; unused here.
     */
    public int statusBarDrawable;

    public BasicPushNotificationBuilder(Context context) {
    }
}
