/*
 * Fills two MapView fields. mapPresenters is resolved immediately on each injectMembers call.
 * mapSettingsDialog is wrapped with DoubleCheck.lazy, so the dialog is created only on the first
 * get, and that same instance is returned afterwards.
 */
package map

import dagger.internal.DoubleCheck
import dagger.Lazy
import dagger.MembersInjector
import javax.inject.Provider

class MapViewMembersInjector(
  private val mapPresenters: Provider<map.MapPresenters>,
  private val mapSettingsDialog: Provider<map.settings.MapSettingsDialog>
) : MembersInjector<map.MapView> {
  override fun injectMembers(instance: map.MapView) {
    injectMapPresenters(instance, mapPresenters.get())
    // Wrapping a new lazy on each injection means every injected MapView gets its own memoized
    // dialog holder.
    injectMapSettingsDialog(instance, DoubleCheck.lazy(mapSettingsDialog))
  }

  companion object {
    @JvmStatic
    fun create(mapPresenters: Provider<map.MapPresenters>,
        mapSettingsDialog: Provider<map.settings.MapSettingsDialog>):
        MembersInjector<map.MapView> {
      return MapViewMembersInjector(mapPresenters, mapSettingsDialog)
    }

    /**
     * These setters assign the properties directly, so MapView must expose both as writable.
     */
    fun injectMapPresenters(instance: map.MapView, mapPresenters: map.MapPresenters) {
      instance.mapPresenters = mapPresenters
    }

    fun injectMapSettingsDialog(instance: map.MapView, mapSettingsDialog:
        Lazy<map.settings.MapSettingsDialog>) {
      instance.mapSettingsDialog = mapSettingsDialog
    }
  }
}
