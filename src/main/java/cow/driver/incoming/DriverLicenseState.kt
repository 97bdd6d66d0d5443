/*
 * Enumerates three license states, the first being UNDEFINED.
 */
package cow.driver.incoming

import androidx.annotation.Keep

@Keep enum class DriverLicenseState {
    UNDEFINED,
    NOTAPPROVED,
    VALIDATED
}
