/*
 * Lets Dagger build SelectedDaltemexInteractor objects from a FocusChangeInteractor, a
 * DaltemexVehicleCombiner and a FilterSource. The factory keeps only providers; get() resolves
 * them and forwards the values, in constructor order, to newInstance, which calls the constructor.
 */
package map.panel.domain

import app.focus.FocusChangeInteractor
import app.daltemex.DaltemexVehicleCombiner
import dagger.internal.Factory
import app.config.FilterSource
import javax.inject.Provider

/**
 * Builds a SelectedDaltemexInteractor, resolving its three providers lazily on each get().
 */
public class SelectedDaltemexInteractorFactory(
  private val focusChangeInteractor: Provider<FocusChangeInteractor>,
  private val daltemexProvider: Provider<DaltemexVehicleCombiner>,
  private val enabledFiltersProvider: Provider<FilterSource>
) : Factory<SelectedDaltemexInteractor> {
  /**
   * A new interactor is made on every call, so any reuse across calls has to come from outside
   * this factory.
   */
  public override fun `get`(): SelectedDaltemexInteractor = newInstance(
      focusChangeInteractor.get(),
      daltemexProvider.get(),
      enabledFiltersProvider.get()
      )

  public companion object {
    // @JvmStatic exposes create as a static method to Java callers.
    @JvmStatic
    public fun create(
      focusChangeInteractor: Provider<FocusChangeInteractor>,
      daltemexProvider: Provider<DaltemexVehicleCombiner>,
      enabledFiltersProvider: Provider<FilterSource>
    ): SelectedDaltemexInteractorFactory = SelectedDaltemexInteractorFactory(
        focusChangeInteractor,
        daltemexProvider,
        enabledFiltersProvider
        )

    // Takes resolved values rather than providers, so it performs no lookups of its own.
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
