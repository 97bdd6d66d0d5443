/*
 * Dagger-style factory for BiometricDecryptor; get resolves both providers on every call and
 * builds a new decryptor from them.
 */
package app.pinauth

import biometrics.BiometricsAuthProvider
import fingerprint.crypto.EncryptionWrapper
import dagger.internal.Factory
import javax.inject.Provider

class BiometricDecryptorFactory(
    private val encryptionWrapper: Provider<EncryptionWrapper>,
    private val biometricsAuthProvider: Provider<BiometricsAuthProvider>,
) : Factory<BiometricDecryptor> {

    /**
     * The providers' own scoping decides whether the dependencies are shared between the
     * decryptors built here.
     */
    override fun get(): BiometricDecryptor {
        return newInstance(encryptionWrapper.get(), biometricsAuthProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            encryptionWrapper: Provider<EncryptionWrapper>,
            biometricsAuthProvider: Provider<BiometricsAuthProvider>,
        ): BiometricDecryptorFactory {
            // Stores the providers without resolving them; nothing is fetched until get.
            return BiometricDecryptorFactory(encryptionWrapper, biometricsAuthProvider)
        }

        /**
         * Builds the decryptor directly from already resolved dependencies.
         */
        fun newInstance(
            encryptionWrapper: EncryptionWrapper,
            biometricsAuthProvider: BiometricsAuthProvider,
        ): BiometricDecryptor {
            return BiometricDecryptor(
                encryptionWrapper = encryptionWrapper,
                biometricsAuthProvider = biometricsAuthProvider
            )
        }
    }
}
