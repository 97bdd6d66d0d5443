/*
 * Runtime-visible marker annotation for classes that takes no arguments.
 */
package annotations

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class TypeMarker
