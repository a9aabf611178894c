package com.cs.csgamesdk.util;

/**
 * The same device information as {@link com.jsgame.master.utils.DevicesUtil}, under the name the CS SDK uses.
 */
public class DevicesUtil extends com.jsgame.master.utils.DevicesUtil {
}
