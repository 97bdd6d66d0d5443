/*
 * Decrypts a stored string behind a biometric check: a decrypt cipher is built from the encrypted
 * text and passed to the prompt, and the cipher the prompt hands back then decrypts that same
 * text.
 */
package app.pinauth

import biometrics.BiometricsAuthProvider
import io.reactivex.rxjava3.core.Observable
import fingerprint.crypto.EncryptionWrapper

/**
 * This class is responsible for handling the decryption process
 */
class BiometricDecryptor(
    private val encryptionWrapper: EncryptionWrapper,
    private val biometricsAuthProvider: BiometricsAuthProvider,
) {

    fun decrypt(encrypted: String): Observable<BiometricResult> {
        // fromCallable defers building the cipher until subscription and turns a thrown exception
        // into an error signal.
        return Observable.fromCallable { encryptionWrapper.createDecryptCipher(encrypted) }
            .switchMap { cipher ->
                biometricsAuthProvider.authenticate(cipher).switchMap {
                    // Errors pass through unchanged; cancellation completes the stream without
                    // emitting anything.
                    when (it) {
                        is AuthResult.Success -> {
                            // A missing crypto object or cipher becomes a Failure item, not an
                            // error signal.
                            val cipherResult = it.result.cryptoObject?.cipher
                            if (cipherResult == null) {
                                Observable.just(
                                    DecryptionResult.Failure(
                                        "Not able to get cipher, check biometricPrompt.authenticate"
                                    )
                                )
                            } else {
                                encryptionWrapper.decrypt(cipherResult, encrypted)
                            }
                        }

                        is AuthResult.Error -> Observable.just(it)
                        is AuthResult.Cancelled -> Observable.empty()
                    }
                }
            }
    }
}
