/*
 * Dagger-style factory for a UserUuidProvider: get() resolves the JWT auth payload source and the
 * reactive storage from their providers and builds a new UserUuidProvider from them each time.
 */
package account

import dagger.internal.Factory
import javax.inject.Provider
import storage.ReactiveStorage

class UserSessionFactory(
    private val authPayloadProvider: Provider<JwtAuthPayloadSource>,
    private val userStorage: Provider<ReactiveStorage>
) : Factory<UserUuidProvider> {
    override fun get() = createSession(authPayloadProvider.get(), userStorage.get())

    companion object {
        @JvmStatic
        fun createFactory(
            authPayloadProvider: Provider<JwtAuthPayloadSource>,
            userStorage: Provider<ReactiveStorage>
        ) = UserSessionFactory(authPayloadProvider, userStorage)

        // Plain constructor call with no null check, because no module method sits between the
        // factory and the constructor.
        fun createSession(
            authPayloadProvider: JwtAuthPayloadSource,
            userStorage: ReactiveStorage
        ) = UserUuidProvider(authPayloadProvider, userStorage)
    }
}
