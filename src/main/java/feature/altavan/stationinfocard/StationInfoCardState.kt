package feature.altavan.stationinfocard

import provider.stations.data.RentalStation

/**
 * The current state of a [StationDetailsCardComponentView].
 *
 * @param station station information
 */
data class StationInfoCardState(val station: RentalStation)
