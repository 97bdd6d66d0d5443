package locale

/**
 * A locale identified by its language tag.
 */
internal class AppLocale(val platformLocale: PlatformLocale) {
	/**
	 * Creates an [AppLocale] from the given [languageTag]. See
	 * [java.util.Locale.forLanguageTag]
	 */
	constructor(languageTag: String) : this(platformLocaleProvider.forLanguageTag(languageTag))

	val languageTag: String
		get() {
			return platformLocale.toLanguageTag()
		}

	/**
	 * Equality and the hash both use only the language tag, so locales built differently but with
	 * equal tags compare equal.
	 */
	override fun equals(other: Any?): Boolean {
		if (other == null) {
			return false
		}
		if (other !is AppLocale) {
			return false
		}
		if (this === other) {
			return true
		}
		return languageTag == other.languageTag
	}

	override fun hashCode(): Int {
		return languageTag.hashCode()
	}

	override fun toString(): String {
		return languageTag
	}

	/**
	 * @suppress
	 */
	companion object AppLocaleFactory {
		/**
		 * Index 0 is the user's most preferred system locale.
		 */
		fun getCurrent() = platformLocaleProvider.locales[0]
	}
}
