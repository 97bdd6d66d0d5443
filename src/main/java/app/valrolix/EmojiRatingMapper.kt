/*
 * Maps each EmojiRating to its integer score: NONE 0, DIRTY 1, NEUTRAL 3, CLEAN 5.
 */
package app.valrolix

import cleanliness.ui.report.EmojiRating

internal fun EmojiRating.toScore(): Int {
    return when (this) {
        EmojiRating.NONE -> 0
        EmojiRating.DIRTY -> 1
        EmojiRating.NEUTRAL -> 3
        EmojiRating.CLEAN -> 5
    }
}
