package authentication.session

import dagger.internal.Factory as Factory2
import okhttp3.Cache
import javax.inject.Provider as Provider3
import storage.CookieStorage
import storage.ReactiveStorage

/**
 * Each get builds a new cleaner from freshly fetched cache, storage, cookie storage and token
 * provider instances.
 */
class UserDataCleanerFactory(private val cacheSource: Provider3<Cache>,
                             private val userStorageSource: Provider3<ReactiveStorage>,
                             private val cookieStorageSource: Provider3<CookieStorage>,
                             private val authTokenProviderSource: Provider3<SessionTokenProvider>) : Factory2<UserDataCleaner> {
  override fun get(): UserDataCleaner {
    return newInstance(cacheSource.get(), userStorageSource.get(), cookieStorageSource.get(), authTokenProviderSource.get())
  }

  companion object {
    @JvmStatic
    fun create(cacheSource: Provider3<Cache>,
               userStorageSource: Provider3<ReactiveStorage>,
               cookieStorageSource: Provider3<CookieStorage>,
               authTokenProviderSource: Provider3<SessionTokenProvider>): UserDataCleanerFactory = UserDataCleanerFactory(
        cacheSource,
        userStorageSource,
        cookieStorageSource,
        authTokenProviderSource)

    /**
     * Direct construction path; the argument order matches the cleaner's constructor.
     */
    @JvmStatic
    fun newInstance(cache: Cache, userStorage: ReactiveStorage, cookieStorage: CookieStorage, authTokenProvider: SessionTokenProvider) =
        UserDataCleaner(cache, userStorage, cookieStorage, authTokenProvider)
  }
}
