/*
 * Persists one Boolean flag under a fixed storage key and exposes it as a stream, treating a
 * missing value as true.
 */
package app.loyalty.di

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import rx.model.Optional
import storage.BaseStorage
import storage.ReactiveStorage

class LoyaltyNotificationStorage(reactiveStorage: ReactiveStorage) :
    BaseStorage<Boolean>(reactiveStorage, "LOYALTY_PROGRAM_NOTIFICATION", Boolean::class.java) {
  fun resetNotification() {
      // Stores an explicit false, which observeEnabled passes through instead of the absent-value
      // default of true.
      put(false)
    }

  // Without a stored value the notification counts as enabled.
  fun observeEnabled(): Observable<Boolean> =
      observableGet().map(object : Function<Optional<Boolean>, Boolean> {
        override fun apply(t: Optional<Boolean>): Boolean = t.value ?: true
      })
}
