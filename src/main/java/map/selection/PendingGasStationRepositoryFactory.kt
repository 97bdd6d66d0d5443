/*
 * Provides PendingGasStationRepository to injection. get() creates a new repository on every call.
 */
package map.selection

import dagger.internal.Factory

object PendingGasStationRepositoryFactory : Factory<PendingGasStationRepository>  {
    @JvmStatic
    fun getInstance(): PendingGasStationRepositoryFactory = this
    
    @JvmStatic
    fun createRepository(): PendingGasStationRepository = PendingGasStationRepository()
    
    override fun get(): PendingGasStationRepository = PendingGasStationRepositoryFactory.createRepository()
}
