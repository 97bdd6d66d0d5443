/*
 * Dagger factory for SettingsPresenter. get() draws an interactor and a main-thread scheduler from
 * their providers on each call and builds a new presenter through newInstance, so nothing is
 * cached here.
 */
package settings.ui

import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import settings.domain.SettingsInteractor

class SettingsPresenterProvider(
    private val settingsInteractorProvider: Provider<SettingsInteractor>,
    private val mainThreadSchedulerProvider: Provider<Scheduler>
) : Factory<SettingsPresenter> {
    override fun get(): SettingsPresenter = newInstance(
        settingsInteractorProvider.get(),
        mainThreadSchedulerProvider.get()
    )

    companion object {
        @JvmStatic
        fun create(
            settingsInteractorProvider: Provider<SettingsInteractor>,
            mainThreadSchedulerProvider: Provider<Scheduler>
        ): SettingsPresenterProvider = SettingsPresenterProvider(
            settingsInteractorProvider,
            mainThreadSchedulerProvider
        )

        // Builds a presenter from ready dependencies without going through providers.
        @JvmStatic
        fun newInstance(
            settingsInteractor: SettingsInteractor,
            mainThreadScheduler: Scheduler
        ): SettingsPresenter = SettingsPresenter(settingsInteractor, mainThreadScheduler)
    }
}
