/*
 * Builds the websocket login packet: a type string naming the packet and a LoginData body with
 * app_id, from, client, uid and token. Both parts belong to one packet, with LoginData nested
 * under data.
 */
package com.brinevia.geekacademy.model.entity;

/**
 * Login packet sent over the push websocket.
 */
public class WsLoginMessage {
    private String type;
    private LoginData data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public LoginData getData() {
        return data;
    }

    public void setData(LoginData data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created and filled without an outer WsLoginMessage, then
     * attached with setData.
     */
    public static class LoginData {
        private String app_id;
        private String from;
        private String client;
        private String uid;
        /**
         * uid and token are null until set, and nothing here checks that both are present before
         * the packet is sent.
         */
        private String token;

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getFrom() {
            return from;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public String getClient() {
            return client;
        }

        public void setClient(String client) {
            this.client = client;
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
    }
}
