/*
 * Builds BiometricChecker instances for the dependency graph. get pulls a Context and both PIN
 * helpers from their providers and hands them to newInstance, which calls the constructor.
 */
package biometrics

import android.content.Context
import app.pinauth.BiometricDecryptor
import app.pinauth.BiometricPinDecryptor
import dagger.internal.Factory
import javax.inject.Provider

class BiometricCheckerFactory(
        private val contextProvider: Provider<Context>,
        private val encryptionProvider: Provider<BiometricPinDecryptor>,
        private val decryptionProvider: Provider<BiometricDecryptor>
) : Factory<BiometricChecker> {

    /**
     * Each call reads all three providers again and returns a new checker, so no checker is cached
     * here.
     */
    override fun get(): BiometricChecker {
        val context = contextProvider.get()
        val encryption = encryptionProvider.get()
        val decryption = decryptionProvider.get()
        return newInstance(context, encryption, decryption)
    }

    companion object {
        @JvmStatic
        fun create(
                contextProvider: Provider<Context>,
                encryptionProvider: Provider<BiometricPinDecryptor>,
                decryptionProvider: Provider<BiometricDecryptor>
        ): BiometricCheckerFactory {
            return BiometricCheckerFactory(contextProvider, encryptionProvider, decryptionProvider)
        }

        /**
         * Lets callers that already hold the dependencies build a checker without going through
         * providers.
         */
        fun newInstance(
                context: Context,
                encryption: BiometricPinDecryptor,
                decryption: BiometricDecryptor
        ): BiometricChecker {
            return BiometricChecker(context, encryption, decryption)
        }
    }
}
