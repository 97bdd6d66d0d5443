/*
 * Moshi factory that matches Kotlin objects whose @JsonClass generator is "object" and returns a
 * SingletonJsonAdapter bound to that object's instance and its OfferTypeTag value. Types that fail
 * these checks get null, so other factories can handle them. A matched object that lacks the tag
 * or has a mutable property makes create throw IllegalArgumentException.
 */
package serialization.adapters.classes

import annotations.OfferTypeTag
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import kotlin.reflect.KMutableProperty

/**
 * Creates adapters for Kotlin objects annotated with `@JsonClass(generator = "object")`,
 * identified in JSON by the value of their type tag annotation.
 */
internal object SingletonAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation?>, moshi: Moshi): JsonAdapter<*>? {
        // Any qualifier annotation means a differently qualified adapter was requested.
        if (annotations.isNotEmpty())
            return null

        val clazz = Types.getRawType(type).kotlin

        val jsonClass = clazz.java.getAnnotation(JsonClass::class.java) ?: return null

        if (jsonClass.generator != "object")
            return null

        val instance = clazz.objectInstance ?: throw IllegalArgumentException("Non-object can't use \"object\" generator!")

        val objectName =
            clazz.annotations.filterIsInstance<OfferTypeTag>().firstOrNull()?.value
                ?: throw IllegalArgumentException("Classes using \"object\" generator must be annotated with @TypeLabel")

        // Mutable state could not round-trip, since reading returns the existing instance and
        // writing emits only the tag.
        clazz.members.forEach { prop ->
            require(prop !is KMutableProperty<*>) {
                "Objects with mutable members are not allowed due to intrinsic ambiguity"
            }
        }

        return SingletonJsonAdapter(instance, objectName)
    }
}
