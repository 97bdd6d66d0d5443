/*
 * A sealed base for special zone fees that gives every variant a name, a description and optional
 * legal text. Moshi generates its adapter with the sealed "type" generator.
 */
package pricing.data

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import serialization.annotation.NullFallback

@JsonClass(generateAdapter = true, generator = "sealed:type")
@NullFallback
@Keep sealed class SpecialZoneFee {
    abstract val name: String
    abstract val description: String
    abstract val legalDescription: String?
}
