/*
 * Moshi factory that builds adapters for enums qualified with @NullFallback. It returns null for
 * non-enum types and for enums without the qualifier, so Moshi moves on to its next factory.
 */
package serialization.adapters.classes

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.EnumJsonAdapter
import serialization.annotation.NullFallback
import java.lang.reflect.Type

object NullFallbackEnumFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation?>, moshi: Moshi): JsonAdapter<*>? {
        val rawType = Types.getRawType(type)

        if (!rawType.isEnum) return null

        annotations.forEach { annotation ->
            if (annotation is NullFallback) {
                // Unknown constant names decode to null instead of throwing, and nullSafe lets
                // JSON null pass through in both directions.
                return EnumJsonAdapter.create(rawType as Class<out Enum<*>>)
                    .withUnknownFallback(null)
                    .nullSafe()
            }
        }

        return null
    }
}
