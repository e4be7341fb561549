/*
 * Constant pairs for analytics events: each EVENT_ value is the event number spelled in its name,
 * and each _OPT_ value is an option number reported with that event, shaped for the (eventCode,
 * opt) arguments of AnalyticsUploader.recordEvent.
 */
package com.brinevia.geekacademy.component.analysis;

public class ActionCodes {

    /**
     * Event 101001001 is the only one here with two options, 401 and 414; every other event has a
     * single option.
     */
    public static final int EVENT_101001001 = 101001001;
    public static final int EVENT_101001001_OPT_401 = 401;
    public static final int EVENT_101001001_OPT_414 = 414;
    public static final int EVENT_101001002 = 101001002;
    public static final int EVENT_101001002_OPT_402 = 402;
    public static final int EVENT_101001003 = 101001003;
    public static final int EVENT_101001003_OPT_403 = 403;
    public static final int EVENT_101001003_OPT_404 = 404;
    public static final int EVENT_101001004 = 101001004;
    public static final int EVENT_101001004_OPT_405 = 405;
    public static final int EVENT_101001005 = 101001005;
    public static final int EVENT_101001005_OPT_406 = 406;
    public static final int EVENT_101001006 = 101001006;
    public static final int EVENT_101001006_OPT_407 = 407;
    public static final int EVENT_101001008 = 101001008;
    public static final int EVENT_101001008_OPT_410 = 410;
    public static final int EVENT_101001009 = 101001009;
    public static final int EVENT_101001009_OPT_411 = 411;
    public static final int EVENT_101001010 = 101001010;
    public static final int EVENT_101001010_OPT_412 = 412;
    public static final int EVENT_101001011 = 101001011;
    public static final int EVENT_101001011_OPT_413 = 413;
}
