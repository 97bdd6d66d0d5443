/*
 * Builds UserDataCleaner objects for injection from four Providers: the HTTP cache, user storage,
 * cookie storage and the SessionTokenProvider.
 */
package authentication.session

import dagger.internal.Factory
import okhttp3.Cache
import javax.inject.Provider
import storage.CookieStorage
import storage.ReactiveStorage

class UserDataCleanerFactory(private val cacheSource: Provider<Cache>,
                             private val userStorageSource: Provider<ReactiveStorage>,
                             private val cookieStorageSource: Provider<CookieStorage>,
                             private val authTokenProviderSource: Provider<SessionTokenProvider>) : Factory<UserDataCleaner> {
  override fun get(): UserDataCleaner {
    // Each dependency is resolved from its Provider only at this point, so every get call builds a
    // new cleaner from whatever instances the providers return then.
    return newInstance(cacheSource.get(), userStorageSource.get(), cookieStorageSource.get(), authTokenProviderSource.get())
  }

  companion object {
    @JvmStatic
    fun create(cacheSource: Provider<Cache>,
               userStorageSource: Provider<ReactiveStorage>,
               cookieStorageSource: Provider<CookieStorage>,
               authTokenProviderSource: Provider<SessionTokenProvider>): UserDataCleanerFactory = UserDataCleanerFactory(
        cacheSource,
        userStorageSource,
        cookieStorageSource,
        authTokenProviderSource)

    @JvmStatic
    fun newInstance(cache: Cache, userStorage: ReactiveStorage, cookieStorage: CookieStorage, authTokenProvider: SessionTokenProvider) =
        UserDataCleaner(cache, userStorage, cookieStorage, authTokenProvider)
  }
}
