package map.panel.ui.daltemex.customViews

import dagger.MembersInjector
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

@Suppress("MemberVisibilityCanBePrivate")
class DalteMexSearchHeaderInjectorFactoryProvider(private val injectorProvider : Provider3<MembersInjector<DalteMexSearchHeaderCustomView>>) :
    Factory2<DalteMexSearchHeaderInjectorFactory> {
    companion object {
        @JvmStatic
        fun create(injector: Provider3<MembersInjector<DalteMexSearchHeaderCustomView>>): DalteMexSearchHeaderInjectorFactoryProvider {
            return DalteMexSearchHeaderInjectorFactoryProvider(injector)
        }

        fun createInstance(injector: MembersInjector<DalteMexSearchHeaderCustomView>): DalteMexSearchHeaderInjectorFactory {
            return DalteMexSearchHeaderInjectorFactory(injector)
        }

    }

    /**
     * Each get builds a new wrapper around a freshly obtained injector, so nothing is cached here.
     */
    override fun get(): DalteMexSearchHeaderInjectorFactory {
        return createInstance(injectorProvider.get())
    }
}
