/*
 * Dagger factory that builds a JsonLogFileProvider from a Provider of Context, resolving the
 * Context only inside get().
 */
package logbook.json

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

class JsonLogFileProviderFactory(private val context: Provider<Context>) : Factory<JsonLogFileProvider> {
    override fun get(): JsonLogFileProvider {
        // Each call builds a new provider; create() only wraps the Context provider and resolves
        // nothing.
        return createProvider(context.get())
    }

    companion object {
        @JvmStatic
        fun create(context: Provider<Context>): JsonLogFileProviderFactory {
            return JsonLogFileProviderFactory(context)
        }

        fun createProvider(context: Context): JsonLogFileProvider {
            return JsonLogFileProvider(context)
        }
    }
}
