/*
 * Adapts CacheDatabaseModule to Dagger's Factory interface. get() takes a Context from its
 * provider at call time and delegates to provideCacheDatabase. That method forwards to the module
 * and rejects a null result. create and the constructor build the same factory.
 */
package app.di.cache

import android.content.Context
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import storage.CommonAppCacheDatabase

class CacheDatabaseFactory(
    private val module: CacheDatabaseModule,
    private val context: Provider<Context>,
) : Factory<CommonAppCacheDatabase> {
    override fun get(): CommonAppCacheDatabase {
        return provideCacheDatabase(module, context.get())
    }

    companion object {
        @JvmStatic
        fun create(module: CacheDatabaseModule, context: Provider<Context>): CacheDatabaseFactory {
            return CacheDatabaseFactory(module, context)
        }

        fun provideCacheDatabase(module: CacheDatabaseModule, context: Context): CommonAppCacheDatabase {
            // checkNotNull throws with this message rather than let a null database reach non-null
            // callers.
            return Preconditions.checkNotNull(
                module.provideCacheDatabase(context),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
