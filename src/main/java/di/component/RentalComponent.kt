/*
 * Built from an ActivityComponent's rentalComponentFactory with a RentalModule that wraps a
 * TordaVan and a preauthorization result.
 */
package di.component

import app.di3.RentalModule
import trip.garrario.GarraRioActivity

/**
 * Injects rental-scoped dependencies into GarraRioActivity.
 */
interface RentalComponent {

  fun inject(activity: GarraRioActivity)

  interface Factory {

    fun create(rentalModule: RentalModule): RentalComponent
  }
}
