/*
 * The login reply: Response's code and msg plus a nested Data holding the user name, the access
 * and session tokens, a timestamp and the real-name flag. MobileLogin2Dialog passes this object to
 * its callback unchanged.
 */
package com.cs.csgamesdk.http.response;

/**
 * 登录接口的返回
 */
public class LoginResponse extends Response {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String username;
        private String access_token;
        private String session_id;
        private String timestamp;
        /**
         * Kept as a string flag, not a boolean; nothing shown here interprets its values.
         */
        private String is_real_name;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public String getSession_id() {
            return session_id;
        }

        public void setSession_id(String session_id) {
            this.session_id = session_id;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getIs_real_name() {
            return is_real_name;
        }

        public void setIs_real_name(String is_real_name) {
            this.is_real_name = is_real_name;
        }
    }
}
