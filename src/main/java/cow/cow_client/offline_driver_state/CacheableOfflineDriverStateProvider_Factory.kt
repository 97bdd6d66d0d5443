package cow.cow_client.offline_driver_state

import cow.cow_client.CowClient
import cow.lifecycle.CowDriverStateRepository
import dagger.internal.Factory
import javax.inject.Provider

/**
 * A factory to construct [CacheableOfflineDriverStateProvider] instances.
 *
 * @property cowClient the [Provider] of cowClient.
 * @property cowDriverStateRepository the [Provider] of cowDriverStateRepository.
 */
class CacheableOfflineDriverStateProvider_Factory(
  private val cowClient: Provider<CowClient>,
  private val cowDriverStateRepository: Provider<CowDriverStateRepository>,
) : Factory<CacheableOfflineDriverStateProvider> {

  /**
   * A [CacheableOfflineDriverStateProvider] instance by calling [CacheableOfflineDriverStateProvider]'s constructor.
   *
   * @return a new instance of [CacheableOfflineDriverStateProvider].
   */
  override fun `get`(): CacheableOfflineDriverStateProvider = newInstance(
      cowClient.`get`(),
      cowDriverStateRepository.`get`())

  companion object {
    /**
     * Creates a [CacheableOfflineDriverStateProvider_Factory] from the given providers.
     *
     * @param cowClient the [Provider] of cowClient.
     * @param cowDriverStateRepository the [Provider] of cowDriverStateRepository.
     * @return a new [CacheableOfflineDriverStateProvider_Factory].
     */
    @JvmStatic
    fun create(cowClient: Provider<CowClient>, cowDriverStateRepository: Provider<CowDriverStateRepository>):
        CacheableOfflineDriverStateProvider_Factory = CacheableOfflineDriverStateProvider_Factory(
        cowClient,
        cowDriverStateRepository)

    /**
     * A [CacheableOfflineDriverStateProvider] instance by calling [CacheableOfflineDriverStateProvider]'s constructor.
     *
     * @param cowClient the cowClient value.
     * @param cowDriverStateRepository the cowDriverStateRepository value.
     * @return a new [CacheableOfflineDriverStateProvider] instance.
     */
    @JvmStatic
    fun newInstance(cowClient: CowClient, cowDriverStateRepository: CowDriverStateRepository):
        CacheableOfflineDriverStateProvider = CacheableOfflineDriverStateProvider(
        cowClient,
        cowDriverStateRepository)
  }
}
