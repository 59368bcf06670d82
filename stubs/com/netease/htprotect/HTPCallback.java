// Stand-in for the anti-cheat SDK.
package com.netease.htprotect;

public interface HTPCallback {
    void onReceive(int code, String message);
}
