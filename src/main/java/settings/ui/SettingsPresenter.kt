/*
 * Holds the settings screen state as a ComposeViewModel fed by the interactor's state on the
 * main-thread scheduler; toggle writes are forwarded to the interactor unchanged.
 */
package settings.ui

import scopes.Injectable
import io.reactivex.rxjava3.core.Scheduler
import framework.compose.ComposeViewModel
import settings.domain.DefaultBooleanPreference
import settings.domain.SettingsInteractor
import settings.SettingsState

@Injectable
class SettingsPresenter(
    private val settingsInteractor: SettingsInteractor,
    mainThreadScheduler: Scheduler
) : ComposeViewModel<SettingsState>(settingsInteractor.getState(), mainThreadScheduler) {

    fun updateBooleanPreference(key: DefaultBooleanPreference, value: Boolean) {
        settingsInteractor.setSetting(key, value)
    }
}
