/*
 * Declares a Retrofit GET endpoint that returns, as an Observable, the home-zone pricing zones of
 * a city given its numeric id.
 */
package com.prironia.communication.api.polygon;

import com.prironia.communication.api.polygon.dto.ZoneResponse;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

public interface PolygonApi {

    //excludeFields: leave these fields out of the response
    @GET("/configurator/city/{locationId}/zones/homezone_pricing?excludeFields=options.zoneDemandDefinition,options.conditions")
    Observable<ZoneResponse> getSpecialHomeArea(@Path("locationId") long cityId);
}
