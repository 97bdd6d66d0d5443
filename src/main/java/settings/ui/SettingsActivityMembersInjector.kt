/*
 * Fills the lateinit fields of a SettingsActivity. injectMembers asks each Provider for a value
 * and assigns it through the static inject helpers, starting with the base class's diagnostic
 * flags field via BaseComposeActivityMembersInjector. create only bundles the four providers;
 * nothing is fetched until injectMembers runs.
 */
package settings.ui

import app.config.AnalyticsTracker as Analytics
import android_base.compose.BaseComposeActivityMembersInjector
import diagnostics.DiagnosticFlagsProvider
import dagger.MembersInjector
import javax.inject.Provider
import storage.SharedPreferenceWrapper

class SettingsActivityMembersInjector(
    private val diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
    private val settingsPresenter: Provider<SettingsPresenter>,
    private val sharedPreferenceWrapper: Provider<SharedPreferenceWrapper>,
    private val analytics: Provider<Analytics>
) : MembersInjector<SettingsActivity> {

    /**
     * Each call queries every provider afresh, so whether two activities share one presenter
     * depends on how each Provider is bound.
     */
    override fun injectMembers(instance: SettingsActivity) {
        BaseComposeActivityMembersInjector.injectDiagnosticFlagsProvider(instance, diagnosticFlagsProvider.get())
        injectSettingsPresenter(instance, settingsPresenter.get())
        injectSharedPreferenceWrapper(instance, sharedPreferenceWrapper.get())
        injectAnalytics(instance, analytics.get())
    }

    companion object {
        @JvmStatic
        fun create(
            diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
            settingsPresenter: Provider<SettingsPresenter>,
            sharedPreferenceWrapper: Provider<SharedPreferenceWrapper>,
            analytics: Provider<Analytics>
        ): MembersInjector<SettingsActivity> =
            SettingsActivityMembersInjector(
                diagnosticFlagsProvider,
                settingsPresenter,
                sharedPreferenceWrapper,
                analytics
            )

        /**
         * These helpers write straight into the activity's public lateinit properties, so those
         * fields must stay non-private for this code to compile.
         */
        @JvmStatic
        fun injectAnalytics(instance: SettingsActivity, analytics: Analytics) {
            instance.analytics = analytics
        }

        @JvmStatic
        fun injectSettingsPresenter(
            instance: SettingsActivity,
            settingsPresenter: SettingsPresenter
        ) {
            instance.settingsPresenter = settingsPresenter
        }

        @JvmStatic
        fun injectSharedPreferenceWrapper(
            instance: SettingsActivity,
            sharedPreferenceWrapper: SharedPreferenceWrapper
        ) {
            instance.sharedPreferenceWrapper = sharedPreferenceWrapper
        }
    }
}
