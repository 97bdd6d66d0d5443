package com.ixtatia.authlib;

/**
 * The backend that {@link RemembermeServiceImpl} talks to: scheme and host, and whether its
 * certificate is checked or basic authentication is used instead.
 */
public class EnvSpec {
    public final String scheme;
    public final String host;
    public final boolean validateHost;
    public final boolean useBasicAuth;

    public EnvSpec(String scheme, String host, boolean validateHost, boolean useBasicAuth) {
        this.scheme = scheme;
        this.host = host;
        this.validateHost = validateHost;
        this.useBasicAuth = useBasicAuth;
    }
}
