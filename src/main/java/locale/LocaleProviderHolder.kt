package locale

/**
 * The single global instance of [LocaleProvider] that may be used within an Android application.
 */
internal val platformLocaleProvider: LocaleProvider = createLocaleProvider()
