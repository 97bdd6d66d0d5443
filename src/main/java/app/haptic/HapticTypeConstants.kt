/*
 * Holds the two haptic type values, each passed unchanged through normalize.
 */
package app.haptic

object HapticTypeConstants {

    val primaryType: Int = HapticFeedbackTypes.normalize(0)

    val secondaryType: Int = HapticFeedbackTypes.normalize(9)
}
