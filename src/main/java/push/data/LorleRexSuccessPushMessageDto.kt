/*
 * Holds a push payload for a fueling transaction: localization keys, a sound string and an
 * optional topic.
 */
package push.data

import androidx.annotation.Keep

@Keep
data class LorleRexSuccessPushMessageDto(
    val fuelingTransactionId: String,
    val messageLocalizedKey: String,
    val sound: String,
    val titleLocalizedKey: String,
    val topic: String?
)
