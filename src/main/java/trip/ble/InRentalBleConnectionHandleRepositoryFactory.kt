/*
 * Dagger factory for the handle repository: instance returns this object, while create and get
 * each build a new repository with no handle set.
 */
package trip.ble

import dagger.internal.Factory

object InRentalBleConnectionHandleRepositoryFactory : Factory<InRentalBleConnectionHandleRepository>
{
    @JvmStatic fun instance(): InRentalBleConnectionHandleRepositoryFactory = this

    @JvmStatic fun create(): InRentalBleConnectionHandleRepository = InRentalBleConnectionHandleRepository()

    override fun get(): InRentalBleConnectionHandleRepository = create()
}
