package provider.daltemex.data

import com.google.android.gms.maps.model.LatLng
import model.Daltemex

/**
 * Tags are always empty here, and locationId from the payload is not carried over.
 */
internal fun List<DaltemexDto>.toParkspots()=
    map {
        Daltemex(
            uuid = it.uuid,
            identifier = it.name,
            latLng = LatLng(it.latitude, it.longitude),
            capacity = it.capacity,
            parkedVehicleCount = it.parkedVehicleCount,
            chargingStation = it.chargingStation,
            tags = emptyList()
        )
    }
