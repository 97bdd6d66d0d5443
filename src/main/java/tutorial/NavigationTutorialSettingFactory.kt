/*
 * Dagger factory for NavigationTutorialSetting: each get reads the storage from the provider and
 * builds a new setting. create wraps a provider in a factory, and createSetting builds a setting
 * from a storage instance.
 */
package tutorial

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class NavigationTutorialSettingFactory(
    private val reactiveStorage: Provider<ReactiveStorage>
) : Factory<NavigationTutorialSetting> {
    override fun get() = createSetting(reactiveStorage.get())

    companion object {
        @JvmStatic
        fun create(
            reactiveStorage: Provider<ReactiveStorage>
        ): NavigationTutorialSettingFactory {
            return NavigationTutorialSettingFactory(reactiveStorage)
        }

        fun createSetting(reactiveStorage: ReactiveStorage): NavigationTutorialSetting {
            return NavigationTutorialSetting(reactiveStorage)
        }
    }
}
