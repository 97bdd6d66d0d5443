/*
 * Defines the event payloads for upload as one sealed hierarchy, so Moshi's sealed generator can
 * serialize each event with a "type" label key. Each subtype carries a tag annotation holding its
 * class name.
 */
package analytics.bat

import androidx.annotation.Keep
import annotations.OfferTypeTag
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.JsonClass
import serialization.annotation.NullFallback

@NullFallback
@JsonClass(generateAdapter = true, generator = "sealed:type")
sealed class BatmanDto {
    @Keep
    @OfferTypeTag("BatmanForLocationDto")
    data class BatmanForLocationDto(
        val deviceId: String,
        val sessionId: String,
        val timestamp: Int,
        val locationId: Int?,
        val attributes: Map<String,String> = EventAttributesBuilder().attributes,
        val coordinates: LatLng?,
        val platform: String = "ANDROID",
        val name: String
    ): BatmanDto()

    @Keep
    @OfferTypeTag("BatmanCopyDto")
    data class BatmanCopyDto(
        val deviceId: String,
        val sessionId: String,
        val timestamp: Int,
        val attributes: Map<String,String> = EventAttributesBuilder().attributes,
        val platform: String = "ANDROID",
        val name: String
    ): BatmanDto()

    /**
     * Unlike the other subtypes, its keys are snake_case and it has no platform or attributes
     * field.
     */
    @Keep
    @OfferTypeTag("BatmanForCustomerDto")
    data class BatmanForCustomerDto(
        val name: String,
        val customer_uuid: String,
        val device_uuid: String,
        val timestamp: Int
    ): BatmanDto()

    /**
     * Here attributes has no default, so every caller must pass the map explicitly.
     */
    @Keep
    @OfferTypeTag("BatmanForDrunkDrivingDto")
    data class BatmanForDrunkDrivingDto(
        val name: String,
        val platform: String = "ANDROID",
        val sessionId: String,
        val timestamp: Int,
        val deviceId: String,
        val attributes: Map<String,String>
    ): BatmanDto()
}
