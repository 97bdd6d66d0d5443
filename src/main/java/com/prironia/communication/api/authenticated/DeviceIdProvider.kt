/*
 * Builds two single-line device identifiers by serializing device facts to JSON with Moshi and
 * Base64-encoding the bytes. Static helpers mask the device id in webview URLs before they are
 * shown or logged. Each identifier is lazy, so it is built once per instance on first read and
 * then keeps the Build values and provider results from that moment.
 */
package com.prironia.communication.api.authenticated

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Base64
import sysalio.velbetia.sdk.authentication.TwoFaIdProvider
import sysalio.velbetia.sdk.logging.Logger
import com.prironia.communication.serialization.internal.moshi
import com.prironia.security.HashedDeviceIdentifierProvider
import com.prironia.utils.LogScope
import com.prironia.utils.ToastWrapper
import java.net.URLEncoder

class DeviceIdProvider(
    private val deviceIdentifierProvider: sysalio.velbetia.sdk.k30.a<HashedDeviceIdentifierProvider>,
    private val twoFaIdProvider: sysalio.velbetia.sdk.k30.a<TwoFaIdProvider>
) {
    val keycloakDeviceIdentifier: String by lazy {
        val dto = KeycloakDeviceIdentifierDto(
            uuid = deviceIdentifierProvider.get().getDeviceIdentifier(),
            deviceName = Build.MODEL,
            deviceModel = "${Build.MANUFACTURER} ${Build.DEVICE}",
            appVersion = "4.60.2",
            os = "Android ${Build.VERSION.RELEASE}"
        )
        // The JSON becomes bytes in Kotlin's default UTF-8 and is encoded with NO_WRAP, so the
        // result holds no line breaks.
        moshi.value.adapter(KeycloakDeviceIdentifierDto::class.java).toJson(dto)
            .toByteArray()
            .run { Base64.encodeToString(this, Base64.NO_WRAP) }
    }

    /**
     * Same fields as keycloakDeviceIdentifier, plus twoFaDeviceIdentifier taken from
     * twoFaIdProvider.
     */
    val trustedDeviceIdentifier: String by lazy {
        val dto = TrustedDeviceIdentifierDto(
            uuid = deviceIdentifierProvider.get().getDeviceIdentifier(),
            deviceName = Build.MODEL,
            deviceModel = "${Build.MANUFACTURER} ${Build.DEVICE}",
            appVersion = "4.60.2",
            os = "Android ${Build.VERSION.RELEASE}",
            twoFaDeviceIdentifier = twoFaIdProvider.get().getTwoFaId()
        )
        moshi.value.adapter(TrustedDeviceIdentifierDto::class.java).toJson(dto)
            .toByteArray()
            .run { Base64.encodeToString(this, Base64.NO_WRAP) }
    }

    companion object {
        fun showWebviewUrl(context: Context, url: String) {
            // The URL is masked before both the toast and the info log, so neither of them shows
            // the raw device id.
            val message = "Webview URL: ${stripDeviceIdParameter(url)}"
            ToastWrapper.show(context, message, ToastWrapper.Scope.WEB_VIEW)
            Logger.i(LogScope.HTTP, message)
        }

        fun stripDeviceIdParameter(url: String): String {
            return listOf(
                "sn-device-id"
            ).fold(url) { _, deviceIdParameter ->
                maskQueryParameter(deviceIdParameter, url)
            }
        }

        // Replaces the encoded value of the given query parameter with a placeholder
        fun maskQueryParameter(queryParameter: String, url: String): String {
            // getQueryParameter returns the decoded value, so it is re-encoded to match the text
            // in the URL: sn-device-id=ab%3D decodes to ab=, encodes back to ab%3D, and that text
            // is replaced. Every match anywhere in the URL is replaced, and an absent parameter
            // leaves url unchanged.
            return Uri.parse(url).getQueryParameter(queryParameter)?.let {
                url.replace(URLEncoder.encode(it, "UTF-8"), "secret\uD83D\uDD12")
            } ?: url
        }
    }
}
