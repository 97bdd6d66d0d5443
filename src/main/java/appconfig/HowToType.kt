/*
 * Kinds of how-to entry; @Keep protects the constants from code shrinking.
 */
package appconfig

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
    FUEL,
    CHARGE;
}
