/*
 * Response holding a single unread_num counter inside UnreadCountData.
 */
package com.brinevia.geekacademy.model.entityV3;

import com.brinevia.geekacademy.model.entity.BaseResponse2;

public class UnreadCountResp extends BaseResponse2<UnreadCountResp.UnreadCountData>{

    public static class UnreadCountData {
        /**
         * An int that defaults to 0, so a payload without this field reads as nothing unread
         * rather than failing.
         */
        int unread_num;

        public int getUnread_num() {
            return unread_num;
        }

        public void setUnread_num(int unread_num) {
            this.unread_num = unread_num;
        }
    }

    UnreadCountData data;

    @Override
    public UnreadCountData getData() {
        return data;
    }

    @Override
    public void setData(UnreadCountData data) {
        this.data = data;
    }
}
