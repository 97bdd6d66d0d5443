package trip.garrario.bmw.service

import android.content.Context
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

class VehicleRequestFactoryProvider(
  private val context: Provider3<Context>
) : Factory2<VehicleRequestFactory> {

  /**
   * Each call builds a new factory from the context the provider currently supplies, so nothing is
   * cached here.
   */
  override fun get(): VehicleRequestFactory = createService(context.get())

  companion object {
    @JvmStatic
    fun create(context: Provider3<Context>): VehicleRequestFactoryProvider =
      VehicleRequestFactoryProvider(
          context = context
      )

    fun createService(context: Context): VehicleRequestFactory =
      VehicleRequestFactory(
          context = context
      )
  }
}
