/*
 * Adapts the Baidu web API client to the geocoder interface by turning its responses into search
 * results, address strings and walking routes. Each public method calls one API endpoint and maps
 * the emitted response in an Rx map step. A null or empty suggestion list becomes an empty list. A
 * nonzero status or missing result becomes an empty address, or a null route. Route step paths are
 * parsed from "lng,lat;lng,lat" text and joined into one polyline.
 */
package com.prironia.geocoder.baidu;

import com.prironia.geocoder.baidu.pojo.BaiduGeocodingDto;
import com.prironia.geocoder.baidu.pojo.BaiduRouteDtos;
import com.prironia.geocoder.base.AnyGeocoder;
import com.prironia.geocoder.base.LatLng;
import com.prironia.geocoder.base.Route;
import com.prironia.geocoder.base.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;

public class BaiduGeocoder implements AnyGeocoder {

    /**
     * Retrofit-backed client; every request goes through it and nothing else is kept between
     * calls.
     */
    private final BaiduGeocodingApi api;

    public BaiduGeocoder(final BaiduGeocodingApi api) {
        this.api = api;
    }

    @Override
    public Observable<List<SearchResult>> getSearchResults(final String searchTerm) {
        return api.getSuggestions(searchTerm)
                .map(response -> {
                    final List<BaiduGeocodingDto> result = response.result;
                    // The status code is not checked here; only a null or empty result list
                    // short-circuits to an empty list.
                    return result == null || result.isEmpty() ? Collections.emptyList()
                            : convertResultsToSearchResultObjects(result, searchTerm);
                });
    }

    @Override
    public Observable<String> getAddress(final double latitude, final double longitude) {
        final String latLngParameter = LatLng.getFormattedLatLngParameter(new LatLng(latitude, longitude));

        // Only status 0 with a non-null result counts as success; any other case emits an empty
        // string instead of an error.
        return api.getAddress(latLngParameter)
                .map(response -> response.status == 0 && response.result != null ? response.result.formattedAddress : "");
    }

    @Override
    public Observable<Route> getRoute(final LatLng origin, final LatLng destination) {
        return api.getRoute(
                LatLng.getFormattedLatLngParameter(origin),
                LatLng.getFormattedLatLngParameter(destination),
                "walking").map(response -> {
                    if (response.status == 0 && response.result != null && response.result.routes != null
                            && !response.result.routes.isEmpty()) {
                        // Only the first route of the response is used.
                        final BaiduRouteDtos.BaiduRouteDtosWrapper bestRoute = response.result.routes.get(0);
                        // Duration is converted from seconds to milliseconds and narrowed to int,
                        // so 90 s becomes 90000.
                        return new Route(bestRoute.distanceMeters,
                                (int) TimeUnit.SECONDS.toMillis(bestRoute.durationSeconds),
                                convertBaiduPathsToRoutePolyline(bestRoute.steps));
                    }

                    // With no usable route the map step emits null rather than an error.
                    return null;
                });
    }

    private List<LatLng> convertBaiduPathsToRoutePolyline(final List<BaiduRouteDtos.BaiduRouteDto> routeSteps) {
        final List<LatLng> polyline = new ArrayList<>();
        // Steps are concatenated in response order, so the polyline follows the route from first
        // step to last.
        for (BaiduRouteDtos.BaiduRouteDto routeStep : routeSteps) {
            polyline.addAll(decodeBaiduRoutePath(routeStep.path));
        }

        return Collections.unmodifiableList(polyline);
    }

    private List<LatLng> decodeBaiduRoutePath(final String path) {
        final List<LatLng> result = new ArrayList<>();
        // String.split drops trailing empty strings, so a path ending in ";" adds no extra point.
        final String[] pairs = path.split(";");
        for (String pair : pairs) {
            final String[] latAndLng = pair.split(",");
            // Each pair is longitude first, so "116.4,39.9" yields latitude 39.9 and longitude
            // 116.4.
            result.add(new LatLng(Double.parseDouble(latAndLng[1]), Double.parseDouble(latAndLng[0])));
        }

        return result;
    }

    private List<SearchResult> convertResultsToSearchResultObjects(final List<BaiduGeocodingDto> searchResults,
                                                                   final String searchTerm) {
        List<SearchResult> results = new ArrayList<>(searchResults.size());
        for (BaiduGeocodingDto dto : searchResults) {
            // Entries without coordinates are dropped, so the list can be shorter than the
            // response.
            if (dto.location != null) { // entries without coordinates are skipped
                results.add(convert(dto, searchTerm));
            }
        }

        return results;
    }

    //Removes the district and city names from the place name
    private String trimLocationNameToHaveNoAddress(final BaiduGeocodingDto dto) {
        String locationName = dto.name;
        // Every occurrence is removed, and district and city must be non-null. With name
        // "CityDistrictPark", district "District" and city "City", the district pass gives
        // "CityPark" and the city pass gives "Park".
        if (!dto.district.isEmpty() && locationName.contains(dto.district)) {
            locationName = locationName.replace(dto.district, "");
        }

        if (!dto.city.isEmpty() && locationName.contains(dto.city)) {
            locationName = locationName.replace(dto.city, "");
        }

        return locationName;
    }

    private SearchResult convert(final BaiduGeocodingDto dto, final String searchTerm) {
        // The subtitle joins district and city with no separator, and Baidu results are never
        // marked favorite.
        return new SearchResult(trimLocationNameToHaveNoAddress(dto),
                dto.district + dto.city,
                dto.location.latitude,
                dto.location.longitude,
                false,
                searchTerm);
    }
}
