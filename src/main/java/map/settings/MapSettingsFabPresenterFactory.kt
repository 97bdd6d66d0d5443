/*
 * Builds MapSettingsFabPresenter for dependency injection from three providers: a
 * BooleanStateSource, a CowDriverStateRepository and a Scheduler. Each get call pulls one value
 * from each provider and passes them, in that order, to newPresenter, which calls the constructor.
 * create only wraps the providers into a factory.
 */
package map.settings

import cow.lifecycle.CowDriverStateRepository
import io.reactivex.rxjava3.core.Scheduler
import dagger.internal.Factory
import javax.inject.Provider
import ui.contracts.BooleanStateSource

class MapSettingsFabPresenterFactory(
  private val mapViewPortModelProvider: Provider<BooleanStateSource>,
  private val cowDriverStateRepositoryProvider: Provider<CowDriverStateRepository>,
  private val mainThreadProvider: Provider<Scheduler>
) : Factory<MapSettingsFabPresenter> {

  override fun get(): MapSettingsFabPresenter {
    // The providers are read on every call, so whether callers share one presenter depends on how
    // those providers are scoped, not on this factory.
    return newPresenter(
        mapViewPortModelProvider.get(),
        cowDriverStateRepositoryProvider.get(),
        mainThreadProvider.get()
    )
  }


  companion object {

    @JvmStatic
    fun create(
      mapViewPortModel: Provider<BooleanStateSource>,
      cowDriverStateRepository: Provider<CowDriverStateRepository>,
      mainThread: Provider<Scheduler>
    ) = MapSettingsFabPresenterFactory(
        mapViewPortModel, cowDriverStateRepository, mainThread
    )


    fun newPresenter(
      mapViewPortModel: BooleanStateSource,
      cowDriverStateRepository: CowDriverStateRepository,
      mainThread: Scheduler
    ) = MapSettingsFabPresenter(
        mapViewPortModel, cowDriverStateRepository, mainThread
    )
  }
}
