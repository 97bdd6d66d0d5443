/*
 * Stored gas station record with optional Shell or Q8 data. @Keep stops code shrinkers from
 * removing or renaming the class.
 */
package provider.gasStation.data

import androidx.annotation.Keep

@Keep
data class StoredGasStation(
    val id: String,
    val latitude: Double,
    val longitude: Double,
    val name: String,
    val locationName: String?,
    val fetchedAt: Long,
    val welroNiaType: String,
    val shellWelroNiaData: ShellWelroNiaData?,
    val q8WelroNiaData: Q8WelroNiaData?
)
