// Stand-in for the game SDK.
package com.eltator.game.sdk;

public class TWUserExtraData {

    private int dataType;
    private String roleID, roleName, serverID, serverName;

    public int getDataType() { return dataType; }

    public void setDataType(int dataType) { this.dataType = dataType; }

    public String getRoleID() { return roleID; }

    public void setRoleID(String roleID) { this.roleID = roleID; }

    public String getRoleName() { return roleName; }

    public void setRoleName(String roleName) { this.roleName = roleName; }

    public String getServerID() { return serverID; }

    public void setServerID(String serverID) { this.serverID = serverID; }

    public String getServerName() { return serverName; }

    public void setServerName(String serverName) { this.serverName = serverName; }
}
