package push

import dagger.internal.Factory as Factory2
import dagger.MembersInjector
import javax.inject.Provider as Provider3

class CloudMessagingBroadcastReceiverFactory(
  private val injector: Provider3<MembersInjector<CloudMessagingBroadcastReceiver>>
) : Factory2<InjectingBroadcastReceiver> {

  /**
   * Builds a new receiver wrapper on every call, pulling a fresh injector from the provider each
   * time.
   */
  override fun get(): InjectingBroadcastReceiver {
    return createReceiver(injector.get())
  }

  companion object {
    @JvmStatic
    fun create(
      injector: Provider3<MembersInjector<CloudMessagingBroadcastReceiver>>
    ): CloudMessagingBroadcastReceiverFactory {
      return CloudMessagingBroadcastReceiverFactory(injector)
    }

    /**
     * Used by get(); callers holding an injector directly can skip the provider.
     */
    fun createReceiver(
      injector: MembersInjector<CloudMessagingBroadcastReceiver>
    ): InjectingBroadcastReceiver {
      return InjectingBroadcastReceiver(injector)
    }
  }
}
