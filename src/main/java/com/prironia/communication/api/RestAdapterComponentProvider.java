/*
 * Holds one region-switching endpoint and one request interceptor for building REST adapters. The
 * constructor creates both, then loads the current environment. update can later repoint the
 * endpoint and change the consumer key. Because the interceptor and the custom-path endpoints read
 * these fields on each request, adapters that are already built follow the switch.
 */
package com.prironia.communication.api;

import android.content.Context;

import com.prironia.auth.lib.interceptors.TokenInterceptor;
import com.prironia.persist.Environment;
import com.prironia.persist.EnvironmentManager;

import retrofit.Endpoint;
import retrofit.RequestInterceptor;

public class RestAdapterComponentProvider {

    private RequestInterceptor openApiRequestInterceptor;
    private RegionSwitchingEndpoint car2goEndpoint;
    private String consumerKey;

    /**
     * initEndpoint must run before update, which calls setEnvironment on the endpoint it creates.
     */
    public RestAdapterComponentProvider(Context context, EnvironmentManager environmentManager) {
        initEndpoint();
        initRequestInterceptor(context);
        update(environmentManager);
    }

    private void initRequestInterceptor(Context context) {
        final TokenInterceptor tokenInterceptor = new TokenInterceptor(context);
        // Reads consumerKey on every request rather than capturing it once. The token interceptor
        // runs after both query parameters are added.
        openApiRequestInterceptor = request -> {
            request.addQueryParam("oauth_consumer_key", consumerKey);
            request.addQueryParam("format", "json");
            tokenInterceptor.intercept(request);
        };
    }

    private void initEndpoint() {
        car2goEndpoint = new RegionSwitchingEndpoint();
    }

    public void update(EnvironmentManager environmentManager) {
        Environment environment = environmentManager.getCurrentEnvironment();
        car2goEndpoint.setEnvironment(environment);
        consumerKey = environment.consumerKey;
    }

    public Endpoint getCustomPathEndpoint(final String path) {
        return new Endpoint() {

            @Override
            public String getUrl() {
                // Rebuilt on each call from the base URL, which has no path, so path should start
                // with a slash.
                return car2goEndpoint.getUrl() + path;
            }

            @Override
            public String getName() {
                return path;
            }

        };
    }

    public Endpoint getCar2goEndpoint() {
        return car2goEndpoint;
    }

    public RequestInterceptor getOpenApiRequestInterceptor() {
        return openApiRequestInterceptor;
    }
}
