/*
 * Holds one Q8 station identifier, and toString prints it under the label Q8StationData.
 */
package provider.gasStation.data

data class Q8WelroNiaData(
    val q8_stationId: String
) {
    override fun toString(): String = "Q8StationData(q8_stationId=$q8_stationId)"
}
