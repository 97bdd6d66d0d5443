/*
 * Runtime-retained Moshi qualifier that NullFallbackEnumFactory checks for when choosing an enum
 * adapter.
 */
package serialization.annotation

import com.squareup.moshi.JsonQualifier
import kotlin.annotation.AnnotationRetention.RUNTIME
import kotlin.annotation.AnnotationTarget.CLASS
import kotlin.annotation.AnnotationTarget.FIELD

@JsonQualifier
@Retention(RUNTIME)
@Target(CLASS, FIELD)
annotation class NullFallback
