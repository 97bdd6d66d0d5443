/*
 * Contract shared by all providers here: each alias yields a symmetric key.
 */
package security.storage

import javax.crypto.SecretKey

interface SecretKeyProvider {
    fun getSecretKey(alias: String): SecretKey
}
