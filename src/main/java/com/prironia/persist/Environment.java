/*
 * Holds one environment's settings as immutable public fields, each filled from a fixed position
 * in a string array.
 */
package com.prironia.persist;

public class Environment {

    public final String scheme;
    public final boolean validateHost;
    public final String host;
    public final String basicAuthUser;
    public final String basicAuthPass;
    public final String name;
    public final String consumerKey;
    public final String topicPrefix;
    public final String oAuthSecret;
    public final String oAuthKey;
    public final String oAuthAccessTokenUrl;
    public final String oAuthAuthTokenUrl;
    public final String oAuthReqTokenUrl;
    public final Boolean OAuthTrustServer;
    public final String car2goEndpoint;
    public final String specialHomeAreaEndpoint;

    /**
     * Expects at least 16 entries in a fixed order, so index 0 is the scheme and index 15 the last
     * endpoint; the two boolean fields are true only for the text "true", ignoring case.
     */
    public Environment(String[] values) {
        scheme = values[0];
        validateHost = Boolean.valueOf(values[1]);
        host = values[2];
        basicAuthUser = values[3];
        basicAuthPass = values[4];
        name = values[5];
        consumerKey = values[6];
        topicPrefix = values[7];
        oAuthSecret = values[8];
        oAuthKey = values[9];
        oAuthAccessTokenUrl = values[10];
        oAuthAuthTokenUrl = values[11];
        oAuthReqTokenUrl = values[12];
        OAuthTrustServer = Boolean.valueOf(values[13]);
        car2goEndpoint = values[14];
        specialHomeAreaEndpoint = values[15];
    }
}
