package locale

import java.util.Locale

/**
 * An implementation of [PlatformLocale] which uses the standard [java.util.Locale].
 */
internal class JavaPlatformLocale(val javaLocale: Locale) : PlatformLocale {
	/**
	 * Delegates to the standard BCP 47 tag of the wrapped locale.
	 */
	override fun toLanguageTag() = javaLocale.toLanguageTag()
}
