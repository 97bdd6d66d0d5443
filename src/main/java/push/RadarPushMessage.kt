/*
 * Sealed, Parcelable base for radar push payloads; a generated Moshi adapter picks the subtype by
 * its "type" label.
 */
package push

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import serialization.annotation.NullFallback

@Keep
@JsonClass(generateAdapter = true, generator = "sealed:type")
@NullFallback
sealed class RadarPushMessage : Parcelable {

    abstract val id: String?
}
