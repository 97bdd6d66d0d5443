/*
 * Dagger-style factory that creates MapSettings on each get(). It pulls a PreferenceStore from the
 * provider and passes it to MapSettingsModule. The module result goes through
 * Preconditions.checkNotNull, which throws with a fixed message instead of letting null out.
 */
package map.settings2

import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import roles.map.MapSettings
import settings.domain.PreferenceStore

class MapSettingsProvider(
    private val module: MapSettingsModule,
    private val settingsProvider: Provider<PreferenceStore>
):
    Factory<MapSettings> {
  override fun get(): MapSettings {
    // A PreferenceStore is requested from the provider on every call, and the factory caches
    // nothing itself.
    return provideMapSettings(module, this.settingsProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(module: MapSettingsModule, settingsProvider: Provider<PreferenceStore>):
        MapSettingsProvider {
      return MapSettingsProvider(module, settingsProvider)
    }

    fun provideMapSettings(module: MapSettingsModule, preferenceStore: PreferenceStore):
        MapSettings {
      return Preconditions.checkNotNull(
        module.provideMapSettings(preferenceStore),
        "Cannot return null from a non-@Nullable @Provides method"
      )
    }
  }
}
