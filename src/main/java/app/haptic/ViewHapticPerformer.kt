package app.haptic

import android.view.View

/**
 * An implementation of the [HapticFeedbackPerformer] that uses a view to perform haptic feedback.
 * This simply maps known types to the actual platform implemented ones.
 */
class ViewHapticPerformer(private val view: View) : HapticFeedbackPerformer {

    /**
     * Values matching neither known type produce no feedback.
     */
    override fun perform(hapticFeedbackType: Int) {
        when {
            // Maps the known types to the platform's haptic feedback constants.
            HapticFeedbackTypes.isSameType(hapticFeedbackType, HapticFeedbackTypes.instance.primaryType) ->
                view.performHapticFeedback(0)
            // Checked after primaryType, so it is reached only when the value differs from
            // primaryType.
            HapticFeedbackTypes.isSameType(hapticFeedbackType, HapticFeedbackTypes.instance.secondaryType) ->
                view.performHapticFeedback(9)
        }
    }
}
