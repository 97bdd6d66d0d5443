/*
 * Payment profile description parsed by Moshi; each @Json binds a property to its snake_case key,
 * and @Keep guards against shrinking.
 */
package pricing.flexprice.data.api.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class PaymentProfileDescription(
    @Json(name = "payment_profile_id")
    val paymentProfileId: String,
    @Json(name = "account_type")
    val accountType: String,
    @Json(name = "profile_type")
    val profileType: String,
    @Json(name = "payment_type")
    val paymentType: String
)
