/*
 * Shows the settings screen with Compose. Member injection fills the presenter, preference wrapper
 * and analytics fields. onCreate then builds the map type store from the wrapper and logs the
 * screen open. Content reads the presenter's state and the stored map type, and passes callbacks
 * that write map type choices straight to that store while boolean toggles go through the
 * presenter.
 */
package settings.ui

import analytics.AnalyticScreens
import app.config.AnalyticsTracker as Analytics

import android.content.Context
import android.content.Intent
import android.os.Bundle

import android_base.compose.BaseComposeActivity

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import scopes.Injectable

import commonutils.AppRestarter

import feature.settings.ui.SettingsPage
import feature.settings.ui.SettingsPageState

import app.injection2.AnvilInjectorHolder

import settings.domain.MapTypePreferences
import settings.domain.DefaultBooleanPreference
import settings.domain.IntegerPreference.Companion.PreferenceMapType

import storage.SharedPreferenceWrapper

class SettingsActivity : BaseComposeActivity() {

    /**
     * Built in onCreate from the injected wrapper, so it is only usable after onCreate has run.
     */
    private lateinit var settings: MapTypePreferences

    @Composable
    override fun Content(modifier: Modifier) {
        // Renders nothing until the presenter has a state value; the map type shown below comes
        // from the store, not from this state.
        val state = settingsPresenter.getState().value ?: return
        // A toggle missing from the state map is shown as off.
        val layersTraffic = state.togglesState[DefaultBooleanPreference.LAYERS_TRAFFIC] ?: false
        SettingsPage(settingsPageState = SettingsPageState(settings.mapType, layersTraffic),
            onMapTypeChange = { onIntegerPreferenceChanged(it) },
            onUpdatePreferenceToggle = { type, isEnable ->
                onBooleanPreferenceChanged(type, isEnable)
            },
            onShowNotificationClick = { handleShowNotificationClick() })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run first, because the settings store, the analytics call and Content all
        // read lateinit fields that throw if unset.
        AnvilInjectorHolder.anvilInjector(this, SettingsActivity::class.java, this, Injectable::class.java)
        super.onCreate(savedInstanceState)
        settings = MapTypePreferences(sharedPreferenceWrapper)
        analytics.trackScreen(AnalyticScreens.OPEN_SETTINGS)
    }

    private fun handleShowNotificationClick() {
        // Opens the system's notification settings of the app.
        AppRestarter.openNotificationSettings(this)
    }

    private fun onIntegerPreferenceChanged(preferenceMapType: PreferenceMapType) {
        // depending on item selected set map type preference
        settings.setMapType(preferenceMapType)
    }

    private fun onBooleanPreferenceChanged(settingToggle: DefaultBooleanPreference, isEnable: Boolean) {
        settingsPresenter.updateBooleanPreference(settingToggle, isEnable)
    }

    /**
     * Set by SettingsActivityMembersInjector, not by a constructor.
     */
    lateinit var settingsPresenter: SettingsPresenter

    lateinit var sharedPreferenceWrapper: SharedPreferenceWrapper

    lateinit var analytics: Analytics

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, SettingsActivity::class.java)
        }
    }
}
