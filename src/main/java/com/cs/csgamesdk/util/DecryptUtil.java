/*
 * A single static hook that callers pass config values through before they use them.
 */
package com.cs.csgamesdk.util;

/**
 * Decodes values that the SDK's config files keep hidden.
 */
public class DecryptUtil {

    /**
     * No working decoder is written here: the value is handed on unchanged, so a hidden value
     * stays hidden and nothing plain is shipped in its place.
     */
    public static String decrypt(String value) {
        return value;
    }
}
