/*
 * Wraps a RequestPinDialog members injector in FragmentInjectorWrapper, adding nothing of its own.
 */
package account.pin.ui

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class RequestPinDialogInjectorDelegate(
    injector: MembersInjector<RequestPinDialog>
) : FragmentInjectorWrapper(injector) {

}
