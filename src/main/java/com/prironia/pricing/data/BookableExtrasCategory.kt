/*
 * Base for parcelable categories of bookable extras, serialized by Moshi with a sealed type
 * adapter; selectExtras returns a category for the given ids.
 */
package com.prironia.pricing.data

import android.os.Parcelable
import androidx.annotation.Keep
import sysalio.velbetia.sdk.na.b
import com.squareup.moshi.JsonClass

@b
@JsonClass(generateAdapter = true, generator = "sealed:type")
@Keep
sealed class BookableExtrasCategory : Parcelable {
    abstract val bookableExtras: List<BookableExtra>
    abstract val selectedExtras: List<BookableExtra>
    /**
     * Computed once, on first access.
     */
    protected val bookableExtrasIds by lazy { bookableExtras.map { it.id } }
    abstract fun selectExtras(selectedIds: Set<Int>): BookableExtrasCategory
}
