package com.prironia.communication.serialization.annotation

import com.squareup.moshi.JsonQualifier

/**
 * Marks a field that falls back to its Kotlin default value when the provided value is null.
 */

@JsonQualifier
@Target(AnnotationTarget.FIELD)
annotation class NullFallback
