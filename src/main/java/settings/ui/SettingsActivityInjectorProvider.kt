/*
 * Dagger factory that wraps the activity's members injector in a SettingsActivityInjectorFactory.
 * get() pulls the injector from its provider on each call and passes it to newInstance, so every
 * call returns a new wrapper.
 */
package settings.ui

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class SettingsActivityInjectorProvider(
    private val injector: Provider<MembersInjector<SettingsActivity>>
) : Factory<SettingsActivityInjectorFactory> {
    override fun get(): SettingsActivityInjectorFactory = newInstance(
        injector.get()
    )

    companion object {
        @JvmStatic
        fun create(injector: Provider<MembersInjector<SettingsActivity>>): SettingsActivityInjectorProvider =
            SettingsActivityInjectorProvider(injector)

        @JvmStatic
        fun newInstance(injector: MembersInjector<SettingsActivity>): SettingsActivityInjectorFactory =
            SettingsActivityInjectorFactory(injector)
    }
}
