/*
 * Maps a payment with Moshi, reading the id from the JSON key paymentUuid.
 */
package payment.data.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class PaymentDto(
        @Json(name = "paymentUuid")
        val paymentUUID: String,
        val type: PaymentType?,
        val number: String?
)
