/*
 * Factory that builds a new DiagnosticFlagsProvider on every get(), taking the
 * SharedPreferenceWrapper from its Provider at that moment. Each instance registers itself as a
 * preference listener in its init.
 */
package diagnostics

import dagger.internal.Factory
import javax.inject.Provider
import storage.SharedPreferenceWrapper

class DiagnosticFlagsProviderFactory(
    private val preferences: Provider<SharedPreferenceWrapper>
) : Factory<DiagnosticFlagsProvider> {

  /**
   * Nothing is cached here, so each call creates and registers another provider instance.
   */
  override fun get(): DiagnosticFlagsProvider {
    return createProvider(preferences.get())
  }

  companion object {

    @JvmStatic
    fun create(
        preferences: Provider<SharedPreferenceWrapper>
    ): DiagnosticFlagsProviderFactory {
      return DiagnosticFlagsProviderFactory(preferences)
    }

    /**
     * Creates a provider directly from preferences without going through a Provider.
     */
    fun createProvider(preferences: SharedPreferenceWrapper): DiagnosticFlagsProvider {
      return DiagnosticFlagsProvider(preferences)
    }
  }
}
