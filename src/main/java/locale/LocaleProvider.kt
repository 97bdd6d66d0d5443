package locale

/**
 * Provides access to the system locales.
 */
internal interface LocaleProvider {
	/**
	 * The locales configured for the Android system.
	 */
	val locales: AppLocaleList

	/**
	 * Creates a [PlatformLocale] from the given [languageTag]. See
	 * [java.util.Locale.forLanguageTag].
	 */
	fun forLanguageTag(languageTag: String): PlatformLocale;
}
