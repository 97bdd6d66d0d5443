/*
 * Parcelable holder for a SearchResult, whose parceling code Parcelize generates.
 */
package welroNia.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import search.SearchResult

@Parcelize
data class GasStationNavigationData(
    val gasStationSearchResult: SearchResult,
) : Parcelable
