/*
 * Wraps a response whose data carries one ws_auth string, null until set, read through WsAuthData.
 */
package com.brinevia.geekacademy.model.entity;

public class WsAuthResponse extends BaseResponse2<WsAuthResponse.WsAuthData> {
    WsAuthData data;

    @Override
    public WsAuthData getData() {
        return data;
    }

    @Override
    public void setData(WsAuthData data) {
        this.data = data;
    }

    public static class WsAuthData {
        String ws_auth;

        public String getWs_auth() {
            return ws_auth;
        }

        public void setWs_auth(String s) {
            ws_auth = s;
        }
    }
}
