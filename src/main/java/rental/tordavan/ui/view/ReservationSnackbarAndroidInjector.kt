package rental.tordavan.ui.view

import app.injection2.FragmentInjectorWrapper

/**
 * Adapts the snackbar members injector to the fragment injection wrapper.
 */
class ReservationSnackbarAndroidInjector(injector: g7.b_2<ReservationSnackbarCustomView>) : FragmentInjectorWrapper(injector)
