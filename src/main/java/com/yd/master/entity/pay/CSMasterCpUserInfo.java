/*
 * Mutable holder of the paying role's name, id, levels and balance, all kept as strings the game
 * supplies; nothing is parsed or checked.
 */
package com.yd.master.entity.pay;

/**
 * The paying role: filled by the game.
 */
public class CSMasterCpUserInfo {
    private String roleName;
    private String roleId;
    private String gameLevel;
    private String vipLevel;
    /**
     * A string, not a number, so a balance such as "100" is kept verbatim and is null if never
     * set.
     */
    private String balance;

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

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
