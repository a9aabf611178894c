package com.yd.master.utils;

/**
 * The same game id reader as the JS master's, under the name the yd master's callers use.
 */
public class ConfigUtil extends com.jsgame.master.utils.ConfigUtil {
}
