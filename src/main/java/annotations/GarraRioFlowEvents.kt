package annotations

/**
 * Marker kept at run time; R8ResultChecker looks for it to tell that the build kept Kotlin
 * metadata and annotations.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class GarraRioFlowEvents
