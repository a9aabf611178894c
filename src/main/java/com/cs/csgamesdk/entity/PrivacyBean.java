/*
 * One shared holder for the protocol page URLs; CSGameSDK.init replaces its Data when the config
 * reply succeeds.
 */
package com.cs.csgamesdk.entity;

/**
 * The protocol pages' URLs from the SDK config (sdk/sdkApiData).
 */
public class PrivacyBean {
    private static final PrivacyBean instance = new PrivacyBean();
    /**
     * Starts as an empty Data, so before the config loads readers get null URLs rather than a null
     * Data. setData swaps the whole object, not its fields.
     */
    private Data data = new Data();

    public static PrivacyBean getInstance() {
        return instance;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String user_protocol;
        private String private_protocol;

        public String getUserProtocol() {
            return user_protocol;
        }

        public void setUserProtocol(String userProtocol) {
            this.user_protocol = userProtocol;
        }

        public String getPrivateProtocol() {
            return private_protocol;
        }

        public void setPrivateProtocol(String privateProtocol) {
            this.private_protocol = privateProtocol;
        }
    }
}
