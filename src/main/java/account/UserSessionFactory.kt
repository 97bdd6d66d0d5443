package account

import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import storage.ReactiveStorage

/**
 * Each get() builds a new UserUuidProvider from freshly resolved dependencies; nothing here caches
 * the session.
 */
class UserSessionFactory(
    private val authPayloadProvider: Provider3<JwtAuthPayloadSource>,
    private val userStorage: Provider3<ReactiveStorage>
) : Factory2<UserUuidProvider> {
    override fun get() = createSession(authPayloadProvider.get(), userStorage.get())

    companion object {
        @JvmStatic
        fun createFactory(
            authPayloadProvider: Provider3<JwtAuthPayloadSource>,
            userStorage: Provider3<ReactiveStorage>
        ) = UserSessionFactory(authPayloadProvider, userStorage)

        // Plain constructor call, usable by callers that already hold resolved instances.
        fun createSession(
            authPayloadProvider: JwtAuthPayloadSource,
            userStorage: ReactiveStorage
        ) = UserUuidProvider(authPayloadProvider, userStorage)
    }
}
