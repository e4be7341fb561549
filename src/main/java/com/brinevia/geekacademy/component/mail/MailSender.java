package com.brinevia.geekacademy.component.mail;

import com.brinevia.geekacademy.GreekApplication;
import com.brinevia.geekacademy.component.debug.Enum.Developer;
import com.brinevia.geekacademy.component.debug.Enum.Module;
import com.brinevia.geekacademy.component.debug.JkLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

/**
 * 反馈邮件。这里没有可用的邮件服务器，邮件（标题、正文、附件路径）写入应用目录下的 outbox 待发
 */
public class MailSender {

    public static final String OUTBOX_DIR = "outbox";

    /**
     * @param attachment 附件路径，可为空
     * @throws IOException 写入失败
     */
    public static void send(String body, String subject, String attachment) throws IOException {
        File outbox = new File(GreekApplication.getInstance().getFilesDir(), OUTBOX_DIR);
        if (!outbox.exists() && !outbox.mkdirs()) {
            throw new IOException("cannot create " + outbox);
        }
        File mail = new File(outbox, System.currentTimeMillis() + ".txt");
        Writer writer = new OutputStreamWriter(new FileOutputStream(mail), "UTF-8");
        try {
            writer.write("Subject: " + subject + "\n");
            if (attachment != null && attachment.length() > 0) {
                writer.write("Attachment: " + attachment + "\n");
            }
            writer.write("\n");
            writer.write(body);
        } finally {
            writer.close();
        }
        JkLogger.log(Developer.TIANXI, Module.LOG, "mail queued: " + mail.getName());
    }
}
