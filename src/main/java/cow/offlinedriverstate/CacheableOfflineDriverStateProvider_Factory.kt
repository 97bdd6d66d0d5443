/*
 * Builds CacheableOfflineDriverStateProvider instances for Dagger. create only wraps the two
 * providers, and get() pulls a client and a repository from them on every call and hands both to
 * newInstance.
 */
package cow.offlinedriverstate

import cow.client.CowClient
import cow.lifecycle.application.CowDriverStateRepository
import dagger.internal.Factory
import javax.inject.Provider

public class CacheableOfflineDriverStateProvider_Factory(
  private val cowClient: Provider<CowClient>,
  private val cowDriverStateRepository: Provider<CowDriverStateRepository>,
) : Factory<CacheableOfflineDriverStateProvider> {
  /**
   * Nothing is cached here, so every get() call constructs a new provider object from whatever the
   * two providers return.
   */
  public override fun `get`(): CacheableOfflineDriverStateProvider = newInstance(cowClient.get(),
      cowDriverStateRepository.get())

  public companion object {
    @JvmStatic
    public fun create(cowClient: Provider<CowClient>,
        cowDriverStateRepository: Provider<CowDriverStateRepository>):
        CacheableOfflineDriverStateProvider_Factory =
        CacheableOfflineDriverStateProvider_Factory(cowClient, cowDriverStateRepository)

    @JvmStatic
    public fun newInstance(cowClient: CowClient, cowDriverStateRepository: CowDriverStateRepository):
        CacheableOfflineDriverStateProvider = CacheableOfflineDriverStateProvider(cowClient,
        cowDriverStateRepository)
  }
}
