/*
 * Dagger factory object whose create returns itself and whose get builds a fresh
 * GeocoderSettingsModule on every call.
 */
package di.providers

import dagger.internal.Factory

public object GeocoderSettingsModuleFactory : Factory<GeocoderSettingsModule> {
  override public fun `get`(): GeocoderSettingsModule = provideModule()

  @JvmStatic
  public fun create(): GeocoderSettingsModuleFactory = this

  @JvmStatic
  public fun provideModule(): GeocoderSettingsModule = GeocoderSettingsModule()
}
