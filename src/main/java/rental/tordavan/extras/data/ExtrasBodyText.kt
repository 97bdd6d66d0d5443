/*
 * Defines three Parcelable kinds of body text for an extra: plain, checked and crossed-out. Each
 * is a one-string data class, and Parcelize generates its Parcelable code.
 */
package rental.tordavan.extras.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize
import serialization.annotation.NullFallback
import annotations.OfferTypeTag

/**
 * Moshi generates the adapter with the "sealed:type" generator, so a type label in the JSON picks
 * which subtype is read.
 */
@JsonClass(generateAdapter = true, generator = "sealed:type")
@Keep
@NullFallback
sealed interface ExtrasBodyText : Parcelable {
    @Parcelize
    @Keep
    @OfferTypeTag("NoSpecialChars")
    data class NoSpecialChars(val simpleText: String) : ExtrasBodyText

    @Parcelize
    @Keep
    @OfferTypeTag("CheckedText")
    data class CheckedText(val checkedText: String) : ExtrasBodyText

    @Parcelize
    @Keep
    @OfferTypeTag("CrossedText")
    data class CrossedText(val strikethroughText: String) : ExtrasBodyText
}
