/*
 * Factory object whose get and create each build a new RentedVehicleRepository2 instead of reusing
 * one.
 */
package rental.data

import dagger.internal.Factory

object RentedVehicleRepositoryFactory : Factory<RentedVehicleRepository2> {

    @JvmStatic
    fun getInstance(): RentedVehicleRepositoryFactory = this

    @JvmStatic
    fun create(): RentedVehicleRepository2 = RentedVehicleRepository2()

    override fun get() = create()
}
