package fingerprint.crypto

import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

/**
 * This builds EncryptionWrapper instances from an injected CipherProvider provider.
 */
class FingerprintCryptoFactory(
    private val cipherWrapper: a_2<CipherProvider>
) : e_2<EncryptionWrapper> {
  companion object {
    @JvmStatic fun create(cipherWrapper: a_2<CipherProvider>): FingerprintCryptoFactory {
      return FingerprintCryptoFactory(cipherWrapper)
    }

    fun createCrypto(
        cipherWrapper: CipherProvider
    ): EncryptionWrapper {
      return EncryptionWrapper(cipherWrapper)
    }
  }

  /**
   * Every call creates a new EncryptionWrapper.
   */
  override fun get(): EncryptionWrapper {
    return Companion.createCrypto(cipherWrapper.get())
  }
}
