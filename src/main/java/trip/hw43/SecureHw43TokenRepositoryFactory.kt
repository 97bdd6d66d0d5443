/*
 * Builds SecureHw43TokenRepository objects for Dagger from providers of a context, a KeyStore
 * encryptor and decryptor, and a lazy Moshi. create only stores the providers. get resolves all
 * four and passes them to newInstance, which calls the repository constructor directly.
 */
package trip.hw43

import android.content.Context
import com.squareup.moshi.Moshi
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.Lazy
import security.KeyStoreDecryptor
import security.KeyStoreEncryptor

class SecureHw43TokenRepositoryFactory(
  private val context: Provider<Context>,
  private val encryptor: Provider<KeyStoreEncryptor>,
  private val decryptor: Provider<KeyStoreDecryptor>,
  private val moshi: Provider<Lazy<Moshi>>
) : Factory<SecureHw43TokenRepository> {
  /**
   * Resolves the providers in constructor order on every call, so each call yields a new
   * repository.
   */
  override fun get() = newInstance(
    context.get(), encryptor.get(), decryptor.get(), moshi.get()
  )

  companion object {
    @JvmStatic
    fun create(
      context: Provider<Context>,
      encryptor: Provider<KeyStoreEncryptor>,
      decryptor: Provider<KeyStoreDecryptor>,
      moshi: Provider<Lazy<Moshi>>
    ) =
      SecureHw43TokenRepositoryFactory(
        context,
        encryptor,
        decryptor,
        moshi
      )

    // The Lazy is passed on without reading its value, so no Moshi instance is built here; that
    // happens only when the repository reads it.
    fun newInstance(
      context: Context,
      encryptor: KeyStoreEncryptor,
      decryptor: KeyStoreDecryptor,
      moshi: Lazy<Moshi>
    ) =
      SecureHw43TokenRepository(
        context, encryptor, decryptor, moshi
      )
  }
}
