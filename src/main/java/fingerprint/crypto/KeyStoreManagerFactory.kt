/*
 * Dagger factory that builds a KeyStoreManager from a provided ApplicationIdProvider.
 */
package fingerprint.crypto

import dagger.internal.Factory
import javax.inject.Provider

class KeyStoreManagerFactory(
    private val applicationIdProvider: Provider<ApplicationIdProvider>
) : Factory<KeyStoreManager> {
  companion object {
    @JvmStatic fun create(
        applicationIdProvider: Provider<ApplicationIdProvider>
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
   * Each call resolves the ApplicationIdProvider and constructs a new KeyStoreManager, which opens
   * its own keystore instance. Nothing is cached here.
   */
  override fun get(): KeyStoreManager {
    return Companion.createKeyStoreManager(applicationIdProvider.get())
  }
}
