// Stand-in for the device's OAID service (the MSA open anonymous device identifier SDK), which this
// machine does not have: no service, so no id; it answers "" as the real one does when the device gives none.
package com.cs.csgamesdk.util;

public class OaIdUtils {

    public static String getOAID() {
        return "";
    }
}
