/*
 * Opens a linking page in a web view with a gradient background. Session cookies are cleared, and
 * a URL is then built from the current environment's scheme and authority plus this device's
 * identifier. The URL is passed to DeviceIdProvider.attach and then loaded, and every redirect is
 * allowed.
 */
package com.prironia.menu

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import com.prironia.communication.api.authenticated.DeviceIdProvider
import com.prironia.webview.BaseWebViewActivity
import javax.inject.Inject

class DriveNowLinkingActivity : BaseWebViewActivity(
    gradient = true
) {

    @Inject
    lateinit var deviceIdProvider: DeviceIdProvider

    private fun onSessionCookiesRemoved(success: Boolean) {
        // the result of the removal is not needed
    }

    private fun clearSessionCookies() {
        CookieManager.getInstance().removeSessionCookies(this::onSessionCookiesRemoved)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injector().inject(this)
        // Clearing runs before the URL is built and opened; the callback discards whether any
        // cookies were removed.
        clearSessionCookies()

        // Produces the path "login/" with query parameters action=link and sn-device-id set to the
        // device identifier; the builder encodes the parameter values.
        val redirectUrl = Uri.Builder()
            .scheme(currentEnvironment.scheme)
            .authority(currentEnvironment.authority)
            .appendPath("login")
            .appendPath("") // adds a trailing slash after "login"
            .appendQueryParameter("action", "link")
            .appendQueryParameter("sn-device-id", deviceIdProvider.keycloakDeviceIdentifier)
            .build()
            .toString()

        DeviceIdProvider.attach(this, redirectUrl)
        openUrl(redirectUrl, false)
    }

    /**
     * The returned predicate ignores its Uri and returns true, so no redirect is blocked.
     */
    override fun isAllowedRedirection(): (Uri) -> Boolean {
        return { true }
    }

    companion object {
        /**
         * The intent only names this activity and carries no extras.
         */
        fun createIntent(context: Context): Intent = Intent(context, DriveNowLinkingActivity::class.java)
    }
}
