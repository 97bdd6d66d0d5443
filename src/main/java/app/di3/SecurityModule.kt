/*
 * Builds the secret key provider as layers: a KeyStoreKeyProvider given the context, a
 * SharedPreferenceWrapper and a preference-backed key provider, wrapped in a CachingKeyProvider.
 * Also supplies the default application id provider.
 */
package app.di3

import android.annotation.SuppressLint
import android.content.Context
import application.DefaultApplicationIdProvider
import fingerprint.crypto.ApplicationIdProvider
import security.storage.CachingKeyProvider
import security.storage.KeyStoreKeyProvider
import security.storage.PreferenceKeyProvider
import security.storage.SecretKeyProvider
import storage.SharedPreferenceWrapper

class SecurityModule {

    private fun createEncryptedStore(context: Context): PreferenceKeyProvider =
        PreferenceKeyProvider(SharedPreferenceWrapper(context))

    /**
     * Each call creates two separate SharedPreferenceWrapper instances, one passed directly and
     * one inside the PreferenceKeyProvider, and a new provider chain, since nothing here is
     * scoped.
     */
    @SuppressLint("ObsoleteSdkInt")
    fun provideSecurityStorage(context: Context): SecretKeyProvider =
        CachingKeyProvider(
            KeyStoreKeyProvider(
                context, SharedPreferenceWrapper(context), createEncryptedStore(context)
            )
        )

    fun provideApplicationService(): ApplicationIdProvider =
        DefaultApplicationIdProvider()

}
