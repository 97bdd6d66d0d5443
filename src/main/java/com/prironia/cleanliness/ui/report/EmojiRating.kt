/*
 * Choices shown by the emoji picker; NONE leaves every emoji unhighlighted.
 */
package com.prironia.cleanliness.ui.report

enum class EmojiRating {
    NONE,
    DIRTY,
    NEUTRAL,
    CLEAN
}
