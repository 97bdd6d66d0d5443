/*
 * Reads locale data through a held Context: an upper-cased string resource, the JVM default locale
 * and the configuration's locale.
 */
package app.info.display

import android.content.Context
import android.os.Build
import common.utils.R
import javax.inject.Singleton
import java.util.Locale

/**
 * Helper class that provides locale-related information.
 */
@Singleton
class LocaleHelper(private val context: Context) {

  fun getUpperCaseLabel(): String {
    return context.getString(R.string.n).uppercase(Locale.getDefault())
  }

  /**
   * The system default locale.
   */
  fun getDefaultLocale(): Locale {
    return Locale.getDefault()
  }

  /**
   * The current context locale.
   */
  fun getCurrentLocale(): Locale {
    // Before API N only the single deprecated locale field exists; from N on, the first locale in
    // the list is used.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
      context.resources.configuration.locale
    } else {
      context.resources.configuration.locales[0]
    }
  }
}
