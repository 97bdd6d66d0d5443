/*
 * Lists three states. @Keep stops code shrinkers from removing or renaming them.
 */
package map.route.domain

import androidx.annotation.Keep

@Keep
enum class State {
    IDLE,
    RESERVED,
    RENTED
}
