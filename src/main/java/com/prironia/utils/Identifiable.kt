package com.prironia.utils

import androidx.annotation.Keep

/**
 * Interface for types that have their own identifier.
 */
@Keep
interface Identifiable {
    /**
     * Nullable and untyped; callers must allow null and compare values by equality.
     */
    val identifier: Any?
}
