/*
 * Enumerates four origin kinds: list, deeplink, reservation and radar.
 */
package model

import androidx.annotation.Keep

@Keep
enum class Origin {
    LIST,
    DEEPLINK,
    RESERVATION,
    RADAR
}
