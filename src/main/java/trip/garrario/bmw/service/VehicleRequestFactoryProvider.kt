/*
 * Dagger-style factory that builds a VehicleRequestFactory from an injected Context provider; each
 * get call resolves the context and creates a new instance through createService.
 */
package trip.garrario.bmw.service

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

class VehicleRequestFactoryProvider(
  private val context: Provider<Context>
) : Factory<VehicleRequestFactory> {

  override fun get(): VehicleRequestFactory = createService(context.get())

  companion object {
    @JvmStatic
    fun create(context: Provider<Context>): VehicleRequestFactoryProvider =
      VehicleRequestFactoryProvider(
          context = context
      )

    fun createService(context: Context): VehicleRequestFactory =
      VehicleRequestFactory(
          context = context
      )
  }
}
