/*
 * Exposes the module's CloudMessagingTokenProvider binding as a Factory. get() calls the module's
 * provider method through a null check on every call.
 */
package push

import cloudmessaging.fcm.CloudMessagingTokenProvider
import dagger.internal.Factory
import dagger.internal.Preconditions

class CloudMessagingTokenProviderFactory(
  private val module: PushModule
) : Factory<CloudMessagingTokenProvider> {

  override fun get(): CloudMessagingTokenProvider {
    return provideCloudMessagingTokenProvider(module)
  }

  companion object {
    @JvmStatic
    fun create(module: PushModule): CloudMessagingTokenProviderFactory {
      return CloudMessagingTokenProviderFactory(module)
    }

    fun provideCloudMessagingTokenProvider(module: PushModule): CloudMessagingTokenProvider {
      // If the module returns null, checkNotNull throws a NullPointerException with this message.
      // Since the module constructs a new provider each time, each get() returns a new instance.
      return Preconditions.checkNotNull(module.provideCloudMessagingTokenProvider(), "Cannot return null from a non-@Nullable @Provides method")
    }
  }
}
