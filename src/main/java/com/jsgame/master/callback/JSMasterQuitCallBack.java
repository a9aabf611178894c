/*
 * A callback with two no-argument outcomes, quit and cancel, for the game to implement.
 */
package com.jsgame.master.callback;

public interface JSMasterQuitCallBack {
    void quit();

    void cancel();
}
