/*
 * An abstraction over a platform locale that exposes only its language tag.
 */
package locale

interface PlatformLocale {
	fun toLanguageTag(): String
}
