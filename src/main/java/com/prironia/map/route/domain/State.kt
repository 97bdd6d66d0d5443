/*
 * Lists vehicle target states; only RESERVED triggers a geocoder route.
 */
package com.prironia.map.route.domain

import androidx.annotation.Keep

@Keep
enum class State {
    IDLE, RESERVED, RENTED
}
