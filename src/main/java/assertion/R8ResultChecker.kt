package assertion

import annotations.GarraRioFlowEvents
import kotlin.Metadata
import kotlin.reflect.full.primaryConstructor

/**
 * Verifies that R8 keeps the Kotlin metadata and the annotations of the assertion classes,
 * so that they are still recognized as Kotlin classes after shrinking.
 */
object R8ResultChecker {

    /**
     * Throws if the metadata, the primary constructor or the annotations of the outer or nested
     * assertion class have been stripped away.
     */
    fun verifyKotlinMetadata() {
        // Java reflection reads the Metadata annotation from the class itself. If it is absent,
        // the loop ends without entering the branch and the final throw fires.
        R8AssertionOuterClass::class.java.annotations.forEach { annotation ->
            if (annotation is Metadata) {
                val constructor = R8AssertionOuterClass::class.primaryConstructor
                    ?: reportInvalidObfuscation("Primary constructor is missing for data class")
                R8AssertionOuterClass::class.annotations.forEach { annotation ->
                    if (annotation is GarraRioFlowEvents) {
                        // first() expects at least one constructor parameter, which
                        // dataClassParameter provides. An empty parameter list would throw
                        // NoSuchElementException instead of the custom exception.
                        constructor.parameters.first().annotations.forEach { annotation ->
                            if (annotation is GarraRioFlowEvents) {
                                // The nested class goes through the same three checks in the same
                                // order: metadata, then the class annotation, then the annotation
                                // on its first constructor parameter.
                                R8AssertionOuterClass.R8AssertionNestedClass::class.java.annotations.forEach { annotation ->
                                    if (annotation is Metadata) {
                                        val nestedConstructor =
                                            R8AssertionOuterClass.R8AssertionNestedClass::class.primaryConstructor
                                                ?: reportInvalidObfuscation("Primary constructor is missing for nested data class")
                                        R8AssertionOuterClass.R8AssertionNestedClass::class.annotations.forEach { annotation ->
                                            if (annotation is GarraRioFlowEvents) {
                                                nestedConstructor.parameters.first().annotations.forEach { annotation ->
                                                    if (annotation is GarraRioFlowEvents) {
                                                        // forEach is inline, so this return exits
                                                        // verifyKotlinMetadata itself. It is the only way
                                                        // the method finishes without throwing.
                                                        return
                                                    }
                                                }
                                                // Reached only when no annotation on the nested
                                                // constructor's first parameter is
                                                // GarraRioFlowEvents.
                                                reportInvalidObfuscation("Annotation for member of nested class is missing")
                                            }
                                        }
                                        reportInvalidObfuscation("Annotation for nested data class is missing")
                                    }
                                }
                                // Once a Metadata annotation has matched at the top level, every
                                // path below ends in the return or in a throw. So the outermost
                                // loop never goes on to a second annotation.
                                reportInvalidObfuscation("Nested Kotlin class is not recognized as Kotlin class - metadata has been stripped away")
                            }
                        }
                        reportInvalidObfuscation("Annotation for member of class is missing")
                    }
                }
                reportInvalidObfuscation("Annotation for data class is missing")
            }
        }
        reportInvalidObfuscation("Kotlin class is not recognized as Kotlin class - metadata has been stripped away")
    }

    /**
     * Declared as Nothing so that it can end the elvis expressions and the fall-through after each
     * loop.
     */
    private fun reportInvalidObfuscation(
        message: String
    ): Nothing {
        throw R8InvalidObfuscationException(
            "$message. Check R8 version that's used by running 'gradlew checkR8Version'." +
                " If this version is not compatible with current Kotlin version, find out which version is compatible" +
                " and set 'r8.version=XXX' in gradle.properties"
        )
    }

    /**
     * Private, so code outside this object can only catch it as a RuntimeException.
     */
    private class R8InvalidObfuscationException(message: String) : RuntimeException(message)
}
