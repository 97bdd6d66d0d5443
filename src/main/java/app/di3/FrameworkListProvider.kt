/*
 * Acts as a Dagger factory for the framework module list: get() delegates to the companion, which
 * calls the module and passes the result through Dagger's Preconditions.checkNotNull, throwing
 * NullPointerException with the given message on null.
 */
package app.di3

import dagger.internal.Preconditions
import framework.Startable

class FrameworkListProvider(
    private val module: FrameworkListModule
) : dagger.internal.Factory<List<Startable>> {

    /**
     * Calls the module on every get(); nothing is cached here.
     */
    override fun get(): List<Startable> {
        return Factory.provideFrameworkModules(module)
    }

    companion object Factory {

        @JvmStatic
        fun create(module: FrameworkListModule): FrameworkListProvider {
            return FrameworkListProvider(module)
        }

        fun provideFrameworkModules(module: FrameworkListModule): List<Startable> {
            return Preconditions.checkNotNull(module.provideFrameworkModules(), "Cannot return null from a non-@Nullable @Provides method")
        }
    }
}
