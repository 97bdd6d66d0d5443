package locale

import java.util.Locale
import kotlin.collections.listOf

/**
 * An implementation of [LocaleProvider] that does not support multiple locales. Therefore [locales]
 * will return exactly one locale.
 */
internal class LegacyLocaleProvider : LocaleProvider {
	/**
	 * Rebuilt on every read from the current default locale, so later changes to the default are
	 * seen.
	 */
	override val locales: AppLocaleList
		get() = AppLocaleList(
			listOf(
				AppLocale(
					JavaPlatformLocale(
						Locale.getDefault()
					)
				)
			)
		)

	override fun forLanguageTag(languageTag: String): PlatformLocale = JavaPlatformLocale(Locale.forLanguageTag(languageTag))
}
