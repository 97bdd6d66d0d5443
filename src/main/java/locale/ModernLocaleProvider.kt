package locale

import android.os.LocaleList
import androidx.compose.ui.text.platform.createSynchronizedObject
import java.util.Locale

/**
 * An implementation of [LocaleProvider] that supports multiple locales. Information about multiple
 * locales is only available in API level 24 and above. This provider is only used in devices that
 * run API level 24 and above.
 */
internal class ModernLocaleProvider : LocaleProvider {
	private var localeList: LocaleList? = null
	private var cachedLocales: AppLocaleList? = null
	private val lock = createSynchronizedObject()
	override val locales: AppLocaleList
		get() {
			// Read outside the lock. Only the cache check and update need to run together.
			val localeList = LocaleList.getDefault()
			// The lock keeps localeList and cachedLocales in step across threads.
			synchronized(lock) {
				val cachedLocales = this.cachedLocales
				// Identity check: a new LocaleList instance means the system list may have
				// changed, so the wrapper list is rebuilt.
				if (cachedLocales == null || localeList !== this.localeList) {
					val platformAppLocales = MutableList(localeList.size()) {
						AppLocale(JavaPlatformLocale(localeList[it]))
					}
					val appLocaleList = AppLocaleList(platformAppLocales)
					this.localeList = localeList
					this.cachedLocales = appLocaleList
					return appLocaleList
				} else return cachedLocales
			}
		}

	override fun forLanguageTag(languageTag: String): PlatformLocale = JavaPlatformLocale(Locale.forLanguageTag(languageTag))
}
