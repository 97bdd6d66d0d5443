package app.haptic

/**
 * Interface for playing haptic feedback.
 */
interface HapticFeedbackPerformer {

    /**
     * Takes a value from HapticFeedbackTypes.instance; other values may be ignored.
     */
    fun perform(hapticFeedbackType: Int)
}
