/* Stand-in for the Gensee SDK: looks up a recording. No Gensee service here: a recording number is taken as the id
   to play (details unknown), a missing one is a parameter error (-107); answers come on the main looper. */
package com.gensee.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;

import java.util.List;

public class VodSite {
    private OnVodListener listener;

    public VodSite(Context context) {
    }

    public void setVodListener(OnVodListener listener) {
        this.listener = listener;
    }

    public void getVodObject(InitParam initParam) {
        final String number = initParam.getNumber();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (number == null || number.length() == 0) {
                    listener.onVodErr(-107);
                } else {
                    // onChatHistory and onQaHistory are never called here, so no chat or question
                    // history ever arrives.
                    listener.onVodDetail(new VodObject(number));
                    listener.onVodObject(number);
                }
            }
        });
    }

    public interface OnVodListener {
        void onChatHistory(String vodId, List<ChatMsg> list);

        void onQaHistory(String vodId, List<QAMsg> list);

        void onVodErr(int errCode);

        void onVodObject(String vodId);

        void onVodDetail(VodObject vodObject);
    }
}
