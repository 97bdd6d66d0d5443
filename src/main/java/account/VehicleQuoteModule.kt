/*
 * Binds VehicleAccountSource to an implementation backed by VehicleStatusChecker.
 */
package account

import app.config.VehicleAccountSource

class VehicleQuoteModule {

    @dagger.Reusable
    fun provideVehicleQuotes(it: VehicleStatusChecker) : VehicleAccountSource {
        return VehicleQuoteSourceImpl(it)
    }
}
