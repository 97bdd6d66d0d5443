package app.info.display

import android.content.Context
import commonutils.ToastWrapper
import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3

class ToastWrapperFactory(private val contextProvider: Provider3<Context>) :
    Factory2<ToastWrapper> {
    /**
     * Each get() builds a new ToastWrapper from whatever Context the provider returns at that
     * moment.
     */
    override fun get(): ToastWrapper {
        return newToast(contextProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(contextProvider: Provider3<Context>): ToastWrapperFactory =
            ToastWrapperFactory(contextProvider)

        fun newToast(context: Context): ToastWrapper {
            return ToastWrapper(context)
        }
    }
}
