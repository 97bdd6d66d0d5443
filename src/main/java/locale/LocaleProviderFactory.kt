package locale

import android.os.Build

/**
 * Chooses the implementation of [LocaleProvider] that may be used on the current device. Older
 * Android OS versions do not support multiple locales.
 */
internal fun createLocaleProvider(): LocaleProvider {
	// Android N is API level 24, where LocaleList became available.
	return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		ModernLocaleProvider()
	else
		LegacyLocaleProvider()
}
