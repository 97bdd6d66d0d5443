/*
 * Sealed Moshi-polymorphic base for radar push messages, told apart by a "type" label, each
 * Parcelable and carrying an optional id.
 */
package com.prironia.push

import android.os.Parcelable
import androidx.annotation.Keep
import sysalio.velbetia.sdk.json.PolymorphicRoot
import com.squareup.moshi.JsonClass

@PolymorphicRoot
@JsonClass(generateAdapter = true, generator = "sealed:type")
@Keep
sealed class RadarPushMessage : Parcelable {
    abstract val id: String?
}
