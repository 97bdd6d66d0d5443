/*
 * A Dagger factory object for the result repository; both get and newInstance construct a new
 * repository on every call.
 */
package trip.garrario.bmw.destination

import dagger.internal.Factory

object SelectedDestinationExecutionResultRepositoryFactory : Factory<SelectedDestinationExecutionResultRepository> {
    @JvmStatic
    fun getInstance() = this

    @JvmStatic
    fun newInstance() = SelectedDestinationExecutionResultRepository()

    override fun get(): SelectedDestinationExecutionResultRepository = newInstance()
}
