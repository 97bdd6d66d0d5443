/*
 * Factory for RequestPinDialogInjectorDelegate. get fetches a members injector from the stored
 * provider and passes it to createDialogProvider. That builds a new delegate, so every get call
 * returns a fresh wrapper. create builds the factory itself from the injector provider.
 */
package account.pin.ui

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class RequestPinDialogProvider(
    private val injector: Provider<MembersInjector<RequestPinDialog>>
) : Factory<RequestPinDialogInjectorDelegate> {

    override fun get(): RequestPinDialogInjectorDelegate {
        // The injector is resolved at get time, not when the factory is constructed.
        return createDialogProvider(injector.get())
    }

    companion object {
        @JvmStatic
        fun create(injector: Provider<MembersInjector<RequestPinDialog>>): RequestPinDialogProvider {
            return RequestPinDialogProvider(injector)
        }

        fun createDialogProvider(injector: MembersInjector<RequestPinDialog>): RequestPinDialogInjectorDelegate {
            return RequestPinDialogInjectorDelegate(injector)
        }
    }
}
