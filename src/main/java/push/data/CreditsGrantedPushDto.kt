package push.data

import androidx.annotation.Keep

/**
 * Push payload for granted credits.
 */
@Keep
data class CreditsGrantedPushDto(
    val titleLocalizedKey: String,
    val messageLocalizedKey: String,
    val totalValue: String?,
    val currency: String?,
    val validFrom: String?
)
