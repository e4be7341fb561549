/*
 * Event and option constant pairs for log-related events, in the same EVENT_/OPT_ pairing as the
 * other code tables.
 */
package com.brinevia.geekacademy.component.analysis;

public class LogCodes {
    public static final int EVENT_101002001 = 101002001;
    public static final int EVENT_101002001_OPT_501 = 501;
    public static final int EVENT_101002001_OPT_502 = 502;
    public static final int EVENT_101002002 = 101002002;
    public static final int EVENT_101002002_OPT_503 = 503;
    public static final int EVENT_101002002_OPT_504 = 504;
    public static final int EVENT_101002002_OPT_505 = 505;
}
