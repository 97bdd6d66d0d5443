/*
 * Fronts biometric PIN handling: encryption and decryption go unchanged to the two injected
 * helpers, and availability is checked with the platform BiometricManager for strong biometrics
 * only. Callers can pass an error from those streams to isKeyInvalidated to detect a key that was
 * permanently invalidated.
 */
package biometrics

import android.content.Context
import android.security.keystore.KeyPermanentlyInvalidatedException
import androidx.biometric.BiometricManager
import app.pinauth.BiometricDecryptor
import app.pinauth.BiometricPinDecryptor
import app.pinauth.BiometricResult
import io.reactivex.rxjava3.core.Observable

class BiometricChecker(
        private val context: Context,
        private val encryption: BiometricPinDecryptor,
        private val decryption: BiometricDecryptor
) {

    fun decrypt(encrypted: String): Observable<BiometricResult> {
        return decryption.decrypt(encrypted)
    }

    fun encrypt(pin: String): Observable<BiometricResult> {
        return encryption.decryptWithPin(pin)
    }

    fun checkAvailability(): Observable<Boolean> {
        // fromCallable runs the BiometricManager query only at subscription, so each subscriber
        // gets a fresh answer instead of one taken at construction.
        return Observable.fromCallable(this::canAuthenticate)
    }

    fun isKeyInvalidated(throwable: Throwable): Boolean = throwable is KeyPermanentlyInvalidatedException

    private fun canAuthenticate(): Boolean {
        return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS
    }
}
