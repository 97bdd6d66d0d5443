package account.pin.ui

import dagger.internal.Factory as Factory2
import dagger.MembersInjector
import javax.inject.Provider as Provider3

/**
 * Builds a new injector delegate on each get, reading the injector from its provider at that
 * moment.
 */
class RequestPinDialogProvider(
    private val injector: Provider3<MembersInjector<RequestPinDialog>>
) : Factory2<RequestPinDialogInjectorDelegate> {

    override fun get(): RequestPinDialogInjectorDelegate {
        return createDialogProvider(injector.get())
    }

    companion object {
        @JvmStatic
        fun create(injector: Provider3<MembersInjector<RequestPinDialog>>): RequestPinDialogProvider {
            return RequestPinDialogProvider(injector)
        }

        /**
         * Wraps an already-resolved injector without going through a provider.
         */
        fun createDialogProvider(injector: MembersInjector<RequestPinDialog>): RequestPinDialogInjectorDelegate {
            return RequestPinDialogInjectorDelegate(injector)
        }
    }
}
