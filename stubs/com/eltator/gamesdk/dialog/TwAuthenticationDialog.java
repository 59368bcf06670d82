// Stand-in for the game SDK.
package com.eltator.gamesdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;

public class TwAuthenticationDialog {

    public static void show(Activity activity, boolean cancelable) {
        new AlertDialog.Builder(activity).setTitle("实名认证").setCancelable(cancelable).show();
    }
}
