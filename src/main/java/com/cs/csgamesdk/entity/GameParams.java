/*
 * Holds the game's settings. Whoever reads the manifest sets the game id and referer;
 * CSGameSDK.init writes sdk_red_bag_open when the Constant.SDK_API_DATA reply arrives.
 */
package com.cs.csgamesdk.entity;

/**
 * 游戏参数: game id and referer from the manifest meta-data, switches from the SDK config.
 */
public class GameParams {
    /** Manifest meta-data keys. */
    public static final String META_GAME_ID = "CS_GAME_ID";
    public static final String META_REFERER = "CS_REFERER";

    private String gameId;
    private String referer;
    /**
     * False until that reply is read, and it stays false if the request fails.
     */
    private boolean sdk_red_bag_open;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getReferer() {
        return referer;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public boolean isSdk_red_bag_open() {
        return sdk_red_bag_open;
    }

    public void setSdk_red_bag_open(boolean sdk_red_bag_open) {
        this.sdk_red_bag_open = sdk_red_bag_open;
    }
}
