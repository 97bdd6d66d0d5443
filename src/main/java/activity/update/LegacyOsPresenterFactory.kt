/*
 * Builds LegacyOsPresenter instances for Dagger. Each get resolves every dependency from its
 * Provider at that moment and creates a new presenter, with no caching. The static create and
 * newInstance match the usual generated-factory shape: one wraps providers, the other takes
 * resolved values.
 */
package activity.update

import android_base.MainActivityDialogs
import app.info.display.AndroidSystem
import dagger.internal.Factory
import javax.inject.Provider
import storage.SharedPreferenceWrapper

class LegacyOsPresenterFactory(
  private val sharedPreferenceWrapperProvider: @JvmSuppressWildcards Provider<SharedPreferenceWrapper>,
  private val androidSystemProvider: @JvmSuppressWildcards Provider<AndroidSystem>,
  private val dialogsProvider: @JvmSuppressWildcards Provider<MainActivityDialogs>
) : Factory<LegacyOsPresenter> {
  /**
   * Returns a new instance on every call.
   */
  override fun get(): LegacyOsPresenter {
    return newInstance(sharedPreferenceWrapperProvider.get(),
        androidSystemProvider.get(),
        dialogsProvider.get())
  }

  companion object {
    /**
     * Stores the providers without calling any of them.
     */
    @JvmStatic
    fun create(
      sharedPreferenceWrapper: @JvmSuppressWildcards Provider<SharedPreferenceWrapper>,
      androidSystem: @JvmSuppressWildcards Provider<AndroidSystem>,
      dialogs: @JvmSuppressWildcards Provider<MainActivityDialogs>
    ): LegacyOsPresenterFactory = LegacyOsPresenterFactory(sharedPreferenceWrapper,
        androidSystem, dialogs)

    /**
     * Bypasses the providers and builds directly from the given values.
     */
    @JvmStatic
    fun newInstance(sharedPreferenceWrapper: SharedPreferenceWrapper,
      androidSystem: AndroidSystem, dialogs: MainActivityDialogs): LegacyOsPresenter
        = LegacyOsPresenter(sharedPreferenceWrapper, androidSystem, dialogs)
  }
}
