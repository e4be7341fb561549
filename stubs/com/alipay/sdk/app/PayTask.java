/* Stand-in for the Alipay SDK: no payment service here. pay answers in Alipay's result form
   resultStatus={..};memo={..};result={..}: cancelled by the user (6001, unpaid) unless a test called
   setPaidForTests(true), then paid (9000, the order info with success="true"). */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static boolean paidForTests;

    /** For tests only: true makes payments answer paid. */
    public static void setPaidForTests(boolean paid) {
        paidForTests = paid;
    }

    public PayTask(Activity activity) {
    }

    /**
     * Answers at once and ignores showLoading; the real call blocks while Alipay's payment runs.
     */
    public String pay(String orderInfo, boolean showLoading) {
        if (paidForTests) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
