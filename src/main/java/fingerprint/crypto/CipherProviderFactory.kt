package fingerprint.crypto

import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

/**
 * This builds CipherProvider instances from an injected KeyStoreManager provider.
 */
class CipherProviderFactory(
    private val keyWrapper: a_2<KeyStoreManager>
) : e_2<CipherProvider> {
  companion object {
    @JvmStatic fun create(keyWrapper: a_2<KeyStoreManager>): CipherProviderFactory {
      return CipherProviderFactory(keyWrapper)
    }

    fun createCipherProvider(
        keyWrapper: KeyStoreManager
    ): CipherProvider {
      return CipherProvider(keyWrapper)
    }
  }

  /**
   * Every call creates a new CipherProvider.
   */
  override fun get(): CipherProvider {
    return Companion.createCipherProvider(keyWrapper.get())
  }
}
