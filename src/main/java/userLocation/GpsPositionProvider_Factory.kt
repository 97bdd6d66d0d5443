/*
 * Builds GpsPositionProvider instances from injected Providers, in the shape of a dagger Factory.
 * create wraps the five Providers. get pulls one value from each Provider and passes them, in
 * constructor order, to newGpsPositionProvider, which calls the constructor directly. Both
 * Scheduler parameters have the same type, so their order alone decides which becomes the
 * main-thread scheduler and which the computation scheduler.
 */
package userLocation

import android.content.Context
import app.info.display.DeviceInfo
import io.reactivex.rxjava3.core.Scheduler
import diagnostics.DiagnosticFlagsProvider
import dagger.internal.Factory
import javax.inject.Provider

class GpsPositionProvider_Factory(
  private val context: Provider<Context>,
  private val diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
  private val deviceUtils: Provider<DeviceInfo>,
  private val mainThreadScheduler: Provider<Scheduler>,
  private val computationScheduler: Provider<Scheduler>,
) : Factory<GpsPositionProvider> {

  /**
   * Produces a new instance on every call, reading each Provider once; nothing is cached here.
   */
  override fun get(): GpsPositionProvider = newGpsPositionProvider(
    context.get(),
    diagnosticFlagsProvider.get(),
    deviceUtils.get(),
    mainThreadScheduler.get(),
    computationScheduler.get(),
  )

  companion object {
    @JvmStatic
    fun create(
      context: Provider<Context>,
      diagnosticFlagsProvider: Provider<DiagnosticFlagsProvider>,
      deviceUtils: Provider<DeviceInfo>,
      mainThreadScheduler: Provider<Scheduler>,
      computationScheduler: Provider<Scheduler>,
    ): GpsPositionProvider_Factory = GpsPositionProvider_Factory(
      context,
      diagnosticFlagsProvider,
      deviceUtils,
      mainThreadScheduler,
      computationScheduler,
    )

    // Lets callers build the provider directly when the arguments are already at hand, without
    // Providers.
    fun newGpsPositionProvider(
      context: Context,
      diagnosticFlagsProvider: DiagnosticFlagsProvider,
      deviceUtils: DeviceInfo,
      mainThreadScheduler: Scheduler,
      computationScheduler: Scheduler,
    ):
      GpsPositionProvider = GpsPositionProvider(
      context,
      diagnosticFlagsProvider,
      deviceUtils,
      mainThreadScheduler,
      computationScheduler,
    )
  }
}
