package rental.tordavan.ui.view

/**
 * Creates a new snackbar wrapper on every get(), resolving the injector provider each time.
 */
class ReservationSnackbarAndroidInjectorFactory(private val injectorProvider: qa.a_2<g7.b_2<ReservationSnackbarCustomView>>): h7.e_2<ReservationSnackbarAndroidInjector> {
  override fun get(): ReservationSnackbarAndroidInjector {
    return newInstance(injectorProvider.get())
  }

  companion object {
    @JvmStatic
    fun create(injectorProvider: qa.a_2<g7.b_2<ReservationSnackbarCustomView>>): ReservationSnackbarAndroidInjectorFactory {
      return ReservationSnackbarAndroidInjectorFactory(injectorProvider)
    }

    /**
     * Direct construction path that bypasses the provider.
     */
    fun newInstance(injector: g7.b_2<ReservationSnackbarCustomView>): ReservationSnackbarAndroidInjector {
      return ReservationSnackbarAndroidInjector(injector)
    }
  }
}
