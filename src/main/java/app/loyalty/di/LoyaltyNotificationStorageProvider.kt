/*
 * Dagger factory that builds a new LoyaltyNotificationStorage on each get(), taking the
 * ReactiveStorage from its Provider at that moment. create wraps the provider, and
 * newLoyaltyNotificationStorage is the direct constructor call.
 */
package app.loyalty.di

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class LoyaltyNotificationStorageProvider(private val reactiveStorage:
    Provider<ReactiveStorage>) : Factory<LoyaltyNotificationStorage> {
  /**
   * Nothing is cached, so two calls return two separate storage objects.
   */
  override fun get(): LoyaltyNotificationStorage =
      newLoyaltyNotificationStorage(reactiveStorage.get())

  companion object {
    @JvmStatic
    fun create(reactiveStorage: Provider<ReactiveStorage>): LoyaltyNotificationStorageProvider =
        LoyaltyNotificationStorageProvider(reactiveStorage)

    fun newLoyaltyNotificationStorage(reactiveStorage: ReactiveStorage):
        LoyaltyNotificationStorage = LoyaltyNotificationStorage(reactiveStorage)
  }
}
