/*
 * Declares Retrofit endpoints for static server files: the legal notice HTML, delivered through a
 * callback, and JSON lists of refuel card statuses and support contacts, returned as Observables.
 */
package com.prironia.communication.api.staticfiles;

import com.prironia.model.RefuelCardStatus;
import com.prironia.model.SupportContact;

import java.util.List;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.GET;

import rx.Observable;

public interface StaticFilesApi {

    @GET("/impressum/imprint.html")
    void getLegalNotice(Callback<Response> callback);

    @GET("/countryFuelInformation.json")
    Observable<List<RefuelCardStatus>> getRefuelStatus();

    @GET("/contact.json")
    Observable<List<SupportContact>> getZenreRex();
}
