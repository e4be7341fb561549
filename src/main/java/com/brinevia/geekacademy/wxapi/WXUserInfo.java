/*
 * Immutable holder for a WeChat user's identity and token: all five values are set in the
 * constructor and exposed only through getters.
 */
package com.brinevia.geekacademy.wxapi;

/**
 * 微信登录得到的用户信息
 */
public class WXUserInfo {

    private String uid;
    private String unionId;
    private String nickname;
    private String avatarUrl;
    private String accessToken;

    /**
     * Values are stored as given, with no null or empty checks.
     */
    public WXUserInfo(String uid, String unionId, String nickname, String avatarUrl, String accessToken) {
        this.uid = uid;
        this.unionId = unionId;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.accessToken = accessToken;
    }

    public String getUid() {
        return uid;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
