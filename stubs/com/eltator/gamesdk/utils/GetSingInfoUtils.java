// Stand-in for the game SDK.
package com.eltator.gamesdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.math.BigInteger;
import java.security.MessageDigest;

public class GetSingInfoUtils {

    public static String signatureMD5(Context context) { return digest(context, "MD5"); }

    public static String signatureSHA1(Context context) { return digest(context, "SHA-1"); }

    public static String signatureSHA256(Context context) { return digest(context, "SHA-256"); }

    /** Hex digest of the app's first signing certificate, "" when it has none. */
    private static String digest(Context context, String algorithm) {
        try {
            byte[] hash = MessageDigest.getInstance(algorithm).digest(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray());
            return String.format("%0" + 2 * hash.length + "x", new BigInteger(1, hash));
        } catch (Exception e) {
            return "";
        }
    }
}
