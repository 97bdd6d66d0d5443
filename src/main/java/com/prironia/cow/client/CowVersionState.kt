/*
 * Version status values, kept by @Keep from code shrinking.
 */
package com.prironia.cow.client

import androidx.annotation.Keep

@Keep
enum class CowVersionState {
    UNKNOWN, UPTODATE, UPDATE_NECESSARY, UPDATE_RECOMMENDED
}
