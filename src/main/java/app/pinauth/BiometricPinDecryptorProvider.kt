/*
 * Supplies BiometricPinDecryptor instances through the Dagger Factory interface from lazily
 * resolved dependency providers.
 */
package app.pinauth

import biometrics.BiometricsAuthProvider
import fingerprint.crypto.EncryptionWrapper
import dagger.internal.Factory
import javax.inject.Provider

class BiometricPinDecryptorProvider(private val encryptionWrapper: Provider<EncryptionWrapper>,
                                    private val biometricsAuthProvider: Provider<BiometricsAuthProvider>) : Factory<BiometricPinDecryptor> {

    /**
     * Resolves both providers on every call and builds a fresh decryptor each time, without
     * caching one.
     */
    override fun get(): BiometricPinDecryptor {
        return BiometricPinDecryptorProvider.createDecryptor(
                encryptionWrapper.get(),
                biometricsAuthProvider.get()
        )
    }

    companion object {

        /**
         * Static entry point that only stores the two providers; nothing is resolved until get is
         * called.
         */
        @JvmStatic
        fun create(encryptionWrapper: Provider<EncryptionWrapper>,
                   biometricsAuthProvider: Provider<BiometricsAuthProvider>): BiometricPinDecryptorProvider {
            return BiometricPinDecryptorProvider(
                    encryptionWrapper,
                    biometricsAuthProvider
            )
        }

        /**
         * Builds a decryptor directly from dependencies that are already resolved, so get and any
         * other caller share this single construction path.
         */
        fun createDecryptor(encryptionWrapper: EncryptionWrapper,
                            biometricsAuthProvider: BiometricsAuthProvider): BiometricPinDecryptor = BiometricPinDecryptor(
                encryptionWrapper,
                biometricsAuthProvider
        )
    }
}
