/*
 * Mutable set of role and guild attributes that the game fills through setters and submits as a
 * whole. Every field is a String, including levels, money totals and times, so numeric values
 * travel as text and nothing here parses or checks them. A field that is never set stays null.
 * cpSign and cpTimestamp are stored the same way as the rest: this class neither computes nor
 * verifies them.
 */
package com.yd.master.entity.user;

/**
 * The role data the game submits with submitUserInfo; cpTimestamp holds the seconds as digits.
 */
public class CSMasterPlatformSubUserInfo {
    /**
     * Kept as text: a power of 12345 is stored as "12345", and no numeric check happens here.
     */
    private String power;
    private String professionId;
    private String profession;
    private String guildName;
    /**
     * The guild id, title id and title name are set independently: setting guildId fills none of
     * the others, so a submit with only an id leaves them null.
     */
    private String guildId;
    private String guildTitleId;
    private String guildTitleName;
    /**
     * Free text; no set of allowed values is enforced.
     */
    private String gender;
    private String roleName;
    /**
     * Ids are strings, so an id like "007" keeps its leading zeros.
     */
    private String roleId;
    private String gameLevel;
    private String zoneId;
    private String zoneName;
    /**
     * Text, like cpTimestamp, with no format check here.
     */
    private String roleCTime;
    private String vipLevel;
    /**
     * roleFirstMoney and roleTotalMoney are separate strings, and nothing relates the total to the
     * first value.
     */
    private String roleFirstMoney;
    private String roleTotalMoney;
    /**
     * Stored verbatim; whatever produces the signature must do so outside this class.
     */
    private String cpSign;
    /**
     * Because this is a String, a value in milliseconds or with a decimal point would be accepted
     * unchanged.
     */
    private String cpTimestamp;

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getProfessionId() {
        return professionId;
    }

    public void setProfessionId(String professionId) {
        this.professionId = professionId;
    }

    public String getProfession() {
        return profession;
    }

    public void setProfession(String profession) {
        this.profession = profession;
    }

    public String getGuildName() {
        return guildName;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    public String getGuildId() {
        return guildId;
    }

    public void setGuildId(String guildId) {
        this.guildId = guildId;
    }

    public String getGuildTitleId() {
        return guildTitleId;
    }

    public void setGuildTitleId(String guildTitleId) {
        this.guildTitleId = guildTitleId;
    }

    public String getGuildTitleName() {
        return guildTitleName;
    }

    public void setGuildTitleName(String guildTitleName) {
        this.guildTitleName = guildTitleName;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getGameLevel() {
        return gameLevel;
    }

    public void setGameLevel(String gameLevel) {
        this.gameLevel = gameLevel;
    }

    public String getZoneId() {
        return zoneId;
    }

    public void setZoneId(String zoneId) {
        this.zoneId = zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public String getRoleCTime() {
        return roleCTime;
    }

    public void setRoleCTime(String roleCTime) {
        this.roleCTime = roleCTime;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getRoleFirstMoney() {
        return roleFirstMoney;
    }

    public void setRoleFirstMoney(String roleFirstMoney) {
        this.roleFirstMoney = roleFirstMoney;
    }

    public String getRoleTotalMoney() {
        return roleTotalMoney;
    }

    public void setRoleTotalMoney(String roleTotalMoney) {
        this.roleTotalMoney = roleTotalMoney;
    }

    public String getCpSign() {
        return cpSign;
    }

    public void setCpSign(String cpSign) {
        this.cpSign = cpSign;
    }

    public String getCpTimestamp() {
        return cpTimestamp;
    }

    public void setCpTimestamp(String cpTimestamp) {
        this.cpTimestamp = cpTimestamp;
    }
}
