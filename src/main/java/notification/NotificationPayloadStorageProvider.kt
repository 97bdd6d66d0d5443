/*
 * Dagger factory for NotificationPayloadStorage: it keeps a ReactiveStorage provider and, on each
 * get, resolves it and constructs the storage object through the static helper.
 */
package notification

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class NotificationPayloadStorageProvider(
  private val reactiveStorage: Provider<ReactiveStorage>
) : Factory<NotificationPayloadStorage> {
  /**
   * Resolves the provider on every call, so two calls give two separate NotificationPayloadStorage
   * objects.
   */
  override fun get(): NotificationPayloadStorage {
    return provideNotificationPayloadStorage(reactiveStorage.get())
  }

  companion object {
    @JvmStatic
    fun create(reactiveStorage: Provider<ReactiveStorage>):
        NotificationPayloadStorageProvider {
      return NotificationPayloadStorageProvider(reactiveStorage)
    }

    fun provideNotificationPayloadStorage(reactiveStorage: ReactiveStorage):
        NotificationPayloadStorage {
      return NotificationPayloadStorage(reactiveStorage)
    }
  }
}
