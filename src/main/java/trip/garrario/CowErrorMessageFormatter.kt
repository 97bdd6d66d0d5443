package trip.garrario

import android.content.Context
import cow.CowError
import cow.messages.CowErrorMessages

/**
 * Converts CoW error into a message string.
 */
class CowErrorMessageFormatter(private val context: Context) {

    /**
     * May return null when no message exists for the error.
     */
    fun formatError(cowError: CowError, shortMessage: Boolean): String? =
            CowErrorMessages.toErrorMessage(context, cowError, shortMessage)

}
