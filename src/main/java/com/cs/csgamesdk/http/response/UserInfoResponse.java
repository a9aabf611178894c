/*
 * The user-info reply: Response's code and msg plus a nested Data with avatar, user name, mobile
 * number and id card, all kept as strings.
 */
package com.cs.csgamesdk.http.response;

/**
 * 用户信息接口的返回
 */
public class UserInfoResponse extends Response {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String avatar;
        private String username;
        private String mobile;
        private String id_card;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }
    }
}
