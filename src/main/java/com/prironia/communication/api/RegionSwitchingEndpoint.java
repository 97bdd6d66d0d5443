/*
 * Endpoint whose name and base URL come from an Environment set after construction. setEnvironment
 * can be called again to switch regions, and both getters throw until it has been called at least
 * once.
 */
package com.prironia.communication.api;

import android.net.Uri;
import android.text.TextUtils;

import com.prironia.persist.Environment;

import retrofit.Endpoint;

public class RegionSwitchingEndpoint implements Endpoint{

    private String name;

    private String url;

    public void setEnvironment(Environment environment) {
        // Only scheme and authority are set, so the URL carries no path and callers append their
        // own. The host is taken as already encoded, so a host:port value passes through as is.
        Uri baseUri = new Uri.Builder()
                .scheme(environment.scheme)
                .encodedAuthority(environment.host)
                .build();

        url = baseUri.toString();
        name = environment.name;
    }

    @Override
    public String getName() {
        if(TextUtils.isEmpty(name)) {
            throw new IllegalStateException("Missing Environment for Endpoint. Provide an environment before using this.");
        }
        return name;

    }

    @Override
    public String getUrl() {
        if(TextUtils.isEmpty(url)) {
            throw new IllegalStateException("Missing Environment for Endpoint. Provide an environment before using this.");
        }
        return url;
    }
}
