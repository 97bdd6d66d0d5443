/*
 * Shows the system biometric prompt for a given Cipher and reports the outcome as AuthResult
 * values. authenticate wraps startAuthentication, which creates a BiometricPrompt on the activity
 * with a callback that forwards each event to the emitter. Error and Success complete the stream,
 * while Failure can repeat. The executor and prompt info are built lazily and reused on every
 * call.
 */
package com.prironia.biometrics

import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import sysalio.velbetia.sdk.biometrics.AuthResult
import sysalio.velbetia.sdk.i40.n
import sysalio.velbetia.sdk.i40.o
import sysalio.velbetia.sdk.i40.u
import sysalio.velbetia.sdk.logging.Logger
import com.prironia.R
import com.prironia.utils.LogScope
import java.util.concurrent.Executor
import javax.crypto.Cipher

class BiometricsAuthProvider(
        private val activity: AppCompatActivity,
        private val mainThreadScheduler: u
) {
    /**
     * The activity's main executor, so prompt callbacks run on the main thread.
     */
    private val executor: Executor by lazy { ContextCompat.getMainExecutor(activity) }
    /**
     * setConfirmationRequired(false) lets passive biometrics such as face succeed without an extra
     * confirm tap.
     */
    private val promptInfo: BiometricPrompt.PromptInfo by lazy {
        BiometricPrompt.PromptInfo.Builder()
                .setTitle(activity.getString(R.string.biometrics_dialog_title))
                .setSubtitle(activity.getString(R.string.biometrics_dialog_subtitle))
                .setNegativeButtonText(activity.getString(R.string.common_cancel))
                .setConfirmationRequired(false)
                .build()
    }

    fun authenticate(cipher: Cipher): n<AuthResult> =
        n.z<AuthResult> { emitter -> startAuthentication(cipher, emitter) }
            .m1(mainThreadScheduler)
            .T { logError(it) }

    private fun startAuthentication(cipher: Cipher, emitter: o<AuthResult>) {
        createBiometricPrompt(object : BiometricPrompt.AuthenticationCallback() {

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errorCode, errString)
                // Tapping the cancel button also arrives here as an error code, so the caller sees
                // Error and then completion.
                emitter.onNext(AuthResult.Error(errorCode, errString.toString()))
                emitter.onComplete()
            }

            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()
                // A rejected attempt leaves the prompt open, so nothing completes and more results
                // can follow.
                emitter.onNext(AuthResult.Failure)
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)
                emitter.onNext(AuthResult.Success(result))
                emitter.onComplete()
            }
        })
                .authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))
    }

    private fun logError(e: Throwable) {
        Logger.error(
                tag = LogScope.BIOMETRICS,
                message = "Error when trying to display biometrics dialog:",
                throwable = e
        )
    }

    private fun createBiometricPrompt(authenticationCallback: BiometricPrompt.AuthenticationCallback) =
            BiometricPrompt(activity, executor, authenticationCallback)
}
