/*
 * IntentService that moves log work off the calling thread. The static start methods pack an
 * action, plus the text for writes, into an Intent, and onHandleIntent dispatches on that action.
 * Requests are handled one at a time on the service's worker thread, and a write passes its text
 * to JkLogger at debug level under the LOG module.
 */
package com.brinevia.geekacademy.component.debug;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public class LogService extends IntentService {

    // Action
    private static final String ACTION_WRITE_LOG = "com.brinevia.geekacademy.component.debug.action.WRITE_LOG";
    private static final String ACTION_UPLOAD_LOG = "com.brinevia.geekacademy.component.debug.action.UPLOAD_LOG";

    // Log_Text
    private static final String EXTRA_LOG_TEXT = "com.brinevia.geekacademy.component.debug.extra.LOG_TEXT";

    //TAG
    private static final String LOG_TAG = "jklog";

    /**
     * ClickTracer calls this with each recorded click line.
     */
    public static void startWriteLog(Context context, String content) {
        Intent intent = new Intent(context, LogService.class);
        intent.setAction(ACTION_WRITE_LOG);
        intent.putExtra(EXTRA_LOG_TEXT, content);
        context.startService(intent);
    }

    public static void startUploadLog(Context context) {
        Intent intent = new Intent(context, LogService.class);
        intent.setAction(ACTION_UPLOAD_LOG);
        context.startService(intent);
    }

    public LogService() {
        super("LogService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Null intents and unknown actions are skipped.
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_WRITE_LOG.equals(action)) {
                final String content = intent.getStringExtra(EXTRA_LOG_TEXT);
                writeLog(content);
            } else if (ACTION_UPLOAD_LOG.equals(action)) {
                uploadLog();
            }
        }
    }

    private void writeLog(String content){
        JkLogger.debugText(Enum.Developer.CHAOBIN, Enum.Module.LOG,"write log:"+content);
    }

    private void uploadLog(){

    }
}
