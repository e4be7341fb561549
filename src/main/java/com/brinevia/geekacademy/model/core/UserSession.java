/*
 * Keeps the app's users in one process-wide instance, and the first entry of its list counts as
 * the current user. addUser and replaceUser give each record a visitor or logged-in role,
 * depending on whether it has a uid, and pass its user name to CrashConfig. The status checks and
 * getters all read the current user's data. They return false, "" or null when no user has been
 * added. replaceUser needs at least one user already added.
 */
package com.brinevia.geekacademy.model.core;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.brinevia.geekacademy.component.crash.CrashConfig;
import com.brinevia.geekacademy.model.entity.UserInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UserSession {
    /**
     * Copy-on-write, so reads and adds from different threads need no lock. Index 0 stays the
     * current user however many records are appended.
     */
    private List<UserInfo> userList = new CopyOnWriteArrayList<>();

    /**
     * The holder class is loaded on the first getInstance call, so the JVM's class initialization
     * creates the single instance lazily and thread-safely.
     */
    private static class SingletonHolder {
        private static final UserSession instance = new UserSession();
    }

    public static UserSession getInstance(){
        return SingletonHolder.instance;
    }
    @Nullable
    private UserInfo getCurrentUser(){
        // Returns null only for an empty list; otherwise the oldest added record.
        return userList.size() > 0 ? userList.get(0) : null;
    }

    /**
     * 根据uid设置用户Role后加入
     *
     * @param u 用户信息
     */
    public void addUser(UserInfo u){
        // The null check on getData comes first so that a record without data becomes a visitor
        // rather than throwing.
        if (u.getData() == null || TextUtils.isEmpty(u.getData().getUid())) {
            u.setRole(new VisitorRole());
        } else {
            u.setRole(new LoggedInRole());
        }
        // Appends, so once a user exists a second addUser does not change what getCurrentUser
        // returns; replaceUser is the way to swap it.
        userList.add(u);
        CrashConfig.setUserId(u.getData() != null ? u.getData().getUname() : "");
    }

    public void replaceUser(UserInfo u){
        if (u.getData() == null || TextUtils.isEmpty(u.getData().getUid())) {
            u.setRole(new VisitorRole());
        } else {
            u.setRole(new LoggedInRole());
        }
        // set(0) throws IndexOutOfBoundsException on an empty list, so addUser must have run at
        // least once.
        userList.set(0, u);
        CrashConfig.setUserId(u.getData() != null ? u.getData().getUname() : "");
    }

    public boolean isLoggedIn(){
        UserInfo u = getCurrentUser();
        // Uses the same non-empty uid test that addUser uses to choose LoggedInRole.
        return u != null && !TextUtils.isEmpty(u.getData().getUid());
    }

    public boolean isAuthorized(){
        UserInfo u = getCurrentUser();
        // Only auth_id 1, 2 or 3 counts as authorized. isUnauthorized checks 0, so any other value
        // makes both methods false.
        return u != null && (u.getData().getAuth_id() == 1 || u.getData().getAuth_id() == 2 || u.getData().getAuth_id() == 3);
    }

    /**
     * 获取Vip会员是否过期
     *
     * @return isExpired true是过期
     */
    public boolean isVipExpired() {
        UserInfo u = getCurrentUser();
        // Requires the VIP auth_id 2, as isVip does, and then an exact match of vip_left_time
        // against a fixed message string.
        return u != null && (u.getData().getAuth_id() == 2 && u.getData().getVip_left_time().equals("会员已经过期"));
    }

    public boolean isUnauthorized(){
        UserInfo u = getCurrentUser();
        return u != null && u.getData().getAuth_id() == 0;
    }

    public boolean isVip() {
        UserInfo u = getCurrentUser();
        return u != null && u.getData().getAuth_id() == 2;
    }

    /**
     * 获取手机绑定状态
     *
     * @return yes or no
     */
    public boolean isPhoneBound() {
        UserInfo u = getCurrentUser();
        // Only the value 1 counts as bound; the email and custom checks below follow the same
        // rule.
        return u != null &&  1 == u.getData().getPhone_status();
    }

    /**
     * 获取邮箱绑定状态
     *
     * @return yes or no
     */
    public boolean isEmailBound() {
        UserInfo u = getCurrentUser();
        return u != null &&  1 == u.getData().getEmail_status();
    }

    public boolean isCustomBound() {
        UserInfo u = getCurrentUser();
        return u != null &&  1 == u.getData().getCustom_status();
    }

    public String getAvatar(){
        UserInfo u = getCurrentUser();
        return u != null ? u.getData().getAvatar() : "";
    }

    public String getUname(){
        UserInfo u = getCurrentUser();
        return u != null ? u.getData().getUname() : "";
    }

    public String getUid(){
        UserInfo u = getCurrentUser();
        return u != null ? u.getData().getUid() : "";
    }

    public String getToken(){
        UserInfo u = getCurrentUser();
        return u != null ? u.getData().getToken() : "";
    }

    @Nullable
    public UserInfo getUserInfo (){
        UserInfo u = getCurrentUser();
        // Both branches yield u, so this returns exactly what getCurrentUser returns.
        return u == null ? null : u;
    }
}
