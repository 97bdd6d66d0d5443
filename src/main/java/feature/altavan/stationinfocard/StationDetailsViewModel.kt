package feature.altavan.stationinfocard

import com.google.android.gms.maps.model.LatLng
import com.jakewharton.rxrelay3.b_2
import di.Injectable
import fa.o_2
import location.countries.Country
import provider.stations.data.RentalStation
import app.rental.di2.RentalStationRepository

@Injectable
class StationDetailsViewModel(
    private val rentalStationsApiClient: RentalStationRepository
) {

    /**
     * Each submission carries the station id, location id and country together so the mapped state
     * can use all three.
     */
    private val relay = b_2.l2<Triple<String, Long, Country>>()

    /** Emits changes to the state of the station card. */
    val states: o_2<StationInfoCardState> = relay
        .E1 { (stationId, locationId, country) ->
            rentalStationsApiClient.getStation(stationId).F { station ->
                StationInfoCardState(
                    station = RentalStation(
                        id = station.id,
                        displayName = station.properties.name,
                        addressText = station.properties.location,
                        locationDetails = station.properties.details,
                        location = station.properties.address,
                        // coordinates are ordered longitude, latitude
                        latLng = LatLng(
                            station.geometry.coordinates[1],
                            station.geometry.coordinates[0]
                        ),
                        imeiOfLockedBike = locationId,
                        companyId = station.properties.companyId,
                        country = country
                    )
                )
            }
        }

    /**
     * Each call triggers a new repository lookup; submitting the same triple again fetches again.
     */
    fun submitStation(stationId: String, locationId: Long, country: Country) {
        relay.accept(Triple(stationId, locationId, country))
    }
}
