/*
 * Holds a user's id, screen name and avatar url read with fastjson from a user JSON reply; a User
 * exists only when idstr is present.
 */
package com.brinevia.geekacademy.component.umeng;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 微博用户信息（users/show 接口返回的 JSON）
 */
public class User {

    public String idstr;
    public String screen_name;
    public String profile_image_url;

    /**
     * 解析失败或缺少 idstr 时返回 null
     */
    public static User parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject object = JSON.parseObject(json);
            // An object without idstr is rejected even if the other fields are present.
            if (object == null || TextUtils.isEmpty(object.getString("idstr"))) {
                return null;
            }
            User user = new User();
            user.idstr = object.getString("idstr");
            user.screen_name = object.getString("screen_name");
            user.profile_image_url = object.getString("profile_image_url");
            return user;
        } catch (Exception e) {
            return null;
        }
    }
}
