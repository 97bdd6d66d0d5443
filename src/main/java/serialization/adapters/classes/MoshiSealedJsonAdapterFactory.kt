/*
 * Moshi asks this factory about each type; it builds an adapter only for an unannotated type whose
 * class carries a JsonClass generator starting with "sealed:", and otherwise returns null so that
 * other factories are tried.
 */
package serialization.adapters.classes

import annotations.OfferTypeTag
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import java.lang.reflect.Type

/**
 * Creates adapters for sealed classes annotated with `@JsonClass(generator = "sealed:<key>")`:
 * the JSON field `<key>` holds the @OfferTypeTag value of the subclass to read.
 */
internal object MoshiSealedJsonAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // A request that carries qualifier annotations is left to other factories.
        if (annotations.isNotEmpty()) return null
        @Suppress("UNCHECKED_CAST")
        val rawType = Types.getRawType(type) as Class<Any>
        val generator = rawType.getAnnotation(JsonClass::class.java)?.generator ?: return null
        if (!generator.startsWith("sealed:")) return null

        val labelKey = generator.removePrefix("sealed:")
        // E.g. for the generator "sealed:type", with subclasses tagged A and B, {"type":"A"} reads
        // as the A subclass; a subclass without a tag throws while the adapter is created.
        val factory = rawType.kotlin.sealedSubclasses.fold(PolymorphicJsonAdapterFactory.of(rawType, labelKey)) { factory, subclass ->
            val label = subclass.java.getAnnotation(OfferTypeTag::class.java)?.value
                ?: throw IllegalArgumentException("${subclass.qualifiedName} must be annotated with @OfferTypeTag")
            factory.withSubtype(subclass.java, label)
        }
        return factory.create(rawType, annotations, moshi)
    }
}
