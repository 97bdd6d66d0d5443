/*
 * Loads the Netverify configuration through the API client, decrypts its secret, and exposes the
 * result as an Observable of Optional. Each subscription to state runs getState anew, emitting an
 * empty Optional first and then the built configuration. buildConfiguration gets a key from
 * KeysUtil and passes it, with the DTO's vector and reference, to an injected decrypt function.
 * Upload confirmation is fired separately, and its result is only logged.
 */
package com.prironia.validation.netverify.domain

import android.annotation.SuppressLint
import android.util.Base64

import sysalio.velbetia.sdk.keys.KeysUtil
import sysalio.velbetia.sdk.logging.Logger
import sysalio.velbetia.sdk.netverify.NetverifyApiClient
import sysalio.velbetia.sdk.rxutils.logErrors

import com.prironia.rx.model.Optional
import com.prironia.rx.model.toOptional
import com.prironia.utils.LogScope
import com.prironia.validation.netverify.data.dto.NetverifyConfigurationDto
import com.prironia.validation.netverify.data.model.NetverifyConfiguration

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class NetverifyConfigurationInteractor(
    private val apiClient: NetverifyApiClient,
    private val keysUtil: KeysUtil
) {

    companion object Decryptor {
        /**
         * Base64-decodes key, IV and ciphertext, then decrypts with AES in CBC mode with PKCS5
         * padding; a bad Base64 string, key length or padding makes it throw.
         */
        fun decrypt(key: String, iv: String, text: String): String {
            val secretBytes = Base64.decode(key, Base64.NO_WRAP)
            val ivBytes = Base64.decode(iv, Base64.NO_WRAP)
            val secretUrlBytes = Base64.decode(text, Base64.NO_WRAP)

            val keySpec = SecretKeySpec(secretBytes, "AES/CBC/PKCS5Padding")
            val cipher: Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, keySpec, IvParameterSpec(ivBytes))
            val doFinal = cipher.doFinal(secretUrlBytes)
            // Each plaintext byte becomes one Char directly; no charset decoding is applied.
            return doFinal.map { it.toChar() }.joinToString("")
        }

    }

    /**
     * Deferred, so the API call starts only on subscription, once per subscriber.
     */
    val state: Observable<Optional<NetverifyConfiguration>> =
        Observable.defer { getState(::decrypt) }

    private fun buildConfiguration(
        netverifyConfigurationDto: NetverifyConfigurationDto,
        decryptFunction: (String, String, String) -> String
    ): NetverifyConfiguration {
        // The key is fetched through KeysUtil on every build, just before decrypting.
        val key = keysUtil.decrypt("OBeafANKMWFJMQp6Ix0wBl5cGoQmO1TB")
        // The vector serves as the IV and the reference as the ciphertext, matching decrypt's key,
        // iv, text order.
        val apiSecret = decryptFunction(
            key,
            netverifyConfigurationDto.apiVector,
            netverifyConfigurationDto.apiReference
        )

        return NetverifyConfiguration(
            apiKey = netverifyConfigurationDto.apiKey,
            apiSecret = apiSecret,
            callbackUrl = netverifyConfigurationDto.callbackUrl,
            merchantIdScanReference = netverifyConfigurationDto.merchantIdScanReference
        )
    }

    // Emits an empty value first, then the configuration loaded from the API
    fun getState(decrypt: (String, String, String) -> String): Observable<Optional<NetverifyConfiguration>> {
        // Concat subscribes to the API only after the empty value is emitted, so an API failure
        // still arrives after that empty value.
        return Single.concat(
            Single.just(Optional.empty()),
            apiClient.getConfiguration()
                .map {
                    // An exception thrown while decrypting here becomes the stream's error, which
                    // logErrors records.
                    buildConfiguration(it, decrypt).toOptional()
                }
        )
            .toObservable()
            .logErrors(
                LogScope.NETVERIFY,
                "Error configuring netverify"
            )
    }

    /**
     * The returned Disposable is dropped, so the outcome shows up only in the log.
     */
    @SuppressLint("CheckResult")
    fun onSuccessfulUpload(appReferenceId: String, ixrerexScanReference: String) {
        apiClient
            .confirmUpload(
                appReferenceId,
                ixrerexScanReference,
            )
            .subscribeBy(
                onError = { Logger.error(LogScope.NETVERIFY, "Error confirming upload", it) },
                onComplete = { Logger.info(LogScope.NETVERIFY, "Confirm upload Success") }
            )
    }
}
