package account

import storage.ReactiveStorage

class UserUuidProvider(private val authPayloadProvider: JwtAuthPayloadSource,
                       private val userStorage: ReactiveStorage) {
    /**
     * Reads the cached user once and then starts removing it, so the cache is used at most once.
     */
    private fun getCachedUserUuid() = userStorage.observeObject("USER", User::class.java)
        .h0()
        .t{ userStorage.removeObjectAsync("USER")}
        .F(UserUuidExtractor)

    private fun fetchUuidFromAuth() = authPayloadProvider.authPayload.h0().F(CustomerUuidExtractor)

    /**
     * Falls back to the customer UUID from the JWT when there is no cached UUID.
     */
    fun getUserUuid(): fa.w_2<String> = getCachedUserUuid().x { (uuid) ->
        when (uuid) {
            null -> fetchUuidFromAuth()
            else -> fa.w_2.E(uuid)
        }
    }

    companion object
}
