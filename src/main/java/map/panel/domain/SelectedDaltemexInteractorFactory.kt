package map.panel.domain

import app.focus.FocusChangeInteractor
import app.daltemex.DaltemexVehicleCombiner
import dagger.internal.Factory as Factory2
import app.config.FilterSource
import javax.inject.Provider as Provider3

/**
 * Builds a SelectedDaltemexInteractor, resolving its three providers lazily on each get().
 */
public class SelectedDaltemexInteractorFactory(
  private val focusChangeInteractor: Provider3<FocusChangeInteractor>,
  private val daltemexProvider: Provider3<DaltemexVehicleCombiner>,
  private val enabledFiltersProvider: Provider3<FilterSource>
) : Factory2<SelectedDaltemexInteractor> {
  /**
   * Returns a new interactor on every call; providers are resolved in declaration order.
   */
  public override fun `get`(): SelectedDaltemexInteractor = newInstance(
      focusChangeInteractor.get(),
      daltemexProvider.get(),
      enabledFiltersProvider.get()
      )

  public companion object {
    @JvmStatic
    public fun create(
      focusChangeInteractor: Provider3<FocusChangeInteractor>,
      daltemexProvider: Provider3<DaltemexVehicleCombiner>,
      enabledFiltersProvider: Provider3<FilterSource>
    ): SelectedDaltemexInteractorFactory = SelectedDaltemexInteractorFactory(
        focusChangeInteractor,
        daltemexProvider,
        enabledFiltersProvider
        )

    // Takes resolved dependencies directly and passes them through unchanged, in constructor
    // order.
    public fun newInstance(
      focusChangeInteractor: FocusChangeInteractor,
      daltemexProvider: DaltemexVehicleCombiner,
      enabledFiltersProvider: FilterSource
    ): SelectedDaltemexInteractor = SelectedDaltemexInteractor(
        focusChangeInteractor,
        daltemexProvider,
        enabledFiltersProvider
        )
  }
}
