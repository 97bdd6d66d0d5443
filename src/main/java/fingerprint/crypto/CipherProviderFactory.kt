/*
 * Dagger factory that builds a CipherProvider from a provided KeyStoreManager.
 */
package fingerprint.crypto

import dagger.internal.Factory
import javax.inject.Provider

class CipherProviderFactory(
    private val keyWrapper: Provider<KeyStoreManager>
) : Factory<CipherProvider> {
  companion object {
    @JvmStatic fun create(keyWrapper: Provider<KeyStoreManager>): CipherProviderFactory {
      return CipherProviderFactory(keyWrapper)
    }

    fun createCipherProvider(
        keyWrapper: KeyStoreManager
    ): CipherProvider {
      return CipherProvider(keyWrapper)
    }
  }

  /**
   * Each call resolves the provider and constructs a new CipherProvider, and no instance is cached
   * here.
   */
  override fun get(): CipherProvider {
    return Companion.createCipherProvider(keyWrapper.get())
  }
}
