/*
 * Sealed root for offer types that Moshi decodes through a generated adapter.
 */
package pricing.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import serialization.annotation.NullFallback

@NullFallback
@JsonClass(generator = "sealed:type", generateAdapter = true)
@Keep
sealed class OfferType
