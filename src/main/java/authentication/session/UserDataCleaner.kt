/*
 * Wipes user-specific state in one call: the session token and the refreshable provider's cached
 * copy, stored user data, cookies, and every entry of the HTTP response cache.
 */
package authentication.session

import androidUtils.LogScope
import app.logging3.Logger2 as Logger
import okhttp3.Cache
import storage.CookieStorage
import storage.ReactiveStorage

class UserDataCleaner(
        private val httpCache: Cache,
        private val userStorage: ReactiveStorage,
        private val cookieStorage: CookieStorage,
        private val authTokenProvider: SessionTokenProvider
) {

    fun clearUserData() {
        Logger.notice(LogScope.AUTH, "Clearing user specific data")
        authTokenProvider.clearToken()
        userStorage.clearAll()
        cookieStorage.clearCookies()
        httpCache.evictAll()
    }
}
