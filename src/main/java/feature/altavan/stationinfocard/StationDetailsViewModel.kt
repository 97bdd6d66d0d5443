/*
 * Turns station requests into card states: submitStation pushes a stationId, locationId and
 * country triple into a relay, and states maps each triple to a repository getStation call whose
 * result becomes a RentalStation. Coordinates are read longitude first, so [13.4, 52.5] becomes
 * LatLng(52.5, 13.4).
 */
package feature.altavan.stationinfocard

import com.google.android.gms.maps.model.LatLng
import com.jakewharton.rxrelay3.BehaviorRelay
import scopes.Injectable
import io.reactivex.rxjava3.core.Observable
import location.countries.Country
import provider.stations.data.RentalStation
import app.rental.di2.RentalStationRepository

@Injectable
class StationDetailsViewModel(
    private val rentalStationsApiClient: RentalStationRepository
) {

    /**
     * BehaviorRelay replays the latest request to each new subscriber; states is not shared, so
     * each subscriber runs its own getStation call, and switchMapSingle disposes a pending lookup
     * once a newer request arrives.
     */
    private val relay = BehaviorRelay.create<Triple<String, Long, Country>>()

    /** Emits changes to the state of the station card. */
    val states: Observable<StationInfoCardState> = relay
        .switchMapSingle { (stationId, locationId, country) ->
            rentalStationsApiClient.getStation(stationId).map { station ->
                StationInfoCardState(
                    station = RentalStation(
                        id = station.id,
                        name = station.properties.name,
                        address = station.properties.address,
                        locationDetails = station.properties.details,
                        location = station.properties.location,
                        // coordinates are ordered longitude, latitude
                        latLng = LatLng(
                            station.geometry.coordinates[1],
                            station.geometry.coordinates[0]
                        ),
                        locationId = locationId,
                        companyId = station.properties.companyId,
                        country = country
                    )
                )
            }
        }

    /**
     * locationId and country are not sent to the repository; they are only copied into the
     * resulting RentalStation.
     */
    fun submitStation(stationId: String, locationId: Long, country: Country) {
        relay.accept(Triple(stationId, locationId, country))
    }
}
