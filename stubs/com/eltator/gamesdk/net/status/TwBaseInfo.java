// Stand-in for the game SDK.
package com.eltator.gamesdk.net.status;

public class TwBaseInfo {

    public static String gAppId;
    public static String gAppKey;
}
