/*
 * Creates TutorialStateHolder instances for Dagger from three providers. Each get call fetches the
 * location source and the driver-state repository at once. The tutorial-setting provider is
 * wrapped in DoubleCheck.lazy, so that setting is resolved only on first use inside the holder and
 * the same value is reused after that. The companion's create only stores providers, while
 * newInstance takes ready values.
 */
package map.ui.navigation

import dagger.Lazy
import app.location2.CurrentLocationSource
import cow.lifecycle.CowDriverStateRepository
import dagger.internal.Factory
import dagger.internal.DoubleCheck
import javax.inject.Provider
import tutorial.NavigationTutorialSetting

class TutorialStateHolderFactory(
        private val currentCityProvider: Provider<CurrentLocationSource>,
        private val showTutorialRepositoryProvider: Provider<NavigationTutorialSetting>,
        private val cowDriverStateRepositoryProvider: Provider<CowDriverStateRepository>
) : Factory<TutorialStateHolder> {

    override fun get(): TutorialStateHolder {
        return newInstance(
            currentCityProvider.get(),
            DoubleCheck.lazy(showTutorialRepositoryProvider),
            cowDriverStateRepositoryProvider.get())
    }

    companion object TutorialStateHolderFactoryCreator {

        @JvmStatic
        fun create(
            currentCityProvider: Provider<CurrentLocationSource>,
            showTutorialRepository: Provider<NavigationTutorialSetting>,
            cowDriverStateRepository: Provider<CowDriverStateRepository>
        ): TutorialStateHolderFactory {
            return TutorialStateHolderFactory(
                currentCityProvider,
                showTutorialRepository,
                cowDriverStateRepository
            )
        }

        fun newInstance(
            currentCityProvider: CurrentLocationSource,
            showTutorialRepository: Lazy<NavigationTutorialSetting>,
            cowDriverStateRepository: CowDriverStateRepository
        ): TutorialStateHolder {
            return TutorialStateHolder(
                currentCityProvider,
                showTutorialRepository,
                cowDriverStateRepository
            )
        }
    }
}
