/*
 * Models what a station view shows: loading, hidden, error, or Show with the station's details.
 */
package app.charging

import com.google.android.gms.maps.model.LatLng

sealed class StationState {
    /**
     * Show is the only state with data, and howToChargeUrl may be null.
     */
    data class Show(
        val stationName: String,
        val stationAddress: String,
        val noOfAvailablePorts: Int,
        val city: String,
        val coordinates: LatLng,
        val howToChargeUrl: String?,
    ) : StationState()

    data object Loading : StationState()

    data object Hidden : StationState()

    data object Error : StationState()
}
