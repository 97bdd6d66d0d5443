/*
 * Dagger-style factory object that returns itself as the factory and builds a new repository, with
 * no dependencies, on each get call.
 */
package trip.garrario.bmw.historization

import dagger.internal.Factory

object InRentalBmwHistorizationEnabledRepositoryFactory :
Factory<InRentalBmwHistorizationEnabledRepository> {
    @JvmStatic
    fun getInstance() =
        this

    @JvmStatic
    fun newInstance(): InRentalBmwHistorizationEnabledRepository =
        InRentalBmwHistorizationEnabledRepository()

    override fun get(): InRentalBmwHistorizationEnabledRepository {
        return newInstance()
    }
}
