package fingerprint.crypto

import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

/**
 * This builds KeyStoreManager instances from an injected ApplicationIdProvider provider.
 */
class KeyStoreManagerFactory(
    private val applicationIdProvider: a_2<ApplicationIdProvider>
) : e_2<KeyStoreManager> {
  companion object {
    @JvmStatic fun create(
        applicationIdProvider: a_2<ApplicationIdProvider>
    ): KeyStoreManagerFactory {
      return KeyStoreManagerFactory(applicationIdProvider)
    }

    fun createKeyStoreManager(
        applicationIdProvider: ApplicationIdProvider
    ): KeyStoreManager {
      return KeyStoreManager(applicationIdProvider)
    }
  }

  /**
   * Every call creates a new KeyStoreManager, although all of them share one alias.
   */
  override fun get(): KeyStoreManager {
    return Companion.createKeyStoreManager(applicationIdProvider.get())
  }
}
