/*
 * Wraps a list of strings as one photo-upload data object.
 */
package com.prironia.trip.damages.photoUpload.data

import androidx.annotation.Keep

@Keep
data class ConvertedPhotosUpload(
    val list: List<String>
)
