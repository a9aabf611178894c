package com.yd.master.callback;

/**
 * Given to quit by the game; the channel's own quit dialog decides what happens.
 */
public interface CSMasterQuitCallBack {
}
