/*
 * Uses Kotlin reflection on the assertion data classes to confirm that each one still has Kotlin
 * Metadata, a primary constructor, AssertionMarker on the class and AssertionMarker on its first
 * constructor parameter. The checks run outer class first, then nested class, and the first
 * missing piece throws.
 */
package com.prironia.assertion

import sysalio.velbetia.sdk.assertion.AssertionMarker
import kotlin.reflect.full.primaryConstructor

/**
 * Verifies that R8 kept the Kotlin metadata, primary constructors and annotations
 * of the assertion data classes.
 */
object R8ResultChecker {

    /**
     * Any failed check throws through fail, so only the first problem is reported and the later
     * checks do not run.
     */
    fun checkDataClassAnnotations() {
        val outerClassAnnotations = R8AssertionOuterClass::class.java.annotations
        // Java reflection is used here because it reports the Metadata annotation that R8 can
        // strip.
        if (outerClassAnnotations.none { it is Metadata }) {
            fail("Kotlin class is not recognized as Kotlin class - metadata has been stripped away")
        }

        val outerClassConstructor = R8AssertionOuterClass::class.primaryConstructor
            ?: fail("Primary constructor is missing for data class")

        val outerClassAnnotationsForDataClass = R8AssertionOuterClass::class.annotations
        if (outerClassAnnotationsForDataClass.none { it is AssertionMarker }) {
            fail("Annotation for data class is missing")
        }

        // first() takes dataClassParameter, the only parameter; a constructor with no parameters
        // would throw NoSuchElementException instead of calling fail.
        val outerClassAnnotationsForConstructor =
            outerClassConstructor.parameters.first().annotations
        if (outerClassAnnotationsForConstructor.none { it is AssertionMarker }) {
            fail("Annotation for member of class is missing")
        }

        val innerClassAnnotations = R8AssertionOuterClass.R8AssertionNestedClass::class.java.annotations
        if (innerClassAnnotations.none { it is Metadata }) {
            fail("Nested Kotlin class is not recognized as Kotlin class - metadata has been stripped away")
        }

        val innerClassConstructor =
            R8AssertionOuterClass.R8AssertionNestedClass::class.primaryConstructor
                ?: fail("Primary constructor is missing for nested data class")

        val innerClassAnnotationsForDataClass =
            R8AssertionOuterClass.R8AssertionNestedClass::class.annotations
        if (innerClassAnnotationsForDataClass.none { it is AssertionMarker }) {
            fail("Annotation for nested data class is missing")
        }

        val innerClassAnnotationsForConstructor =
            innerClassConstructor.parameters.first().annotations
        if (innerClassAnnotationsForConstructor.none { it is AssertionMarker }) {
            fail("Annotation for member of nested class is missing")
        }
    }

    /**
     * Returns Nothing, so it fits after ?: and the constructor values above are typed non-null
     * without further checks.
     */
    private fun fail(errorMessage: String): Nothing =
        throw R8InvalidObfuscationException("$errorMessage. Check R8 version that's used by running 'gradlew checkR8Version'. If this version is not compatible with current Kotlin version, find out which version is compatible and set 'r8.version=XXX' in gradle.properties")

    /**
     * Unchecked and private, so callers see it only as a RuntimeException carrying the message
     * built in fail.
     */
    private class R8InvalidObfuscationException(message: String) :
        RuntimeException(message)
}
