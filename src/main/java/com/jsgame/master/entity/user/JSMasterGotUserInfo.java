/*
 * An immutable value. The constructor takes the user name, token, session id and timestamp in that
 * order, and only getters follow. No argument is checked, so any of them may be null.
 */
package com.jsgame.master.entity.user;

/**
 * The logged-in user as the JS SDK hands it to the game.
 */
public class JSMasterGotUserInfo {
    private String userName;
    private String token;
    private String session_id;
    private String timestamp;

    public JSMasterGotUserInfo(String userName, String token, String session_id, String timestamp) {
        this.userName = userName;
        this.token = token;
        this.session_id = session_id;
        this.timestamp = timestamp;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public String getSession_id() {
        return session_id;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
