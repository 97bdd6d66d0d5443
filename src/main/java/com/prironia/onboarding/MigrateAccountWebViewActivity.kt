/*
 * Opens the account-migration page in the web view inherited from BaseLoginActivity. After
 * injection, onCreate subscribes to the current city repository and turns the location it yields
 * into a login URL. That URL carries action=migrate, an ISO country code and a device identifier,
 * and is then shown and opened. The toolbar's navigation button hides the soft keyboard before
 * going back.
 */
package com.prironia.onboarding

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import sysalio.velbetia.sdk.city.CurrentCityRepository
import sysalio.velbetia.sdk.h40.b
import sysalio.velbetia.sdk.system.NotificationManagers
import com.prironia.authentication.ui.BaseLoginActivity
import com.prironia.communication.api.authenticated.DeviceIdProvider
import com.prironia.model.Location
import com.prironia.rx.model.Optional
import com.prironia.rx.observers.subscribeObservableStrictly
import java.util.Locale
import javax.inject.Inject

/**
 * Started from the onboarding screen through a launcher built on LoginResultContract, so that
 * screen closes when this flow reports a successful login.
 */
class MigrateAccountWebViewActivity : BaseLoginActivity(false) {
    companion object IntentFactory {
        fun createIntent(context: Context): Intent =
            Intent(context, MigrateAccountWebViewActivity::class.java)
    }

    @Inject
    lateinit var deviceIdProvider: DeviceIdProvider

    @Inject
    lateinit var currentCityRepository: CurrentCityRepository

    private val disposables = sysalio.velbetia.sdk.j40.a()

    private fun hideKeyboard() {
        NotificationManagers.getInputMethodManager(this).hideSoftInputFromWindow(baseWebViewBinding.webView.windowToken, 2)
    }

    /**
     * The keyboard is closed against the web view's window token first, so it does not stay open
     * over the previous screen.
     */
    private fun onBackClicked(view: View) {
        hideKeyboard()
        onBackPressed()
    }

    /**
     * The country comes from the location's country code, or from the device locale when the
     * Optional is empty or has no country. It is upper-cased either way, so "at" becomes
     * isoCountry=AT.
     */
    private fun buildMigrationUrl(optional: Optional<Location>): String =
        (optional.value?.country?.countryCode ?: Locale.getDefault().country).let { countryCode ->
            Uri.Builder()
                    .scheme(currentEnvironment.scheme)
                    .authority(currentEnvironment.authority)
                    .appendPath("login")
                    .appendPath("")
                    .appendQueryParameter("action", "migrate")
                    .appendQueryParameter("isoCountry", countryCode.uppercase(Locale.getDefault()))
                    .appendQueryParameter("sn-device-id", deviceIdProvider.getKeycloakDeviceIdentifier())
                    .build()
                    .toString()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the subscription below, which reads the lateinit repository and
        // device-id provider fields.
        activityComponent.inject(this)

        toolbar.setNavigationOnClickListener { view ->
            onBackClicked(view)
        }

        sysalio.velbetia.sdk.y40.a.a(
                disposables,
                currentCityRepository.observableGet()
                        .g0()
                        .D { buildMigrationUrl(it) }
                        .G(b.e())
                        .subscribeObservableStrictly { url ->
                            DeviceIdProvider.showWebviewUrl(this, url)
                            openUrl(url, false)
                        }
        )
    }

    override fun onStop() {
        super.onStop()
        disposables.e()
    }
}
