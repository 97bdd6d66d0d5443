package app.pinauth

import biometrics.BiometricsAuthProvider
import fingerprint.crypto.EncryptionWrapper
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2

class BiometricPinDecryptorProvider(private val encryptionWrapper: a_2<EncryptionWrapper>,
                                    private val biometricsAuthProvider: a_2<BiometricsAuthProvider>) : e_2<BiometricPinDecryptor> {

    /**
     * Each call resolves both dependencies again and builds a new decryptor; instances are not
     * cached here.
     */
    override fun get(): BiometricPinDecryptor {
        return BiometricPinDecryptorProvider.createDecryptor(
                encryptionWrapper.get(),
                biometricsAuthProvider.get()
        )
    }

    companion object {

        @JvmStatic
        fun create(encryptionWrapper: a_2<EncryptionWrapper>,
                   biometricsAuthProvider: a_2<BiometricsAuthProvider>): BiometricPinDecryptorProvider {
            return BiometricPinDecryptorProvider(
                    encryptionWrapper,
                    biometricsAuthProvider
            )
        }

        /**
         * Plain construction path, so callers holding the dependencies directly need not wrap
         * them.
         */
        fun createDecryptor(encryptionWrapper: EncryptionWrapper,
                            biometricsAuthProvider: BiometricsAuthProvider): BiometricPinDecryptor = BiometricPinDecryptor(
                encryptionWrapper,
                biometricsAuthProvider
        )
    }
}
