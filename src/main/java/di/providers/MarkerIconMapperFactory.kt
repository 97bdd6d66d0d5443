/*
 * Dagger factory that obtains the GeocoderSettingsModule from its provider on each get and passes
 * it to MapsModule.provideMarkerIconMapper, throwing NullPointerException if that returns null.
 */
package di.providers

import app.config.BitmapMarkerFactory
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class MarkerIconMapperFactory(
  private val module: MapsModule,
  private val factory: Provider<GeocoderSettingsModule>
) : Factory<BitmapMarkerFactory> {
  /**
   * No instance is kept; every call builds a new BitmapMarkerFactory wrapper.
   */
  override public fun `get`(): BitmapMarkerFactory =
      provideMarkerIconMapper(module, factory.`get`())

  public companion object {
    @JvmStatic
    public fun create(
      module: MapsModule,
      factory: Provider<GeocoderSettingsModule>
    ): MarkerIconMapperFactory = MarkerIconMapperFactory(module, factory)

    @JvmStatic
    public fun provideMarkerIconMapper(module: MapsModule, factory: GeocoderSettingsModule):
        BitmapMarkerFactory = Preconditions.checkNotNull(module.provideMarkerIconMapper(factory),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
