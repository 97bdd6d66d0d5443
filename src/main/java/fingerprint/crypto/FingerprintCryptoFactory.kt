/*
 * Dagger factory that builds an EncryptionWrapper from a provided CipherProvider.
 */
package fingerprint.crypto

import dagger.internal.Factory
import javax.inject.Provider

class FingerprintCryptoFactory(
    private val cipherWrapper: Provider<CipherProvider>
) : Factory<EncryptionWrapper> {
  companion object {
    @JvmStatic fun create(cipherWrapper: Provider<CipherProvider>): FingerprintCryptoFactory {
      return FingerprintCryptoFactory(cipherWrapper)
    }

    fun createCrypto(
        cipherWrapper: CipherProvider
    ): EncryptionWrapper {
      return EncryptionWrapper(cipherWrapper)
    }
  }

  /**
   * Resolves the CipherProvider on each call and constructs a new EncryptionWrapper around it,
   * without caching.
   */
  override fun get(): EncryptionWrapper {
    return Companion.createCrypto(cipherWrapper.get())
  }
}
