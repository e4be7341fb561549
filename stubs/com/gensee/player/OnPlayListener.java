/* Stand-in for the Gensee SDK: the callbacks of a live-room player. */
package com.gensee.player;

import com.gensee.entity.UserInfo;

public interface OnPlayListener {
    /** 6 joined, 7 joining, others failed. */
    void onJoin(int result);

    /** 1 left. */
    void onLeave(int reason);

    void onReconnecting();

    void onCaching(boolean caching);

    void onErr(int errCode);

    void onPublish(boolean publishing);

    void onUserJoin(UserInfo user);

    void onUserLeave(UserInfo user);

    void onUserUpdate(UserInfo user);

    void onSubject(String subject);

    void onVideoBegin();

    void onVideoEnd();

    void onAudioLevel(int level);

    void onRosterTotal(int total);

    void onDocSwitch(int page, String docPath);

    void onPageSize(int width, int height, int fitToWidthZoom);

    void onPublicMsg(long srcUserId, String msg);
}
