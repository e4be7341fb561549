/*
 * Builds an Alipay order string from the server's order data, runs the Alipay SDK payment on a
 * worker thread, and turns the raw result into app events on the Looper thread that created the
 * helper. pay checks the data with checkParams, then joins buildOrderInfo, the URL-encoded sign
 * and getSignType into one string and hands it to PayTask. The blocking result comes back to
 * handler as a PAY_FLAG message. The Activity is held only weakly, and detach drops it; after that
 * a payment that has not started yet is skipped, and the cancel branch posts nothing.
 */
package com.brinevia.geekacademy.component.pay;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.brinevia.geekacademy.R;
import com.brinevia.geekacademy.component.analysis.Analytics;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.mail.AppUtils;
import com.brinevia.geekacademy.controller.event.CallbackHolder;
import com.brinevia.geekacademy.controller.event.EventBusHolder;
import com.brinevia.geekacademy.model.entityV3.CreateOrderResult;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import junit.framework.Assert;
import junit.framework.AssertionFailedError;

/**
 * 支付宝支付帮助类
 */
public class AlipayHelper {
    /**
     * 商户PID
     */
    public static final String PARTNER_ID = "YOUR_ALIPAY_PARTNER_ID";
    /**
     * 商户收款账号
     */
    public static final String SELLER_ID = "seller@merchant.example";
    /**
     * Message what code for payment results; handleMessage acts only on this value.
     */
    private static final int PAY_FLAG = 1;
    private static final int CHECK_FLAG = 2;
    /**
     * Weak, so a long-running payment does not keep the Activity alive. detach sets it to null, so
     * every reader checks both the reference and its referent.
     */
    private WeakReference<Activity> activityRef;

    public AlipayHelper(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }

    /**
     * create the order info. 创建订单信息
     */
    public String buildOrderInfo(CreateOrderResult.OrderData data) {
        // Produces quoted key="value" pairs joined by '&', in a fixed order. Values are inserted
        // as they are, without escaping, and string concatenation turns a null field into the text
        // null; pay calls checkParams first, so its fields are non-empty.
        StringBuilder sb = new StringBuilder();
        {
            // 合作者身份ID
            String partner = PARTNER_ID;
            sb.append("partner=\"" + partner + "\"");

            // 收款账号
            sb.append("&seller_id=\"" + SELLER_ID + "\"");

            // 商户订单号
            String out_trade_no = data.getOrder_num();
            sb.append("&out_trade_no=\"" + out_trade_no + "\"");

            // 商品名称
            String subject = data.getSubject();
            sb.append("&subject=\"" + subject + "\"");

            // 商品详情
            sb.append("&body=\"" + data.getTitle() + "\"");

            // 商品金额
            String total_fee = data.getMoney();
            sb.append("&total_fee=\"" + total_fee + "\"");

            // 服务器异步通知页面路径
            sb.append("&notify_url=\"" + data.getNotify_url() + "\"");

            // 服务接口名称
            sb.append("&service=\"mobile.securitypay.pay\"");

            // 支付类型
            sb.append("&payment_type=\"1\"");

            // 参数编码
            sb.append("&_input_charset=\"utf-8\"");

            // 未付款交易的超时时间
            sb.append("&it_b_pay=\"30m\"");

            // 支付完成后跳转的页面
            sb.append("&return_url=\"m.alipay.com\"");
        }
        return sb.toString();
    }

    /**
     * 将支付结果字符串解析为键值对
     *
     * @param strResult
     * @return
     */
    @SuppressLint("DefaultLocale")
    private Map<String, String> parseResult(String strResult) {

        // Turns a string such as a="1"&b="x" into {a=1, b=x}: quotes are removed first, then the
        // string is split into pairs on '&' and each pair on '='. A later duplicate key overwrites
        // an earlier one.
        Map<String, String> resultParams = new HashMap<String, String>();

        String tmpResult = strResult.replaceAll("\"", "");
        String result[] = tmpResult.split("&");
        for (String resultParam : result) {
            if (TextUtils.isEmpty(resultParam))
                continue;
            // Only p[0] and p[1] are kept, so text after a second '=' inside a value is lost. A
            // pair without '=', or with an empty value, splits to length 1 and is skipped.
            String[] p = resultParam.split("=");
            if (p == null || p.length <= 1)
                continue;
            // 以'='结尾的值补回被split去掉的'='
            if (resultParam.length() > 0
                    && resultParam.charAt(resultParam.length() - 1) == '=')
                resultParams.put(p[0], p[1] + "=");
            else
                resultParams.put(p[0], p[1]);
        }

        return resultParams;
    }

    /**
     * Get the sign type. 获取签名方式
     */
    public String getSignType() {
        // Appended last in pay, after the sign field, in the same quoted form as the order fields.
        return "sign_type=\"RSA\"";
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs AlipayHelper, so
     * that thread must have a Looper. handleMessage and the events it posts run there, not on the
     * payment thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case PAY_FLAG:
                    // msg.obj carries the raw string returned by PayTask.pay; PayResult exposes
                    // its resultStatus and result parts.
                    PayResult result = new PayResult((String) msg.obj);

                    String resultStatus = result.resultStatus;
                    // Status 6001 logs to Analytics and posts the cancel message only while the
                    // Activity is still reachable. It then returns without any other event, not
                    // even the failed message.
                    if ("6001".equals(resultStatus)) {
                        if (activityRef != null) {
                            Activity a = activityRef.get();
                            if (a != null) {
                                Analytics.logError(a, 200006003, 2405);
                                AppUtils.postEvent(R.string.vip_pay_cancel);
                            }
                        }
                        return;
                    }

                    // A payment counts as successful only when the status is 9000 and the parsed
                    // success field is exactly the text true; a 9000 status without it falls
                    // through to the failed message.
                    Map<String, String> map = parseResult(result.result);
                    String success = map.get("success");
                    JkLogger.log(Developer.TIANXI, Module.PAY, "resultStatus:" + result);

                    if (TextUtils.equals(resultStatus, "9000") && "true".equals(success)) {
                        // 支付成功
                        EventBusHolder.getInstance().post(new CallbackHolder());
                        // The CallbackHolder event goes out for every successful payment, but the
                        // success text is shown only when the worker set arg1 to 1.
                        if (1 == msg.arg1)
                            AppUtils.postEvent(R.string.vip_pay_success);
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        AppUtils.postEvent(R.string.vip_pay_waiting_for);
                    } else {
                        AppUtils.postEvent(R.string.vip_pay_failed);
                    }
                    break;
            }
        }
    };

    /**
     * Returns true only when all six fields are non-empty; TextUtils.isEmpty treats null and ""
     * alike.
     */
    private boolean checkParams(CreateOrderResult.OrderData data) {
        String title = data.getTitle();
        String order_num = data.getOrder_num();
        String money = data.getMoney();
        String sign = data.getSign();
        String subject = data.getSubject();
        String notify_url = data.getNotify_url();

        if (!TextUtils.isEmpty(money) && !TextUtils.isEmpty(title)
                && !TextUtils.isEmpty(order_num) && !TextUtils.isEmpty(sign)
                && !TextUtils.isEmpty(subject)
                && !TextUtils.isEmpty(notify_url)) {
            return true;
        }

        return false;
    }

    @Deprecated
    public void onPayClicked(View v) {

    }

    public void pay(CreateOrderResult.OrderData data) {
        // 参数不完整时直接返回
        try {
            // assertEquals throws AssertionFailedError, an Error and not an Exception, when
            // checkParams is false. The second catch turns that into a silent return, so
            // incomplete data starts no payment and posts no event.
            Assert.assertEquals(checkParams(data), true);
        } catch (Exception e) {
            return;
        } catch (AssertionFailedError e) {
            return;
        }
        String orderInfo = buildOrderInfo(data);//拼装必须参数

        String sign = data.getSign();
        try {
            // If encoding fails, the raw sign is used as it is.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }

        // Final layout: the order fields, then &sign="<encoded sign>", then &sign_type="RSA".
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();

        // 返回值未使用，不起作用
        payInfo.replace("\"", "");

        // The Activity is read when the thread runs, not when pay is called. A detach or garbage
        // collection in between means no PayTask call and no message.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                WeakReference<Activity> ref = activityRef;
                Activity a = ref != null ? ref.get() : null;
                if (a != null) {
                    // 构造PayTask 对象
                    PayTask alipay = new PayTask(a);
                    JkLogger.log(Developer.TIANXI, Module.PAY, "payInfo:" + payInfo);

                    // 调用支付接口，获取支付结果
                    String result = alipay.pay(payInfo, true);

                    // alipay.pay blocks until the payment flow returns, which is why this runs on
                    // payThread. The raw result goes to handler, which handles it on its own
                    // Looper thread.
                    Message msg = new Message();
                    msg.what = PAY_FLAG;
                    msg.obj = result;
                    // Only a type of exactly "vip" gives 1; any other value, including null, gives
                    // 0.
                    msg.arg1 = ("vip".equals(data.type)) ? 1 : 0;
                    handler.sendMessage(msg);
                }
            }
        };

        // 在子线程中调用支付接口
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 释放对Activity的引用
     */
    public void detach() {
        // Does not stop a payment that is already running; its result still reaches handler. Only
        // the cancel branch and a run that has not started yet check for the missing Activity.
        activityRef = null;
    }


}
