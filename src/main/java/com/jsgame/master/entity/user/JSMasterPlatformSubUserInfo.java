/*
 * A read-only role report filled only through the nested Builder, which writes the private fields
 * directly; the outer class has getters and no setters. Every value except cpTimestamp is a String
 * kept exactly as given, including numeric ones like levels and recharge amounts. Nothing here
 * parses or range-checks a value, and unset fields read as null.
 */
package com.jsgame.master.entity.user;

/**
 * The role data the game submits, built with {@link Builder}.
 */
public class JSMasterPlatformSubUserInfo {
    private String power;
    private String professionId;
    private String profession;
    private String guildName;
    private String guildId;
    private String guildTitleId;
    private String guildTitleName;
    private String gender;
    /**
     * userName, roleName and roleId are separate strings; nothing here ties the role to the user.
     */
    private String userName;
    private String roleName;
    private String roleId;
    private String gameLevel;
    private String zoneId;
    private String zoneName;
    private String roleCTime;
    private String vipLevel;
    /**
     * Both recharge amounts are strings, so "100" and "100.00" stay distinct, and nothing checks
     * that the first is not larger than the total.
     */
    private String firstRechargeAmount;
    private String totalRechargeAmount;
    /**
     * Stored as given; nothing here computes it or checks it against the other fields.
     */
    private String cpSign;
    /**
     * A boxed Long, so an unset timestamp reads as null rather than 0. Unboxing it into a long
     * without a null check would throw NullPointerException.
     */
    private Long cpTimestamp;

    public String getPower() {
        return power;
    }

    public String getProfessionId() {
        return professionId;
    }

    public String getProfession() {
        return profession;
    }

    public String getGuildName() {
        return guildName;
    }

    public String getGuildId() {
        return guildId;
    }

    public String getGuildTitleId() {
        return guildTitleId;
    }

    public String getGuildTitleName() {
        return guildTitleName;
    }

    public String getGender() {
        return gender;
    }

    public String getUserName() {
        return userName;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getGameLevel() {
        return gameLevel;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public String getRoleCTime() {
        return roleCTime;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public String getFirstRechargeAmount() {
        return firstRechargeAmount;
    }

    public String getTotalRechargeAmount() {
        return totalRechargeAmount;
    }

    public String getCpSign() {
        return cpSign;
    }

    /**
     * Returns null when setCpTimestamp was never called or was given null.
     */
    public Long getCpTimestamp() {
        return cpTimestamp;
    }

    public static class Builder {
        /**
         * One instance per builder, created along with it. Every setter writes into it and returns
         * the builder for chaining.
         */
        private JSMasterPlatformSubUserInfo info = new JSMasterPlatformSubUserInfo();

        public Builder setPower(String power) {
            info.power = power;
            return this;
        }

        public Builder setProfessionId(String professionId) {
            info.professionId = professionId;
            return this;
        }

        public Builder setProfession(String profession) {
            info.profession = profession;
            return this;
        }

        public Builder setGuildName(String guildName) {
            info.guildName = guildName;
            return this;
        }

        public Builder setGuildId(String guildId) {
            info.guildId = guildId;
            return this;
        }

        public Builder setGuildTitleId(String guildTitleId) {
            info.guildTitleId = guildTitleId;
            return this;
        }

        public Builder setGuildTitleName(String guildTitleName) {
            info.guildTitleName = guildTitleName;
            return this;
        }

        public Builder setGender(String gender) {
            info.gender = gender;
            return this;
        }

        public Builder setUserName(String userName) {
            info.userName = userName;
            return this;
        }

        public Builder setRoleName(String roleName) {
            info.roleName = roleName;
            return this;
        }

        public Builder setRoleId(String roleId) {
            info.roleId = roleId;
            return this;
        }

        public Builder setGameLevel(String gameLevel) {
            info.gameLevel = gameLevel;
            return this;
        }

        public Builder setZoneId(String zoneId) {
            info.zoneId = zoneId;
            return this;
        }

        public Builder setZoneName(String zoneName) {
            info.zoneName = zoneName;
            return this;
        }

        public Builder setRoleCTime(String roleCTime) {
            info.roleCTime = roleCTime;
            return this;
        }

        public Builder setVipLevel(String vipLevel) {
            info.vipLevel = vipLevel;
            return this;
        }

        public Builder setFirstRechargeAmount(String firstRechargeAmount) {
            info.firstRechargeAmount = firstRechargeAmount;
            return this;
        }

        public Builder setTotalRechargeAmount(String totalRechargeAmount) {
            info.totalRechargeAmount = totalRechargeAmount;
            return this;
        }

        public Builder setCpSign(String cpSign) {
            info.cpSign = cpSign;
            return this;
        }

        /**
         * Takes a Long, so passing null clears the timestamp, while a plain long argument is
         * boxed.
         */
        public Builder setCpTimestamp(Long cpTimestamp) {
            info.cpTimestamp = cpTimestamp;
            return this;
        }

        /**
         * Returns the same object on every call, not a copy. Reusing the builder for a second role
         * after build overwrites the first result.
         */
        public JSMasterPlatformSubUserInfo build() {
            return info;
        }
    }
}
