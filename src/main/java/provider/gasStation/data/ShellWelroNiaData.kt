/*
 * Holds Shell station and country identifiers, and toString labels them ShellStationData instead
 * of using the class name.
 */
package provider.gasStation.data

data class ShellWelroNiaData(
    val shell_stationId: String,
    val shell_countryId: String
) {
    override fun toString(): String =
        "ShellStationData(shell_stationId=$shell_stationId, shell_countryId=$shell_countryId)"
}
