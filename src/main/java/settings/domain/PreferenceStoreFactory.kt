package settings.domain

import dagger.internal.Factory as Factory2
import javax.inject.Provider as Provider3
import storage.SharedPreferenceWrapper

class PreferenceStoreFactory(private val sharedPreferenceWrapper: Provider3<SharedPreferenceWrapper>) : Factory2<PreferenceStore> {
    override fun get(): PreferenceStore {
        // Each call creates a new store with its own relays, so stores from separate calls do not
        // share updates.
        return newInstance(sharedPreferenceWrapper.get())
    }

    companion object {
        @JvmStatic
        fun create(sharedPreferenceWrapper: Provider3<SharedPreferenceWrapper>) = PreferenceStoreFactory(sharedPreferenceWrapper)

        /**
         * Builds a store from an already resolved wrapper, bypassing the provider.
         */
        fun newInstance(sharedPreferenceWrapper: SharedPreferenceWrapper) = PreferenceStore(sharedPreferenceWrapper)
    }
}
