/*
 * The role events a game can report: create, enter server, level up, login, logout.
 */
package com.yd.master.contacts;

public enum CSMasterGameAction {
    CREATE_ROLE, ENTER_SERVER, LEVEL_UP, LOGIN, ROLE_LOGOUT
}
