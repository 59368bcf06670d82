// Stand-in for the anti-cheat SDK.
package com.netease.htprotect;

public class NetHeartBeat {

    public interface InfoReceiver {
        void onReceive(int type, String info);
    }
}
