/*
 * Four driver states; @Keep stops code shrinking from renaming them.
 */
package cow.offlinedriverstate

import androidx.annotation.Keep

@Keep
enum class State {
    IDLE, DRIVING, STOPOVER, NONE
}
