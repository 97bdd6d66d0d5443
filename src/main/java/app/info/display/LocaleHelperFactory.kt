/*
 * Dagger factory that builds a fresh LocaleHelper on each get, taking the Context from the
 * provider at that moment.
 */
package app.info.display

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

class LocaleHelperFactory(private val contextProvider: Provider<Context>) : Factory<LocaleHelper> {
  override fun get(): LocaleHelper = newInstance(contextProvider.get())

  companion object FACTORY {
    @JvmStatic
    fun create(contextProvider: Provider<Context>): LocaleHelperFactory {
      return LocaleHelperFactory(contextProvider)
    }

    // Builds the helper directly from a Context, bypassing the provider.
    fun newInstance(context: Context): LocaleHelper {
      return LocaleHelper(context)
    }
  }
}
