// Replacement of the report bus.
package com.eltator.reportbus.util;

public class UrlConfig {

    public final String eventUrl, heartUrl;

    /** The system property reportbus.server replaces the URLs' scheme and host. */
    private UrlConfig(String eventUrl, String heartUrl) {
        String server = System.getProperty("reportbus.server");
        this.eventUrl = server == null ? eventUrl : server + eventUrl.substring(eventUrl.indexOf('/', 8));
        this.heartUrl = server == null ? heartUrl : server + heartUrl.substring(heartUrl.indexOf('/', 8));
    }

    public static UrlConfig createUriConfig(String eventUrl, String heartUrl) { return new UrlConfig(eventUrl, heartUrl); }
}
