package app.pinauth

import biometrics.BiometricsAuthProvider
import fingerprint.crypto.EncryptionWrapper
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

class BiometricDecryptorFactory(
    private val encryptionWrapper: Provider3<EncryptionWrapper>,
    private val biometricsAuthProvider: Provider3<BiometricsAuthProvider>,
) : Factory2<BiometricDecryptor> {

    override fun get(): BiometricDecryptor {
        // Each get resolves both providers and builds a new decryptor.
        return newInstance(encryptionWrapper.get(), biometricsAuthProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            encryptionWrapper: Provider3<EncryptionWrapper>,
            biometricsAuthProvider: Provider3<BiometricsAuthProvider>,
        ): BiometricDecryptorFactory {
            return BiometricDecryptorFactory(encryptionWrapper, biometricsAuthProvider)
        }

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
