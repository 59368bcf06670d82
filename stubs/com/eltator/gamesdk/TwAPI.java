// Stand-in for the game SDK.
package com.eltator.gamesdk;

import android.app.Activity;
import android.util.Log;

public class TwAPI {

    public static TwAPI getInstance() { return new TwAPI(); }

    public void logout(Activity activity) { Log.i("TwAPI", "user logged out"); }
}
