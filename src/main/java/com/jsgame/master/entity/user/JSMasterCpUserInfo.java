/*
 * Role data for payment that is read-only to callers. The outer class has no setters, so only the
 * nested Builder, which can reach the private fields, fills them. Unset fields stay null, and
 * balance and levels are kept as strings exactly as given.
 */
package com.jsgame.master.entity.user;

/**
 * The paying role, built with {@link Builder}.
 */
public class JSMasterCpUserInfo {
    private String roleName;
    private String roleId;
    private String userName;
    private String gameLevel;
    private String vipLevel;
    private String balance;

    public String getRoleName() {
        return roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getUserName() {
        return userName;
    }

    public String getGameLevel() {
        return gameLevel;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getBalance() {
        return balance;
    }

    public static class Builder {
        /**
         * The builder writes straight into this one object, and build returns it every time.
         * Setter calls after build therefore change the info already returned.
         */
        private JSMasterCpUserInfo info = new JSMasterCpUserInfo();

        public Builder setRoleName(String roleName) {
            info.roleName = roleName;
            return this;
        }

        public Builder setRoleId(String roleId) {
            info.roleId = roleId;
            return this;
        }

        public Builder setUserName(String userName) {
            info.userName = userName;
            return this;
        }

        public Builder setGameLevel(String gameLevel) {
            info.gameLevel = gameLevel;
            return this;
        }

        public Builder setVipLevel(String vipLevel) {
            info.vipLevel = vipLevel;
            return this;
        }

        public Builder setBalance(String balance) {
            info.balance = balance;
            return this;
        }

        public JSMasterCpUserInfo build() {
            return info;
        }
    }
}
