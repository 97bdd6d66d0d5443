/*
 * Dagger factory for the UpdateChannel binding. get resolves a UsageCorrelationIdProvider and
 * hands it to BmwDestinationModule.provideCorrelationIdStore through createStore.
 */
package trip.garrario.bmw

import app.config.UpdateChannel
import dagger.internal.Factory
import dagger.internal.Preconditions

class CorrelationIdStoreFactory(
    private val module: BmwDestinationModule,
    private val usageCorrelationIdProviderProvider: javax.inject.Provider<UsageCorrelationIdProvider>
) : Factory<UpdateChannel> {
  override fun `get`(): UpdateChannel {
    return CREATOR.createStore(this.module, this.usageCorrelationIdProviderProvider.`get`())
  }

  companion object CREATOR {
    @JvmStatic
    fun createFactory(module: BmwDestinationModule, usageCorrelationIdProviderProvider: javax.inject.Provider<UsageCorrelationIdProvider>):
        CorrelationIdStoreFactory = CorrelationIdStoreFactory(module, usageCorrelationIdProviderProvider)

    /**
     * checkNotNull throws a NullPointerException with this message if the module returns null, so
     * callers never receive a null channel.
     */
    fun createStore(module: BmwDestinationModule, usageCorrelationIdProvider: UsageCorrelationIdProvider):
        UpdateChannel = Preconditions.checkNotNull(module.provideCorrelationIdStore(usageCorrelationIdProvider),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
