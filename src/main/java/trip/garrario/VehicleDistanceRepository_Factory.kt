package trip.garrario

import dagger.internal.Factory

/**
 * Stateless Dagger Factory object for VehicleDistanceRepository; create returns the object itself,
 * and each get or provide call constructs a new repository.
 */
object VehicleDistanceRepository_Factory : Factory<VehicleDistanceRepository> {

    @JvmStatic
    fun create(): VehicleDistanceRepository_Factory {
        return this
    }

    @JvmStatic
    fun provide(): VehicleDistanceRepository {
        return VehicleDistanceRepository()
    }

    override fun get(): VehicleDistanceRepository {
        return provide()
    }
}
