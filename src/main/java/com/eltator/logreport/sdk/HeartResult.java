/*
 * Maps a heartbeat answer's JSON onto private fields that have getters only, so a reflective
 * mapper such as Gson must fill them. Keys the answer lacks leave 0 or null, and wrapper holds the
 * nested object.
 */
package com.eltator.logreport.sdk;

import com.eltator.gamesdk.net.model.AntiOauthContent;

/**
 * Describe: 心跳返回结果
 */
public class HeartResult {

    private int skipSession;
    private String playero;
    private Wrapper wrapper;

    public int getSkipSession() { return skipSession; }

    public String getPlayero() { return playero; }

    public Wrapper getWrapper() { return wrapper; }

    public static class Wrapper {

        private AntiOauthContent antiOauthContent;
        private String msge;

        public AntiOauthContent getAntiOauthContent() { return antiOauthContent; }

        public String getMsge() { return msge; }
    }
}
