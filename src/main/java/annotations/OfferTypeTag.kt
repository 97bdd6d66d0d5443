/*
 * Runtime-visible annotation for classes that carries one string value.
 */
package annotations

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class OfferTypeTag(
        val value: String)
