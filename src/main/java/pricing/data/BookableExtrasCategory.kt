/*
 * Base type for categories of bookable extras, which Moshi serializes as a sealed hierarchy. Each
 * subtype lists its available and selected extras and returns a new category from selectExtras.
 */
package pricing.data

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import serialization.annotation.NullFallback

@JsonClass(
    generateAdapter = true,
    generator = "sealed:type"
)
@NullFallback
@Keep
sealed class BookableExtrasCategory : Parcelable {
    abstract val bookableExtras: List<BookableExtra>
    abstract val selectedExtras: List<BookableExtra>

    /**
     * Because this is lazy, the ids are computed once, on first use, after the subclass has set
     * bookableExtras rather than during base construction.
     */
    protected val bookableExtrasIds by lazy { bookableExtras.map(BookableExtra::id) }

    abstract fun selectExtras(selectedIds: Set<Int>): BookableExtrasCategory
}
