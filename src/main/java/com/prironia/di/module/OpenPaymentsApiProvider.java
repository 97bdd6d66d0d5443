/*
 * Assembles an AuthRestAdapter for the given endpoint. A fresh u is wrapped in an OkClient,
 * requests pass through a TokenInterceptor built from the context, and bodies are converted with
 * the supplied f via GsonConverter. Failures go to the given ErrorHandler, and log output at the
 * given level is forwarded to LogWrapper.d.
 */
package com.prironia.di.module;

import android.content.Context;

import com.prironia.auth.lib.AuthRestAdapter;
import com.prironia.auth.lib.interceptors.TokenInterceptor;
import com.prironia.communication.net.cache.NetworkCache;
import com.prironia.utils.LogWrapper;
import com.google.b.f;
import com.squareup.a.u;

import retrofit.Endpoint;
import retrofit.ErrorHandler;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

/**
 * Provider to create api
 */
public class OpenPaymentsApiProvider {

    public static AuthRestAdapter provideOpenPaymentsApi(final Context context, ErrorHandler errorHandler, f gson, Endpoint endpoint, RestAdapter.LogLevel logLevel, NetworkCache networkCache) {
        // A new u and OkClient are created on every call, so adapters from separate calls share no
        // client object.
        u okHttpClient = new u();
        final OkClient client = new OkClient(okHttpClient);
        // The adapter is configured in one builder chain and built at its end, so each returned
        // adapter carries exactly the client, endpoint, interceptor, converter, error handler and
        // log settings set here.
        return new AuthRestAdapter.Builder()
                .setClient(client)
                .setEndpoint(endpoint)
                .setRequestInterceptor(new TokenInterceptor(context))
                .setConverter(new GsonConverter(gson))
                .setErrorHandler(errorHandler)
                .setLogLevel(logLevel)
                .setLog(s -> LogWrapper.d(s))
                .build();
    }
}
