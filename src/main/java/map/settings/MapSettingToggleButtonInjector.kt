/*
 * Dagger members injector that sets the settingsPresenter property on an already constructed
 * MapSettingToggleButton, taking the presenter from a provider on each injectMembers call.
 */
package map.settings

import dagger.MembersInjector
import javax.inject.Provider
import settings.ui.SettingsPresenter

class MapSettingToggleButtonInjector(private val settingsPresenter: Provider<SettingsPresenter>) : MembersInjector<MapSettingToggleButton> {
    override fun injectMembers(instance: MapSettingToggleButton) {
        // The provider is asked again for every injected button, so whether buttons share one
        // presenter depends on the provider's scope.
        Companion.injectSettingsPresenter(instance, settingsPresenter.get())
    }

    companion object {
        @JvmStatic
        fun create(settingsPresenter: Provider<SettingsPresenter>): MembersInjector<MapSettingToggleButton> {
            return MapSettingToggleButtonInjector(settingsPresenter)
        }

        fun injectSettingsPresenter(instance: MapSettingToggleButton, settingsPresenter: SettingsPresenter) {
            instance.settingsPresenter = settingsPresenter
        }
    }
}
