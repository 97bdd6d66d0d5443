/*
 * Builds two Base64-encoded JSON device descriptions, one for Keycloak and one for Trust Engine,
 * from the hashed device identifier, Build fields and app version. Each is computed once, on first
 * read. The companion object shows and logs web view URLs with the sn-device-id query value
 * replaced by a fixed marker, so the identifier stays out of toasts and logs.
 */
package communication.api.authenticated

import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.Base64
import androidUtils.LogScope
import javax.inject.Singleton
import commonutils.ToastWrapper
import communication.serialization.internal.moshi
import app.config.DeviceInfoProvider
import dagger.Lazy
import java.net.URLEncoder
import app.logging3.Logger2
import security.HashedDeviceIdentifierProvider

@Singleton
class DeviceIdProvider(
  private val deviceIdentifierProvider: Lazy<HashedDeviceIdentifierProvider>,
  private val appBuildConfig: DeviceInfoProvider
) {

  /**
   * DeviceIdentifier passed to Keycloak
   */
  val keycloakDeviceIdentifier: String by lazy {
    // The DTO is serialized with the shared moshi adapter, then turned into bytes. It is
    // Base64-encoded with NO_WRAP so the result is one line with no newline characters. The hashed
    // identifier provider is first resolved here.
    KeycloakDeviceIdentifierDto(
      uuid = deviceIdentifierProvider.get().deviceIdentifier,
      deviceModel = Build.MODEL,
      deviceName = "${Build.MANUFACTURER} ${Build.DEVICE}",
      appVersion = appBuildConfig.appVersion,
      os = "Android ${Build.VERSION.RELEASE}"
    )
      .run { moshi.value.adapter(KeycloakDeviceIdentifierDto::class.java).toJson(this) }
      .toByteArray()
      .run { Base64.encodeToString(this, Base64.NO_WRAP) }
  }

  /**
   * DeviceIdentifier passed to Trust Engine
   */
  @Suppress("MemberVisibilityCanBePrivate")
  val trustedDeviceIdentifier: String by lazy {
    // Uses the same fields and encoding as the Keycloak value, but serialized through the
    // TrustedDeviceIdentifierDto adapter.
    TrustedDeviceIdentifierDto(
      uuid = deviceIdentifierProvider.get().deviceIdentifier,
      deviceModel = Build.MODEL,
      deviceName = "${Build.MANUFACTURER} ${Build.DEVICE}",
      appVersion = appBuildConfig.appVersion,
      os = "Android ${Build.VERSION.RELEASE}"
    )
      .run { moshi.value.adapter(TrustedDeviceIdentifierDto::class.java).toJson(this) }
      .toByteArray()
      .run { Base64.encodeToString(this, Base64.NO_WRAP) }
  }

  companion object {

    /**
     * Shows and logs a web view URL. The device identifier is masked because it contains sensitive
     * info that should not be logged.
     */
    fun openWebView(context: Context, url: String) {
      // The URL is masked once here, before both the toast and the log use the message.
      val message = "Webview URL: ${maskDeviceIdInUrl(url)}"
      ToastWrapper.showScopedShort(context, message, ToastWrapper.Scope.WEB_VIEW)
      Logger2.info(LogScope.HTTP, message)
    }

    fun maskDeviceIdInUrl(url: String) = maskQueryParameter("sn-device-id", url)

    fun maskQueryParameter(queryParameter: String, url: String): String {
      // A URL without this parameter is returned unchanged. getQueryParameter gives the decoded
      // value, so it is URL-encoded again to match the raw text. For "...?sn-device-id=abc", every
      // "abc" in the URL is replaced.
      val queryParamValue = Uri.parse(url).getQueryParameter(queryParameter) ?: return url
      return url.replace(
        oldValue = URLEncoder.encode(queryParamValue, "UTF-8"),
        newValue = "secret\uD83D\uDD12" // secret 🔒
      )
    }
  }
}
