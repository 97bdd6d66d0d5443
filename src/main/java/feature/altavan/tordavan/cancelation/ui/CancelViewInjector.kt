/*
 * Adapts the cancel view's members injector to FragmentInjectorWrapper without adding behaviour.
 */
package feature.altavan.tordavan.cancelation.ui

import dagger.MembersInjector
import app.injection2.FragmentInjectorWrapper

class CancelViewInjector(injector: MembersInjector<StationBasedBookingCancelView>) :
    FragmentInjectorWrapper(injector)
