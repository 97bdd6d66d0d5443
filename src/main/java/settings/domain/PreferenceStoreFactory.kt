/*
 * Dagger factory that builds PreferenceStore instances, resolving the shared-preference wrapper
 * from its provider on each get.
 */
package settings.domain

import dagger.internal.Factory
import javax.inject.Provider
import storage.SharedPreferenceWrapper

class PreferenceStoreFactory(private val sharedPreferenceWrapper: Provider<SharedPreferenceWrapper>) : Factory<PreferenceStore> {
    override fun get(): PreferenceStore {
        // Keeps no instance: every call yields a new PreferenceStore with its own relays.
        return newInstance(sharedPreferenceWrapper.get())
    }

    companion object {
        @JvmStatic
        fun create(sharedPreferenceWrapper: Provider<SharedPreferenceWrapper>) = PreferenceStoreFactory(sharedPreferenceWrapper)

        fun newInstance(sharedPreferenceWrapper: SharedPreferenceWrapper) = PreferenceStore(sharedPreferenceWrapper)
    }
}
