/*
 * Caches each alias's key from the wrapped provider in memory, so repeat calls for that alias skip
 * the wrapped lookup.
 */
package security.storage

import javax.crypto.SecretKey

class CachingKeyProvider(private val wrapped: SecretKeyProvider) : SecretKeyProvider {
    private val cache = HashMap<String, SecretKey>()

    override fun getSecretKey(alias: String): SecretKey {
        var key = cache[alias]
        if (key == null) {
            key = wrapped.getSecretKey(alias)
            cache[alias] = key
        }
        return key
    }
}
