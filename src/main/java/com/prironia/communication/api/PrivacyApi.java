/*
 * Sends a HEAD request for a country-specific privacy page, so callers can learn whether it exists
 * without downloading it.
 */
package com.prironia.communication.api;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.HEAD;
import retrofit.http.Path;

public interface PrivacyApi {

    @HEAD("/privacy/privacy_{country}.html")
    void checkPrivacyExisting(@Path("country") String country, Callback<Response> callback);
}
