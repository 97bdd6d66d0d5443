/*
 * Fetches the Netverify configuration from the API client, decrypts its secret with AES and
 * exposes the result as an Observable stream. The state stream first emits an empty Optional and
 * then the built configuration once the request succeeds. Failures are logged on the way. To build
 * the configuration, keysUtil supplies the AES key and the companion decrypt function opens the
 * encrypted secret using the DTO's vector. Confirming an upload is fire-and-forget, and its
 * outcome is only logged.
 */
package validation.internal.netverify.domain

import android.annotation.SuppressLint
import android.util.Base64
import androidUtils.LogScope
import androidx.annotation.VisibleForTesting
import api.NetverifyApiClient
import scopes.ApplicationScope as Scoped
import io.reactivex.rxjava3.kotlin.subscribeBy
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import app.logging3.Logger2 as Logger
import rx.extensions.logOnError
import rx.model.Optional
import rx.model.toOptional
import app.info.display.TordaVanNavigation as KeysUtil
import validation.internal.netverify.data.dto.NetverifyConfigurationDto
import validation.internal.netverify.data.model.NetverifyConfiguration
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

@Scoped
class NetverifyConfigurationInteractor(
    private val apiClient: NetverifyApiClient,
    private val keysUtil: KeysUtil
) {
    /**
     * Deferred, so each subscription calls getState again and therefore sends a new configuration
     * request.
     */
    val state = Observable.defer { getState(::decrypt) }

    private fun buildConfiguration(
        dto: NetverifyConfigurationDto,
        decrypt: (String, String, String) -> String
    ): NetverifyConfiguration {
        // The value returned by keysUtil serves as the Base64 AES key for the decrypt function.
        val decryptionKey = keysUtil.decrypt("OBeafANKMWFJMQp6Ix0wBl5cGoQmO1TB")

        return NetverifyConfiguration(
            apiKey = dto.apiKey,
            apiSecret = decrypt(decryptionKey, dto.apiVector, dto.apiReference),
            callbackUrl = dto.callbackUrl,
            merchantIdScanReference = dto.merchantIdScanReference
        )
    }

    /**
     * The decrypt step is a parameter so that tests can replace the AES work.
     */
    @VisibleForTesting
    fun getState(decrypt: (String, String, String) -> String) =
        Single.concat(
            Single.just(Optional.Companion.empty()),
            apiClient.getConfiguration().map { buildConfiguration(it, decrypt).toOptional() }
        )
            .toObservable()
            .logOnError(LogScope.NETVERIFY, "Error configuring netverify")

    /**
     * The returned subscription is not kept, so the call cannot be cancelled once started.
     */
    @SuppressLint("CheckResult")
    fun onSuccessfulUpload(
        appReferenceId: String,
        ixrerexScanReference: String
    ) {
        apiClient.confirmUpload(appReferenceId, ixrerexScanReference).subscribeBy(
            {
                Logger.error(
                    LogScope.NETVERIFY,
                    "Error confirming upload",
                    it
                )
            },
            {
                Logger.info(
                    LogScope.NETVERIFY,
                    "Confirm upload Success"
                )
            }
        )
    }

    companion object Decryptor {
        /**
         * Decrypts the Base64 [text] with AES/CBC/PKCS5Padding, using the Base64 [key] and [iv].
         */
        fun decrypt(key: String, iv: String, text: String): String {
            val secretKeyBytes = Base64.decode(key, Base64.NO_WRAP)
            val ivBytes = Base64.decode(iv, Base64.NO_WRAP)
            val encryptedBytes = Base64.decode(text, Base64.NO_WRAP)

            // AES-128, 192 or 256 is chosen by the key length: 16, 24 or 32 decoded bytes.
            val secretKeySpec = SecretKeySpec(secretKeyBytes, "AES/CBC/PKCS5Padding")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")

            // For CBC the IV must decode to 16 bytes, or init throws.
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, IvParameterSpec(ivBytes))

            // doFinal removes the PKCS5 padding and throws if the padding check fails.
            val decrypted = cipher.doFinal(encryptedBytes)

            val sb = StringBuilder()
            // Each byte becomes one char with no charset, so byte 0x41 gives 'A'.
            decrypted.forEach {
                sb.append(it.toChar())
            }

            return sb.toString()
        }
    }
}
