/*
 * A fixed user name and password pair, the form in which CommonUtil saves and reads an account.
 */
package com.cs.csgamesdk.entity;

public class Account {
    private String userName;
    private String password;

    public Account(String userName, String password) {
        this.userName = userName;
        this.password = password;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }
}
