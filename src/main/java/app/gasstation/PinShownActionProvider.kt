package app.gasstation

import app.config.Refresher
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

class PinShownActionProvider(
  private val module: GasStationModule,
  private val it: Provider<PinShownReporter>
) : Factory<Refresher> {
  /**
   * Resolves the reporter from its provider each time a Refresher is requested.
   */
  override fun get(): Refresher = providePinShownAction(module, it.get())
  companion object {
    @JvmStatic
    fun create(module: GasStationModule, it: Provider<PinShownReporter>):
        PinShownActionProvider = PinShownActionProvider(module, it)
    // Rejects a null result from the module with the standard non-nullable provides message.
    fun providePinShownAction(module: GasStationModule, it: PinShownReporter): Refresher =
        Preconditions.checkNotNull(module.providePinShownAction(it), "Cannot return null from a non-@Nullable @Provides method")
  }
}
