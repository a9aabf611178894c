/*
 * Immutable view of a verified login: four strings fixed by the constructor, with getters only.
 * The constructor takes user id, user name, token and channel in that order, and because all four
 * are strings a swapped argument compiles silently.
 */
package com.yd.master.entity.user;

/**
 * The user as the yd server verified it.
 */
public class CSMasterGotUserInfo {
    private String userId;
    private String userName;
    private String token;
    private String channel;

    public CSMasterGotUserInfo(String userId, String userName, String token, String channel) {
        this.userId = userId;
        this.userName = userName;
        this.token = token;
        this.channel = channel;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }

    public String getChannel() {
        return channel;
    }
}
