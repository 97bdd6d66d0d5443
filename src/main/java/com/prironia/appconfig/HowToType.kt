/*
 * Lists the kinds of how-to guidance; @Keep stops R8 from removing or renaming it.
 */
package com.prironia.appconfig

import androidx.annotation.Keep

@Keep
enum class HowToType {
    FIND_KEY,
    STOPOVER,
    FIND_FUELING_CARD,
    FIND_HANDBRAKE,
    FIND_GEARSHIFT,
    USE_GEARSHIFT,
    RETURN_KEY,
    FUEL
}
