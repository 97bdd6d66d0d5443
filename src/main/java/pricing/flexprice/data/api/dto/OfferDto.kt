/*
 * Holds one offer decoded from JSON by Moshi: name, descriptions, prices, currency, and optional
 * start price, zone fees, payment profile ids, options and preauthorization data. Two fields use
 * different JSON key names.
 */
package pricing.flexprice.data.api.dto

import androidx.annotation.Keep
import com.squareup.moshi.Json
import java.util.Currency

@Keep
data class OfferDto(
    val id: String,

    val name: String,

    @Json(name = "label")
    val localOfferLabel: String?,

    val description: String,
    val legalDescription: String,
    val price: Double,
    val preauthValue: Double?,
    val packageDuration: Int?,
    val pricePerMinute: Double,
    val currency: Currency,
    val startPrice: StartPriceDto?,
    val zoneFees: List<ZoneFeesDto>?,
    val acceptedPaymentProfileIds: List<String>?,
    val additionalOptions: List<AdditionalOptionDto>?,
    val offerConfigId: Int = 0,
    val overrideUuid: String? = null,

    @Json(name = "preauthorization")
    val preaAuthorization: OfferPreAuthorizationDto? = null
)
