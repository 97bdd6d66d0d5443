/*
 * Shows the system biometric prompt for a cipher and reports the outcome as a stream of
 * AuthResult. authenticate calls startAuthentication once for each subscription, on the
 * main-thread scheduler. startAuthentication builds a new BiometricPrompt whose callback pushes
 * results into that subscriber's emitter. The main executor and the prompt text are created once
 * per instance, on first use. Errors thrown while showing the prompt are logged before they reach
 * the subscriber.
 */
package biometrics

import androidUtils.LogScope
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import common.security.R
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.Consumer
import app.logging3.Logger2 as Logger
import app.pinauth.AuthResult
import java.util.concurrent.Executor
import javax.crypto.Cipher

class BiometricsAuthProvider(
        private val activity: AppCompatActivity,
        private val mainThreadScheduler: Scheduler) {

    private val mainExecutor: Executor by lazy { ContextCompat.getMainExecutor(activity) }

    /**
     * Passive biometrics such as face succeed without an extra confirm tap because confirmation is
     * not required.
     */
    private val promptInfo: BiometricPrompt.PromptInfo by lazy {
        BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.biometrics_prompt_title))
                .setSubtitle(activity.getString(R.string.biometrics_prompt_subtitle))
                .setNegativeButtonText(activity.getString(R.string.biometrics_prompt_negative_button))
                .setConfirmationRequired(false)
                .build()
    }

    private fun createPrompt(callback: BiometricPrompt.AuthenticationCallback): BiometricPrompt {
        return BiometricPrompt(activity, mainExecutor, callback)
    }

    private fun startAuthentication(cipher: Cipher,
                                    emitter: ObservableEmitter<AuthResult>) {
        val authenticator = createPrompt(object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // Error and Success each emit one value and then complete, which ends the stream.
                emitter.onNext(AuthResult.Error(errorCode, errString.toString()))
                emitter.onComplete()
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                // A failed attempt does not complete the stream: the prompt stays open, so several
                // Cancelled values can arrive before a final Error or Success.
                emitter.onNext(AuthResult.Cancelled)
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                emitter.onNext(AuthResult.Success(result))
                emitter.onComplete()
            }
        })
        // Wrapping the cipher in a CryptoObject ties a successful match to this cipher, which
        // comes back inside the Success result.
        authenticator.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
    }

    fun authenticate(cipher: Cipher): Observable<AuthResult> {
        return Observable.create<AuthResult> { startAuthentication(cipher, it) }
                .subscribeOn(mainThreadScheduler)
                .doOnError(ErrorLogger)
    }

    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(it: Throwable) = logError(it)

        private fun logError(it: Throwable) {
            Logger.error(LogScope.BIOMETRICS, "Error when trying to display biometrics dialog:", it)
        }
    }
}
