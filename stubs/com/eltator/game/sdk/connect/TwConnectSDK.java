// Stand-in for the game SDK.
package com.eltator.game.sdk.connect;

import android.app.Activity;

public class TwConnectSDK {

    private static final TwConnectSDK INSTANCE = new TwConnectSDK();
    private Activity activity;

    public static TwConnectSDK getInstance() { return INSTANCE; }

    public Activity getActivity() { return activity; }

    public void setActivity(Activity activity) { this.activity = activity; }
}
