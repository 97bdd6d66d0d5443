/*
 * Dagger factory for the PeldeDexMessageSource binding. get resolves the destination repository
 * and passes it to BmwDestinationModule.provideSendDestinationAction through createAction.
 */
package trip.garrario.bmw

import dagger.internal.Factory
import dagger.internal.Preconditions
import app.entrypoint.PeldeDexMessageSource
import trip.garrario.bmw.destination.SelectedDestinationExecutionResultRepository

class SendDestinationActionFactory(
    private val module: BmwDestinationModule,
    private val destination: javax.inject.Provider<SelectedDestinationExecutionResultRepository>
) : Factory<PeldeDexMessageSource> {
  /**
   * The repository Provider is resolved again on every call; each call returns whatever the module
   * builds for that instance.
   */
  override fun `get`(): PeldeDexMessageSource {
    return CREATOR.createAction(this.module, this.destination.`get`())
  }

  companion object CREATOR {
    @JvmStatic
    fun createFactory(module: BmwDestinationModule,
        destination: javax.inject.Provider<SelectedDestinationExecutionResultRepository>):
        SendDestinationActionFactory = SendDestinationActionFactory(module, destination)

    /**
     * A null from the module becomes a NullPointerException carrying this message.
     */
    fun createAction(module: BmwDestinationModule,
        destination: SelectedDestinationExecutionResultRepository): PeldeDexMessageSource =
        Preconditions.checkNotNull(module.provideSendDestinationAction(destination),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
