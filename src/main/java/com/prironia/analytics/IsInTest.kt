/*
 * Checks once, on first read, whether the JUnit Test class can be loaded.
 */
package com.prironia.analytics

val isInTest: Boolean by lazy {
    try {
        Class.forName("org.junit.Test")
        true
    } catch (ex: Exception) {
        false
    }
}
