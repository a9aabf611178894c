/*
 * A plain settings holder; both flags are false until set.
 */
package com.jsgame.master.entity;

/**
 * Set by the game's application before JSMasterSDK.initApplication.
 */
public class JSMasterConfig {
    private boolean landscape;
    private boolean openAccredit;

    public boolean isLandscape() {
        return landscape;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    public void setOpenAccredit(boolean openAccredit) {
        this.openAccredit = openAccredit;
    }
}
