/*
 * Response wrapper for user info whose payload, Data, is split into a User part and a VIP part.
 * transfer flattens the payload into the UserInfo and UserInfoData shape, turning the code, auth
 * level and percent into Strings. Check isDataValid before calling transfer, because transfer
 * reads data, its user and its vip without null checks and throws NullPointerException if any of
 * them is missing.
 */
package com.brinevia.geekacademy.model.entity;

public class UserInfoV3 extends ResponseV3<UserInfoV3.Data> {

    /**
     * getData, setData and isDataValid below all use this field.
     */
    Data data;

    public UserInfo transfer() {
        UserInfo info = new UserInfo();
        // String concatenation turns the inherited code into text, for example a code of 200
        // becomes "200".
        info.setCode(""+code);
        info.setMsg(msg);
        // auth_level is written both to UserInfo and to UserInfoData, so the two copies start out
        // equal.
        info.setAuth_level(""+data.getVip().auth_level);

        // User values are copied field by field, and the VIP values fill the rest of the same
        // object.
        UserInfoData userInfoData = new UserInfoData();
        userInfoData.setUid(data.getUser().uid);
        userInfoData.setUname(data.getUser().uname);
        userInfoData.setEmail(data.getUser().email);
        userInfoData.setAvatar(data.getUser().avatar);
        userInfoData.setToken(data.getUser().token);
        // percent is an int here but a String in UserInfoData, so a value of 75 becomes "75".
        userInfoData.setPercent(""+data.getVip().percent);
        userInfoData.setAuth_level(""+data.getVip().auth_level);
        userInfoData.setVip_end_time(data.getVip().vip_end_time);
        userInfoData.setVip_left_time(data.getVip().vip_left_time);

        info.setData(userInfoData);
        return info;
    }


    /**
     * Exposes public fields as well as accessors; both forms of access reach the same values.
     */
    public static class User {

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getUname() {
            return uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String uid;
        public String token;
        public String uname;
        public String email;
        public String avatar;


    }

    /**
     * Its fields are package-private and transfer reads them directly rather than through the
     * getters.
     */
    public static class VIP {

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public int getAuth_level() {
            return auth_level;
        }

        public void setAuth_level(int auth_level) {
            this.auth_level = auth_level;
        }

        public String getVip_end_time() {
            return vip_end_time;
        }

        public void setVip_end_time(String vip_end_time) {
            this.vip_end_time = vip_end_time;
        }

        public String getVip_left_time() {
            return vip_left_time;
        }

        public void setVip_left_time(String vip_left_time) {
            this.vip_left_time = vip_left_time;
        }

        /**
         * Both int fields default to 0 until they are set, so transfer would then report "0".
         */
        int percent;
        int auth_level;
        String vip_end_time;
        String vip_left_time;

    }


    /**
     * Groups the two parts; either one may be null, which isDataValid checks for.
     */
    public static class Data {

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        public VIP getVip() {
            return vip;
        }

        public void setVip(VIP vip) {
            this.vip = vip;
        }

        User user;
        VIP vip;
    }

    @Override
    public Data getData() {
        return data;
    }

    @Override
    public void setData(Data arg) {
        this.data = arg;
    }

    @Override
    public boolean isDataValid() {
        // Short-circuits from left to right, so data is tested for null before its user and vip
        // are read.
        return data != null && data.getUser() != null && data.getVip() != null;
    }
}
