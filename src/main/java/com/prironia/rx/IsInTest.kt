/*
 * Reports whether org.junit.Test can be loaded, checking once and caching the answer.
 */
package com.prironia.rx

private val isInTestLazy: Lazy<Boolean> = lazy {
    try {
        Class.forName("org.junit.Test")
        true
    } catch (ignored: Exception) {
        false
    }
}

internal fun isInTest(): Boolean = isInTestLazy.value
