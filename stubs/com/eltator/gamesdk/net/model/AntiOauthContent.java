// Stand-in for the game SDK.
package com.eltator.gamesdk.net.model;

public class AntiOauthContent {

    private String nameFcm;

    public String getNameFcm() { return nameFcm; }
}
