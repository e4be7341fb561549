/*
 * Event and option constants for course actions, in the same EVENT_/OPT_ pairing as the other code
 * tables.
 */
package com.brinevia.geekacademy.component.analysis;

public class CourseCodes {
    public static final int EVENT_208001001 = 208001001;
    public static final int EVENT_208001001_OPT_2201 = 2201;
    public static final int EVENT_208001002 = 208001002;
    public static final int EVENT_208001002_OPT_2202 = 2202;
    public static final int EVENT_208001003 = 208001003;
    public static final int EVENT_208001003_OPT_2303 = 2303;
    public static final int EVENT_208001004 = 208001004;
    public static final int EVENT_208001004_OPT_2304 = 2304;
    public static final int EVENT_208001005 = 208001005;
    public static final int EVENT_208001005_OPT_2305 = 2305;
    /**
     * Holds the same value as EVENT_208001005, so options 2305 and 2306 are both reported under
     * event 208001005.
     */
    public static final int EVENT_208001005_SECOND = 208001005;
    public static final int EVENT_208001005_OPT_2306 = 2306;
    public static final int EVENT_208001006 = 208001006;
    public static final int EVENT_208001006_OPT_2307 = 2307;

}
