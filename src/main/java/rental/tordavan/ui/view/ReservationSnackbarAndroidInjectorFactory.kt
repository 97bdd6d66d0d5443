/*
 * Dagger factory for ReservationSnackbarAndroidInjector. Each time get is called, it reads a
 * members injector from the stored provider and wraps it through newInstance.
 */
package rental.tordavan.ui.view

class ReservationSnackbarAndroidInjectorFactory(private val injectorProvider: javax.inject.Provider<dagger.MembersInjector<ReservationSnackbarCustomView>>): dagger.internal.Factory<ReservationSnackbarAndroidInjector> {
  override fun get(): ReservationSnackbarAndroidInjector {
    return newInstance(injectorProvider.get())
  }

  companion object {
    /**
     * Only stores the provider; nothing is resolved until get is called.
     */
    @JvmStatic
    fun create(injectorProvider: javax.inject.Provider<dagger.MembersInjector<ReservationSnackbarCustomView>>): ReservationSnackbarAndroidInjectorFactory {
      return ReservationSnackbarAndroidInjectorFactory(injectorProvider)
    }

    fun newInstance(injector: dagger.MembersInjector<ReservationSnackbarCustomView>): ReservationSnackbarAndroidInjector {
      return ReservationSnackbarAndroidInjector(injector)
    }
  }
}
