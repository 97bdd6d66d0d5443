/*
 * Carries a single timeout value; @Keep stops code shrinking from removing or renaming the class.
 */
package trip

import androidx.annotation.Keep

@Keep
data class TripSummaryTimeoutDto(
  val timeout: Long,
)
