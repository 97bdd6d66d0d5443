/*
 * Supplies the receiver wrapper for dependency injection: get() asks the held Provider for a
 * members injector on every call and wraps it, so each call returns a new
 * InjectingBroadcastReceiver.
 */
package push

import dagger.internal.Factory
import dagger.MembersInjector
import javax.inject.Provider

class CloudMessagingBroadcastReceiverFactory(
  private val injector: Provider<MembersInjector<CloudMessagingBroadcastReceiver>>
) : Factory<InjectingBroadcastReceiver> {

  override fun get(): InjectingBroadcastReceiver {
    return createReceiver(injector.get())
  }

  companion object {
    @JvmStatic
    fun create(
      injector: Provider<MembersInjector<CloudMessagingBroadcastReceiver>>
    ): CloudMessagingBroadcastReceiverFactory {
      return CloudMessagingBroadcastReceiverFactory(injector)
    }

    /**
     * Builds the wrapper directly from an injector that has already been resolved, with no
     * Provider involved.
     */
    fun createReceiver(
      injector: MembersInjector<CloudMessagingBroadcastReceiver>
    ): InjectingBroadcastReceiver {
      return InjectingBroadcastReceiver(injector)
    }
  }
}
