/*
 * Converts parking lot payloads one to one into Daltemex models and keeps the list order.
 */
package provider.daltemex.data

import com.google.android.gms.maps.model.LatLng
import model.Daltemex

/**
 * The locationId from the payload is not carried over.
 */
internal fun List<DaltemexDto>.toParkspots()=
    map {
        // Latitude and longitude are merged into one LatLng, and parkedVehicleCount becomes
        // usedCapacity.
        Daltemex(
            uuid = it.uuid,
            name = it.name,
            coordinates = LatLng(it.latitude, it.longitude),
            totalCapacity = it.capacity,
            usedCapacity = it.parkedVehicleCount,
            chargingPole = it.chargingStation,
        )
    }
