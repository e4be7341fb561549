/*
 * Holds the constants JkLogger uses to build log tags. Developer and Module each map their
 * constants to lowercase strings through value(), and those two strings become the first and
 * second parts of the tag developer#module#greek. LogPriority lists the levels from VERBOSE to
 * ASSERT.
 */
package com.brinevia.geekacademy.component.debug;

public class Enum {

    /**
    * 开发者
    */
    public enum Developer {
        IVAN, TIANXI,CHAOBIN,WANGJIN,HAILONG;

        /**
         * Every constant has a case, so "default" would be returned only for a new constant given
         * no case.
         */
        public String value() {
            String d = "default";
            switch (this) {
                case IVAN:
                    d = "alice";
                    break;
                case TIANXI:
                    d = "bob";
                    break;
                case CHAOBIN:
                    d = "carol";
                    break;
                case WANGJIN:
                    d = "dave";
                    break;
                case HAILONG:
                    d = "erin";
                    break;
            }
            return d;
        }
    }


    /**
    * 模块
    */
    public enum Module {
        /**
         * value(), not the constant name, decides the text in tags: MODLE_CORE gives modle_core
         * and SIGN_VIP_AWARD gives sign_vip_award.
         */
        IMAGELOADER,
        MODLE_CORE,
        ACCOUNT,
        EVENT,
        LOG,
        CONCURRENT,

        //UI架构
        ACTIVITY,
        FRAGMENT,
        VIEW,

        CONTROLLER,
        REALM,
        VIDEO,
        NET,
        DOWNLOAD,
        PERSIST,
        NOTIFICATION,
        PAY,
        SIGN_VIP_AWARD,
        PAGE,
        PRESENTER,
        PUSH,
        LIVE,
        GESTURE;

        /**
         * Case order differs from declaration order (VIEW comes after CONTROLLER, NOTIFICATION
         * before PERSIST), but switch matching does not depend on order, and all 23 constants have
         * a case.
         */
        public String value() {
            String m = "default";
            switch (this) {
                case IMAGELOADER:
                    m = "imageloader";
                    break;
                case MODLE_CORE:
                    m = "modle_core";
                    break;
                case ACCOUNT:
                    m = "account";
                    break;
                case EVENT:
                    m = "event";
                    break;
                case LOG:
                    m = "log";
                    break;
                case CONCURRENT:
                    m = "concurrent";
                    break;
                case ACTIVITY:
                    m = "activity";
                    break;
                case FRAGMENT:
                    m = "fragment";
                    break;
                case CONTROLLER:
                    m = "controller";
                    break;
                case VIEW:
                    m = "view";
                    break;
                case REALM:
                    m = "realm";
                    break;
                case VIDEO:
                    m = "video";
                    break;
                case NET:
                    m = "net";
                    break;
                case DOWNLOAD:
                    m = "download";
                    break;
                case NOTIFICATION:
                    m = "notification";
                    break;
                case PERSIST:
                    m = "persist";
                    break;
                case PAY:
                    m = "pay";
                    break;
                case SIGN_VIP_AWARD:
                    m = "sign_vip_award";
                    break;
                case PAGE:
                    m = "page";
                    break;
                case PRESENTER:
                    m = "presenter";
                    break;
                case PUSH:
                    m = "push";
                    break;
                case LIVE:
                    m = "live";
                    break;
                case GESTURE:
                    m = "gesture";
                    break;
            }
            return m;
        }
    }


    /**
     * Same order as Android's log levels, VERBOSE through ASSERT; JkLogger passes ASSERT when it
     * creates its logger.
     */
    public enum LogPriority {VERBOSE,DEBUG,INFO,WARN,ERROR,ASSERT}
}
