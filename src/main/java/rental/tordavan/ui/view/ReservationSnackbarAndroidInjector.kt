/*
 * Wraps the ReservationSnackbarCustomView members injector in FragmentInjectorWrapper.
 */
package rental.tordavan.ui.view

import app.injection2.FragmentInjectorWrapper

class ReservationSnackbarAndroidInjector(injector: dagger.MembersInjector<ReservationSnackbarCustomView>) : FragmentInjectorWrapper(injector)
