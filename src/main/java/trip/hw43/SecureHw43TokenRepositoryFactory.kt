package trip.hw43

import android.content.Context
import com.squareup.moshi.Moshi
import dagger.internal.Factory as e_2
import javax.inject.Provider as a_2
import kotlin.Lazy as h_2
import security.KeyStoreDecryptor
import security.KeyStoreEncryptor

/**
 * Resolves all four providers on every get(), so each call builds a fresh
 * SecureHw43TokenRepository.
 */
class SecureHw43TokenRepositoryFactory(
  private val context: a_2<Context>,
  private val encryptor: a_2<KeyStoreEncryptor>,
  private val decryptor: a_2<KeyStoreDecryptor>,
  private val moshi: a_2<h_2<Moshi>>
) : e_2<SecureHw43TokenRepository> {
  override fun get() = newInstance(
    context.get(), encryptor.get(), decryptor.get(), moshi.get()
  )

  companion object {
    @JvmStatic
    fun create(
      context: a_2<Context>,
      encryptor: a_2<KeyStoreEncryptor>,
      decryptor: a_2<KeyStoreDecryptor>,
      moshi: a_2<h_2<Moshi>>
    ) =
      SecureHw43TokenRepositoryFactory(
        context,
        encryptor,
        decryptor,
        moshi
      )

    // Takes already resolved dependencies; argument order must match the SecureHw43TokenRepository
    // constructor.
    fun newInstance(
      context: Context,
      encryptor: KeyStoreEncryptor,
      decryptor: KeyStoreDecryptor,
      moshi: h_2<Moshi>
    ) =
      SecureHw43TokenRepository(
        context, encryptor, decryptor, moshi
      )
  }
}
