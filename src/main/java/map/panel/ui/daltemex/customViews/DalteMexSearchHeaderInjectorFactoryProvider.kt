/*
 * Acts as a Dagger Factory for the search header injector wrapper. Every get() pulls a
 * MembersInjector from the provider and wraps it in a new DalteMexSearchHeaderInjectorFactory, so
 * repeated calls return separate wrappers. The static helpers expose the same steps without a
 * factory instance.
 */
package map.panel.ui.daltemex.customViews

import dagger.MembersInjector
import dagger.internal.Factory
import javax.inject.Provider

/**
 * The constructor only stores the provider and resolves nothing until get() is called.
 */
@Suppress("MemberVisibilityCanBePrivate")
class DalteMexSearchHeaderInjectorFactoryProvider(private val injectorProvider : Provider<MembersInjector<DalteMexSearchHeaderCustomView>>) :
    Factory<DalteMexSearchHeaderInjectorFactory> {
    companion object {
        @JvmStatic
        fun create(injector: Provider<MembersInjector<DalteMexSearchHeaderCustomView>>): DalteMexSearchHeaderInjectorFactoryProvider {
            return DalteMexSearchHeaderInjectorFactoryProvider(injector)
        }

        fun createInstance(injector: MembersInjector<DalteMexSearchHeaderCustomView>): DalteMexSearchHeaderInjectorFactory {
            return DalteMexSearchHeaderInjectorFactory(injector)
        }

    }

    override fun get(): DalteMexSearchHeaderInjectorFactory {
        return createInstance(injectorProvider.get())
    }
}
