/*
 * Cleanliness ratings a report can hold; NONE means nothing is chosen.
 */
package cleanliness.ui.report

enum class EmojiRating {
    NONE, DIRTY, NEUTRAL, CLEAN
}
