/*
 * Routes member injection for services through a service-scoped dispatcher: a class key picks the
 * matching ActivityInjectorWrapper, and a missing key throws IllegalStateException naming the
 * object's simple class name.
 */
package app.di3

import android.app.Service
import app.injection2.ActivityInjectorWrapper
import app.injection2.ClassInjector
import scopes.ServiceScope

class ServiceModule(
    private val service: Service
) {

    @ServiceScope
    fun provideServiceInjector(
        injectors: Map<Class<*>, @JvmSuppressWildcards ActivityInjectorWrapper>
    ): ClassInjector = ServiceInjectorDispatcher(injectors)

    private class ServiceInjectorDispatcher(
        private val injectors: Map<Class<*>, @JvmSuppressWildcards ActivityInjectorWrapper>
    ) : ClassInjector {

        // The key comes from the caller and need not match the runtime class of it.
        override fun inject(it: Any, key: Class<*>) {
            val injector = injectors[key]
                ?: throw IllegalStateException("anvil contribution missing for " + it::class.java.simpleName)
            injector.inject(it)
        }
    }
}
