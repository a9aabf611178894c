package com.yd.master.utils;

import android.content.Context;

import com.cs.csgamesdk.entity.GameParams;
import com.cs.csgamesdk.http.utils.AppUtil;

public class ConfigUtil {
    /**
     * The game id from the manifest meta-data.
     */
    public static String getAppgameAppId(Context context) {
        return AppUtil.getMetaValue(context, GameParams.META_GAME_ID);
    }
}
