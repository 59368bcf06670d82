// Stand-in for the game SDK.
package com.eltator.gamesdk.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.eltator.gamesdk.net.model.AntiOauthContent;

public class TwAntiOauthNoticeDialog {

    public static void show(Activity activity, AntiOauthContent content, String msg) {
        new AlertDialog.Builder(activity).setTitle("防沉迷提示").setMessage(msg).show();
    }
}
