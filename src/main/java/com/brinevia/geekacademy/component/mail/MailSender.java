/*
 * Sends feedback by posting the subject, body and optional attachment text as a form and checking
 * the JSON reply. The fixed address is passed through Host before use. A reply whose code is not
 * 200 becomes an IOException carrying the server's msg, and success is logged with the subject.
 */
package com.brinevia.geekacademy.component.mail;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brinevia.geekacademy.GreekApplication;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;
import com.brinevia.geekacademy.component.network.NetworkClient;
import com.brinevia.geekacademy.model.core.Host;
import com.brinevia.platform.utils.FileUtils;

import java.io.IOException;

/**
 * 反馈邮件。这里没有邮件服务器：邮件（标题、正文、附件内容）交给本产品服务器的收信地址，
 * 该地址经 Host 的地址设置指向当前服务器
 */
public class MailSender {

    private static final String MAIL_URL = "http://mail.example/v3/feedback";

    /**
     * @param attachment 附件路径，可为空
     * @throws Exception 发送失败或服务器拒收
     */
    public static void send(String body, String subject, String attachment) throws Exception {
        Bundle params = new Bundle();
        params.putString("subject", subject);
        params.putString("content", body);
        if (!TextUtils.isEmpty(attachment)) {
            // The file at the attachment path is read into a string and sent as the field's value;
            // an empty or null path leaves the field out.
            params.putString("attachment", FileUtils.readFile(attachment));
        }
        // The post runs on the calling thread and returns the reply text directly.
        String json = NetworkClient.getInstance(GreekApplication.getInstance())
                .post(Host.getInstance().resolve(MAIL_URL), params);
        JSONObject reply = JSON.parseObject(json);
        // getIntValue yields 0 when code is missing, so a reply without code also fails.
        if (reply.getIntValue("code") != 200) {
            throw new IOException(reply.getString("msg"));
        }
        JkLogger.log(Developer.TIANXI, Module.LOG, "mail sent: " + subject);
    }
}
