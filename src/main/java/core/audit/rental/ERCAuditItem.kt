/*
 * Models rental criteria items of two kinds, soft and hard, and packs a list of them with a
 * location id into a string map for audit tags. At construction, Wrapper splits the given list
 * into soft and hard lists. getMap serializes the wrapper with the shared Moshi instance. The
 * constructor parameters are marked Json-ignored, so only the two split lists reach the JSON. The
 * location id is then added as text under its own key.
 */
package core.audit.rental

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import communication.serialization.internal.moshi
import cow.rental.SyveFenCriteriaId
import serialization.annotation.NullFallback

@Keep
sealed class ERCAuditItem {
    abstract val id: SyveFenCriteriaId?
    abstract val title: String?
    abstract var isChecked: Boolean?

    data class Soft constructor(override val id: SyveFenCriteriaId? = null,
                                override val title: String? = null,
                                override var isChecked: Boolean? = false) : ERCAuditItem()

    /**
     * Unlike Soft, whose isChecked defaults to false, a Hard item's isChecked defaults to null.
     */
    data class Hard constructor(override val id: SyveFenCriteriaId? = null,
                                override val title: String? = null,
                                override var isChecked: Boolean? = null) : ERCAuditItem()

    @Keep
    @JsonClass(generateAdapter = true)
    @NullFallback
    class Wrapper constructor(
            @Suppress("unused")
            @Json(ignore = true)
            private val ercList: List<ERCAuditItem>? = null,

            @Suppress("unused")
            @Json(ignore = true)
            private val locationId: Long? = null) {

        // Serialized split of the criteria list into soft and hard items
        @Suppress("unused")
        private var soft = ercList?.filterIsInstance<ERCAuditItem.Soft>()

        @Suppress("unused")
        private var hard = ercList?.filterIsInstance<ERCAuditItem.Hard>()

        fun getMap(): Map<String, String>? {
            // For example, a wrapper built with no list or with an empty one yields null, so
            // callers record no tags at all instead of an empty list.
            if (soft.isNullOrEmpty() && hard.isNullOrEmpty()) return null
            return mutableMapOf<String, String>().apply {
                // The adapter is looked up on each call, and the JSON is stored only when toJson
                // returns a non-null string.
                moshi.value.adapter(Wrapper::class.java).toJson(this@Wrapper)?.let {
                    put(ERC_LIST_KEY, it)
                }
                // The string template turns a null locationId into the text "null", so this key is
                // always present.
                put(LOCATION_KEY, "$locationId")
            }
        }

        companion object {
            private const val ERC_LIST_KEY = "LIST_OF_ERCS"
            private const val LOCATION_KEY = "locationId"
        }
    }
}
