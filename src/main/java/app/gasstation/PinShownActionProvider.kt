/*
 * Dagger-style factory that produces the Refresher from GasStationModule.providePinShownAction,
 * using a PinShownReporter resolved from its Provider.
 */
package app.gasstation

import app.config.Refresher
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class PinShownActionProvider(
  private val module: GasStationModule,
  private val pinShownReporterProvider: Provider<PinShownReporter>
) : Factory<Refresher> {
  /**
   * Each call resolves the reporter again and gets a fresh Refresher, because the module function
   * creates a new anonymous object on every call.
   */
  override fun get(): Refresher = providePinShownAction(module, pinShownReporterProvider.get())
  companion object {
    @JvmStatic
    fun create(module: GasStationModule, pinShownReporterProvider: Provider<PinShownReporter>):
        PinShownActionProvider = PinShownActionProvider(module, pinShownReporterProvider)
    fun providePinShownAction(module: GasStationModule, pinShownReporter: PinShownReporter): Refresher =
        Preconditions.checkNotNull(module.providePinShownAction(pinShownReporter), "Cannot return null from a non-@Nullable @Provides method")
  }
}
