/*
 * Follow-status response: FollowStatusData carries a status flag, the target_uid it refers to and
 * a follow_me flag, served through getData and setData.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

public class FollowStatusResp extends BaseResponse2<FollowStatusResp.FollowStatusData>{

    public static class FollowStatusData {
        boolean status;
        /**
         * A String here, while OwnedCode and ExchangedCode hold uid as an int, so comparing them
         * needs a conversion.
         */
        String target_uid;
        boolean follow_me;

        /**
         * Boolean getters use the is prefix: isStatus and isFollow_me.
         */
        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public boolean isFollow_me() {
            return follow_me;
        }

        public void setFollow_me(boolean follow_me) {
            this.follow_me = follow_me;
        }

        public String getTarget_uid() {
            return target_uid;
        }

        public void setTarget_uid(String target_uid) {
            this.target_uid = target_uid;
        }
    }

    FollowStatusData data;

    @Override
    public FollowStatusData getData() {
        return data;
    }

    @Override
    public void setData(FollowStatusData data) {
        this.data = data;
    }
}
