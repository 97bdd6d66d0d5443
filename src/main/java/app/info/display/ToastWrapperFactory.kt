/*
 * Dagger factory that creates a new ToastWrapper on each get call. It reads the Context from the
 * injected provider at that moment, not when the factory is built.
 */
package app.info.display

import android.content.Context
import commonutils.ToastWrapper
import dagger.internal.Factory
import javax.inject.Provider

class ToastWrapperFactory(private val contextProvider: Provider<Context>) :
    Factory<ToastWrapper> {
    override fun get(): ToastWrapper {
        return newToast(contextProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(contextProvider: Provider<Context>): ToastWrapperFactory =
            ToastWrapperFactory(contextProvider)

        fun newToast(context: Context): ToastWrapper {
            return ToastWrapper(context)
        }
    }
}
