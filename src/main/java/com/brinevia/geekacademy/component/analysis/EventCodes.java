/*
 * Event and option constant pairs for the analytics uploader, one event number per EVENT_ constant
 * followed by its options.
 */
package com.brinevia.geekacademy.component.analysis;

/**
 * Event codes, each followed by the option codes reported with it.
 */
public class EventCodes {
    /**
     * Event numbers are nine digits and option numbers four, so the two are never equal; but an
     * option value can belong to several events, and only the pair identifies an action.
     */
    public static final int EVENT_200001001 = 200001001;
    public static final int EVENT_200001001_OPT_1501 = 1501;
    /**
     * Option 1502 is also the option of event 200006002 below.
     */
    public static final int EVENT_200001001_OPT_1502 = 1502;
    public static final int EVENT_200002001 = 200002001;
    public static final int EVENT_200002001_OPT_1101 = 1101;
    public static final int EVENT_200002001_OPT_1102 = 1102;
    public static final int EVENT_200002001_OPT_1103 = 1103;
    public static final int EVENT_200002002 = 200002002;
    public static final int EVENT_200002002_OPT_1104 = 1104;
    public static final int EVENT_200002002_OPT_1105 = 1105;
    public static final int EVENT_200002002_OPT_1106 = 1106;
    public static final int EVENT_200002002_OPT_1107 = 1107;
    public static final int EVENT_200002002_OPT_1108 = 1108;
    public static final int EVENT_200002002_OPT_1109 = 1109;
    public static final int EVENT_200002002_OPT_1110 = 1110;
    public static final int EVENT_200002002_OPT_1111 = 1111;
    public static final int EVENT_200002002_OPT_1112 = 1112;
    public static final int EVENT_200002002_OPT_1113 = 1113;
    public static final int EVENT_200002002_OPT_1114 = 1114;
    public static final int EVENT_200002002_OPT_1115 = 1115;
    public static final int EVENT_200002002_OPT_1116 = 1116;
    public static final int EVENT_200002003 = 200002003;
    public static final int EVENT_200002003_OPT_1117 = 1117;
    public static final int EVENT_200003001 = 200003001;
    public static final int EVENT_200003001_OPT_1201 = 1201;
    /**
     * Event 200006001 is listed here, out of numeric order, and its option 2400 follows after the
     * blank lines.
     */
    public static final int EVENT_200006001 = 200006001;


    /**
     * Belongs to EVENT_200006001 above, not to the 200004 events that follow.
     */
    public static final int EVENT_200006001_OPT_2400 = 2400;
    public static final int EVENT_200004001 = 200004001;
    public static final int EVENT_200004001_OPT_1301 = 1301;
    public static final int EVENT_200004002 = 200004002;
    public static final int EVENT_200004002_OPT_1302 = 1302;
    public static final int EVENT_200005001 = 200005001;
    public static final int EVENT_200005001_OPT_1401 = 1401;
    public static final int EVENT_200005001_OPT_1402 = 1402;
    /**
     * Option 1403 is shared with event 200005002 below.
     */
    public static final int EVENT_200005001_OPT_1403 = 1403;
    public static final int EVENT_200005001_OPT_1404 = 1404;
    public static final int EVENT_200005002 = 200005002;
    /**
     * Same value as EVENT_200005001_OPT_1403, so this option alone does not tell the two events
     * apart.
     */
    public static final int EVENT_200005002_OPT_1403 = 1403;
    public static final int EVENT_200006002 = 200006002;
    public static final int EVENT_200006002_OPT_1502 = 1502;
    public static final int EVENT_201001001 = 201001001;
    public static final int EVENT_201001001_OPT_1601 = 1601;
    public static final int EVENT_201001001_OPT_1602 = 1602;
    public static final int EVENT_201001002 = 201001002;
    public static final int EVENT_201001002_OPT_1603 = 1603;
    public static final int EVENT_201001002_OPT_1604 = 1604;
    public static final int EVENT_207001001 = 207001001;
    /**
     * Options 2201 and 2202 match the values CourseCodes uses for events 208001001 and 208001002;
     * only the event number separates them.
     */
    public static final int EVENT_207001001_OPT_2201 = 2201;
    public static final int EVENT_207001001_OPT_2202 = 2202;

}
