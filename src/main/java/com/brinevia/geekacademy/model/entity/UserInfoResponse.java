/*
 * Models the user-info response body, a user profile and a VIP block under data, and flattens it
 * into a UserInfo through transfer. transfer dereferences data, user and vip without checks, so
 * callers should first get true from isDataValid, which tests exactly those three. Numeric fields
 * become text by string concatenation on the way into UserInfo and UserInfoData. The auth id and
 * auth level are written to both the outer result and the nested data.
 */
package com.brinevia.geekacademy.model.entity;

public class UserInfoResponse extends BaseResponse2<UserInfoResponse.ResponseData>{
	public UserInfo transfer(){
		UserInfo result=new UserInfo();
		result.setCode(""+code);
		result.setMsg(msg);
		// auth_level is still copied even though its field is marked deprecated, here as text and
		// again on the nested data.
		result.setAuth_level(""+data.getVip().auth_level);
		result.setAuth_id(data.getVip().getAuth_id());
		// The nested data takes identity and verification fields from user and the VIP percent,
		// level and period fields from vip.
		UserInfoData d=new UserInfoData();
		d.setUid(data.getUser().uid);
		d.setUname(data.getUser().uname);
		d.setEmail(data.getUser().email);
		d.setAvatar(data.getUser().avatar);
		d.setToken(data.getUser().token);
		// Concatenation with an empty string turns the int into its decimal text, e.g. 80 becomes
		// "80".
		d.setPercent(""+data.getVip().percent);
		d.setAuth_level(""+data.getVip().auth_level);
		d.setVip_end_time(data.getVip().vip_end_time);
		d.setVip_left_time(data.getVip().vip_left_time);
		d.setEmail_status(data.getUser().getEmail_status());
		d.setPhone_status(data.getUser().getPhone_status());
		d.setCustom_status(data.getUser().getCustom_status());
		d.setCode(data.getUser().getCode());
		d.setVip_start_time(data.getVip().getVip_start_time());
		d.setAuth_id(data.getVip().getAuth_id());
		result.setData(d);
		return result;
	}
    /**
     * Stays null until setData runs, and isDataValid then reports false.
     */
    ResponseData data;

    @Override
    public UserInfoResponse.ResponseData getData() {
        return data;
    }

    @Override
    public void setData(UserInfoResponse.ResponseData result) {
        this.data = result;
    }

    @Override
    public boolean isDataValid() {
        // Fails as soon as any of the three is missing, which is what transfer needs to avoid a
        // NullPointerException.
        return data != null && data.getUser() != null && data.getVip() != null;
    }

    public static class ResponseData {
        UserInfoResponse.UserProfile user;
        UserInfoResponse.VipInfo vip;

        public UserInfoResponse.UserProfile getUser() {
            return user;
        }

        public UserInfoResponse.VipInfo getVip() {
            return vip;
        }

        public void setUser(UserInfoResponse.UserProfile user) {
            this.user = user;
        }

        public void setVip(UserInfoResponse.VipInfo vip) {
            this.vip = vip;
        }
    }

    /**
     * Public fields and getters coexist, so the profile can be filled either way; transfer reads
     * the public ones directly and the private status fields through getters.
     */
    public static class UserProfile {
        public String uid;
        public String token;
        public String uname;
        public String email;
        public String avatar;
        private String code;
	    private String auth_code;
	    private int custom_status;
		private int email_status;
		private int phone_status;
	    public String getAuth_code() {
		    return auth_code;
	    }
	    public void setAuth_code(String auth_code) {
		    this.auth_code = auth_code;
	    }
		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}
		public int getCustom_status() {
			return custom_status;
		}

		public void setCustom_status(int custom_status) {
			this.custom_status = custom_status;
		}
		public int getEmail_status() {
			return email_status;
		}

		public void setEmail_status(int email_status) {
			this.email_status = email_status;
		}

		public int getPhone_status() {
			return phone_status;
		}

		public void setPhone_status(int phone_status) {
			this.phone_status = phone_status;
		}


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
	}

    /**
     * Fields are package-private, so transfer reads auth_level, percent and the time strings
     * directly and auth_id and the start time through getters; the times are kept unparsed.
     */
    public static class VipInfo {
        @Deprecated
        int auth_level;
        int percent;
        int auth_id;
        String vip_start_time;
        String vip_end_time;
        String vip_left_time;

		public int getAuth_id() {
			return auth_id;
		}

		public void setAuth_id(int auth_id) {
			this.auth_id = auth_id;
		}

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

		public String getVip_start_time() {
			return vip_start_time;
		}

		public void setVip_start_time(String vip_start_time) {
			this.vip_start_time = vip_start_time;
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

	}
}
