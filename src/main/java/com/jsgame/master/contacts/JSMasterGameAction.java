/*
 * Five named game events; compare them by identity or in a switch, as with any Java enum.
 */
package com.jsgame.master.contacts;

public enum JSMasterGameAction {
    CREATE_ROLE, ENTER_SERVER, LEVEL_UP, LOGIN, ROLE_LOGOUT
}
