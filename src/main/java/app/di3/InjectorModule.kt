/*
 * Provides a TypedInjector that hands each instance to the FragmentInjectorWrapper registered
 * under the given key class, throwing IllegalStateException when none is registered.
 */
package app.di3

import app.injection2.FragmentInjectorWrapper
import app.injection2.TypedInjector
import dagger.Provides

class InjectorModule {

    @Provides
    fun provideInjector(
        injectors: Map<Class<*>, FragmentInjectorWrapper>
    ): TypedInjector = object : TypedInjector {
        override fun inject(it: Any, key: Class<*>) {
            injectors[key]?.inject(it) ?: error(
                "anvil contribution missing for ${it.javaClass.simpleName}"
            )
        }
    }
}
