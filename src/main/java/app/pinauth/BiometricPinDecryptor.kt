/*
 * Encrypts a PIN with a cipher that is unlocked by biometric authentication, and reports the
 * outcome as a stream of BiometricResult values. An encryption cipher is created first and handed
 * to the biometric prompt. The cipher that comes back in the successful result is the one used for
 * encryption. Authentication errors are passed on unchanged, and a cancelled prompt completes the
 * stream without emitting anything.
 */
package app.pinauth

import biometrics.BiometricsAuthProvider
import fingerprint.crypto.EncryptionWrapper
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import javax.crypto.Cipher

class BiometricPinDecryptor(
        private val encryptionWrapper: EncryptionWrapper,
        private val biometricsAuthProvider: BiometricsAuthProvider) {

    fun decryptWithPin(pin: String): Observable<BiometricResult> {
        // Cipher creation is deferred until subscription, so any exception it throws arrives as an
        // onError signal rather than at the call site.
        return Observable.fromCallable { encryptionWrapper.createEncryptCipher() }
                .switchMap(Function { cipher: Cipher? ->
                    biometricsAuthProvider.authenticate(cipher!!)
                            .switchMap(Function { authResult: AuthResult ->
                                when (authResult) {
                                    is AuthResult.Success -> {
                                        // The cipher is read back from the authentication result
                                        // because that object is the one the biometric prompt
                                        // authorised.
                                        val cipher = authResult.result.cryptoObject?.cipher
                                        val encryptionResult = cipher?.let {
                                            encryptionWrapper.encrypt(it, pin)
                                        }
                                        if (encryptionResult != null) {
                                            encryptionResult
                                        } else {
                                            // Reached when the success result carries no crypto
                                            // object or cipher, which turns a missing cipher into
                                            // a failure value instead of an error.
                                            Observable.just<BiometricResult>(
                                                    (EncryptionResult.Failure(
                                                            "Not able to get cipher, check biometricPrompt.authenticate")))
                                        }
                                    }
                                    is AuthResult.Error -> Observable.just<BiometricResult>(authResult)
                                    is AuthResult.Cancelled -> Observable.empty<BiometricResult>()
                                }
                            })
                })
    }
}
