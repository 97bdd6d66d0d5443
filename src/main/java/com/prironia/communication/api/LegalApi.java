/*
 * Fetches the imprint page through Retrofit and delivers the raw Response instead of a parsed
 * model.
 */
package com.prironia.communication.api;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.GET;

public interface LegalApi {

    @GET("/impressum/imprint.html")
    void getLegalNotice(Callback<Response> callback);
}
