/*
 * Persistent holder for the current PushTokenDetails under a fixed storage key. Its reading and
 * writing come from BaseStorage.
 */
package app.push.di

import push.data.PushTokenDetails
import javax.inject.Singleton
import storage.BaseStorage
import storage.ReactiveStorage

@Singleton
class PushTokenStorage(reactiveStorage: ReactiveStorage) :
    BaseStorage<PushTokenDetails>(reactiveStorage, "STORED_PUSH_TOKEN", PushTokenDetails::class.java) {
  companion object
}
