/*
 * Wraps the geocoding API for three lookups: turning a coordinate into an address, finding a route
 * between two points, and searching addresses by text. Address and search responses go through a
 * RetryPolicy built with the injected retryScheduler. Its mapper turns the DTO wrapper into app
 * models through the shared convert helper. Routes do not use RetryPolicy. They are filtered on
 * status and mapped to a GeocoderRoute with decoded points.
 */
package com.prironia.geocoder.google

import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.i40.v
import sysalio.velbetia.sdk.retry.RetryPolicy

import com.prironia.geocoder.AddressParts
import com.prironia.geocoder.GeocoderRoute
import com.prironia.geocoder.LatLng
import com.prironia.geocoder.PolyUtil
import com.prironia.geocoder.SearchResult
import com.prironia.geocoder.google.pojo.GoogleGeocodingDto
import com.prironia.request.google.Status
import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional

import java.util.Locale
import java.util.concurrent.TimeUnit

class GoogleGeocoderClient(
  private val api: GoogleGeocodingApi,
  private val retryScheduler: u
) {

  /**
   * Only the first result is converted. A null or empty result list gives Optional.empty(), the
   * same value passed to RetryPolicy as errorValue.
   */
  fun getAddress(latitude: Double, longitude: Double) =
    api.getAddress(LatLng(latitude, longitude).toLatLngString())
      .f(

        RetryPolicy(
          errorValue = Optional.empty(),
          retryScheduler = retryScheduler,
          mapper =
            {
              val value = it.results
                ?.takeIf { it.isNotEmpty() }
                ?.get(0)
              return@RetryPolicy value?.let {
                // The formatted address is passed as the search term, so this SearchResult's
                // searchTerm equals its own address.
                convert(
                  value,
                  value.formattedAddress
                ).toOptional()
              }
                ?: Optional.empty()
            }
        )
      )

  fun getRoute(
    origin: LatLng,
    destination: LatLng
  ) =
    api.getRoute(
      origin = origin.toLatLngString(),
      destination = destination.toLatLngString(),
      mode = GoogleGeocodingApi.GOOGLE_ROUTE_MODE
    ).u {
      // Accepts only OK responses that carry at least one route. The mapping below reads the first
      // route and that route's first leg.
      it.status == Status.OK && !it.routes.isNullOrEmpty()
    }.z {
      val route = requireNotNull(it.routes)[0]
      val leg = route.legs[0]
      GeocoderRoute(
        distanceMeters = leg.distanceMeters.value,
        durationSeconds = TimeUnit.SECONDS.toMinutes(leg.durationSeconds.value.toLong()),
        points = PolyUtil.decode(route.overviewPolyline.points)
      )
    }

  fun getSearchResults(query: String): v<List<SearchResult>> {
    // The same default locale both lowercases the query and is sent as the language parameter.
    val locale = Locale.getDefault()
    return api.getSuggestions(
      address = query.toLowerCase(locale),
      locale = locale
    ).f(
      RetryPolicy(
        errorValue = emptyList(),
        retryScheduler = retryScheduler,
        mapper = { response ->
          response.results
            ?.let { convertResultsToSearchResultObjects(it, query) }
            ?: emptyList()
        }
      )
    )
  }

  /**
   * Every converted result keeps the user's original query as its searchTerm.
   */
  private fun convertResultsToSearchResultObjects(
    result: List<GoogleGeocodingDto>,
    addressQuery: String
  ) = result.map {
    convert(it, addressQuery)
  }

  private fun convert(
    result: GoogleGeocodingDto,
    addressQuery: String
  ): SearchResult {
    // A limit of 2 splits only at the first comma. For example, "Main St 5, Springfield, USA"
    // gives name "Main St 5" and description "Springfield, USA".
    val parts = if (result.formattedAddress.contains(",")) {
      result.formattedAddress.split(
        delimiters = *arrayOf(","),
        limit = 2
      ).toTypedArray()
    } else arrayOf(result.formattedAddress, "") // no comma: whole address as name, empty description

    // Trimming removes the space left after the comma, so the description in the example reads
    // "Springfield, USA" and not " Springfield, USA".
    val name = parts[0].trim()
    val description = parts[1].trim()
    val address = result.formattedAddress
    val latitude = result.geometry.lat()
    val longitude = result.geometry.lng()
    val addressParts = AddressParts(
      cityTown = result.city(),
      street = result.streetName(),
      streetNumber = result.streetNumber()
    )

    // Results built here are never favorites, so isFavorite is always false.
    return SearchResult(
      name = name,
      description = description,
      address = address,
      addressParts = addressParts,
      isFavorite = false,
      latitude = latitude,
      longitude = longitude,
      searchTerm = addressQuery
    )
  }
}
