// Stand-in for part of the IBM Mobile Customer Engagement SDK (com.ibm.mce.sdk: only some of its
// classes are in the tree, and it is not served; its servers are not rebuilt): the address of the
// SDK's server and the URLs built on it. The server is not rebuilt: the address points at this
// machine.
package com.ibm.mce.sdk;

public abstract class MceServerUrl {
    private static volatile String baseUrl = "http://127.0.0.1:8089";

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String url) {
        baseUrl = url;
    }

    /** The base followed by the segments, each behind a slash. */
    protected static String buildURL(String base, String... segments) {
        StringBuilder url = new StringBuilder(base);
        for (String segment : segments) {
            url.append('/').append(segment);
        }
        return url.toString();
    }
}
