/*
 * Defines integer priority levels from 0 to 31, plus a way to move any level into a highlighted
 * band above all of them.
 */
package com.prironia.model

import androidx.annotation.Keep

@Keep
object Priority {

    private const val HIGHLIGHT_FACTOR = 35

    const val ZERO = 0
    const val LEVEL_1 = 1
    const val LEVEL_2 = 2
    const val LEVEL_3 = 3
    const val LEVEL_4 = 4
    const val LEVEL_5 = 5
    const val LEVEL_6 = 6
    const val LEVEL_7 = 7
    const val LEVEL_8 = 8
    const val LEVEL_9 = 9
    const val LEVEL_10 = 10
    const val LEVEL_11 = 11
    const val LEVEL_12 = 12
    const val LEVEL_13 = 13
    const val LEVEL_14 = 14
    const val LEVEL_15 = 15
    const val LEVEL_16 = 16
    const val LEVEL_17 = 17
    const val LEVEL_18 = 18
    const val LEVEL_19 = 19
    const val LEVEL_20 = 20
    const val LEVEL_21 = 21
    const val LEVEL_22 = 22
    const val LEVEL_23 = 23
    const val LEVEL_24 = 24
    const val LEVEL_25 = 25
    const val LEVEL_26 = 26
    const val LEVEL_27 = 27
    const val LEVEL_28 = 28
    const val LEVEL_29 = 29
    const val LEVEL_30 = 30
    const val LEVEL_31 = 31

    /**
     * Adds 35, which is more than LEVEL_31. For example, LEVEL_2 becomes 37, and a highlighted
     * level in 0..31 ends up above every plain level.
     */
    fun highlighted(priority: Int) = priority + HIGHLIGHT_FACTOR
}
