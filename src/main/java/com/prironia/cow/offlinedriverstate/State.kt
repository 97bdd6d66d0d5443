/*
 * Named driver states; @Keep stops code shrinking from removing or renaming them.
 */
package com.prironia.cow.offlinedriverstate

import androidx.annotation.Keep

@Keep
enum class State {
    IDLE, DRIVING, STOPOVER, NONE
}
