package account

import app.config.VehicleAccountSource

/**
 * Binds the vehicle account source interface to the status checker.
 */
class VehicleQuoteModule {

    @p8.a_2
    fun provideVehicleQuotes(it: VehicleStatusChecker) : VehicleAccountSource {
        return VehicleQuoteSourceImpl(it)
    }
}
