/*
 * Dagger factory that produces a new LoyaltyTierStorage from the ReactiveStorage its Provider
 * supplies on each get(). create builds the factory, and newLoyaltyStorage is the bare constructor
 * call.
 */
package app.loyalty.di

import dagger.internal.Factory
import loyalty.data.LoyaltyTierStorage
import javax.inject.Provider
import storage.ReactiveStorage

internal class LoyaltyStorageProvider(private val reactiveStorage: Provider<ReactiveStorage>) :
    Factory<LoyaltyTierStorage> {
  override fun get(): LoyaltyTierStorage = newLoyaltyStorage(reactiveStorage.get())

  companion object {
    @JvmStatic
    fun create(reactiveStorage: Provider<ReactiveStorage>): LoyaltyStorageProvider =
        LoyaltyStorageProvider(reactiveStorage)

    fun newLoyaltyStorage(reactiveStorage: ReactiveStorage): LoyaltyTierStorage =
        LoyaltyTierStorage(reactiveStorage)
  }
}
