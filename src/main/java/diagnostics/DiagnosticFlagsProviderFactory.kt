package diagnostics

import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import storage.SharedPreferenceWrapper

/**
 * Creates the provider lazily from a preferences provider for the injection graph.
 */
class DiagnosticFlagsProviderFactory(
    private val preferences: Provider3<SharedPreferenceWrapper>
) : Factory2<DiagnosticFlagsProvider> {

  /**
   * Each call builds a new provider, which registers another preference listener.
   */
  override fun get(): DiagnosticFlagsProvider {
    return createProvider(preferences.get())
  }

  companion object {

    @JvmStatic
    fun create(
        preferences: Provider3<SharedPreferenceWrapper>
    ): DiagnosticFlagsProviderFactory {
      return DiagnosticFlagsProviderFactory(preferences)
    }

    /**
     * Creates a provider directly from preferences without going through a Provider3.
     */
    fun createProvider(preferences: SharedPreferenceWrapper): DiagnosticFlagsProvider {
      return DiagnosticFlagsProvider(preferences)
    }
  }
}
