/*
 * Constructs EnabledServicesStorage for Dagger from three providers. create only stores the
 * providers, get() resolves each of them and calls newInstance, and newInstance calls the
 * constructor with already resolved values. Since the storage parses stored consents in its
 * constructor, each get() also re-reads and parses the preferences.
 */
package app.consents

import com.squareup.moshi.Moshi
import dagger.internal.Factory
import kotlin.Lazy
import javax.inject.Provider
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper

class EnabledServicesStorageFactory(
    private val reactiveStorage: Provider<ReactiveStorage>,
    private val sharedPreferenceWrapper: Provider<SharedPreferenceWrapper>,
    private val moshi: Provider<Lazy<Moshi>>
) : Factory<EnabledServicesStorage> {

    /**
     * The Moshi provider yields a Lazy, so Moshi itself is only built when the new storage finds
     * stored JSON to parse.
     */
    override fun get(): EnabledServicesStorage {
        return newInstance(
            reactiveStorage.get(),
            sharedPreferenceWrapper.get(),
            moshi.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            reactiveStorage: Provider<ReactiveStorage>,
            sharedPreferenceWrapper: Provider<SharedPreferenceWrapper>,
            moshi: Provider<Lazy<Moshi>>
        ): EnabledServicesStorageFactory {
            return EnabledServicesStorageFactory(
                reactiveStorage,
                sharedPreferenceWrapper,
                moshi
            )
        }

        fun newInstance(
            reactiveStorage: ReactiveStorage,
            sharedPreferenceWrapper: SharedPreferenceWrapper,
            moshi: Lazy<Moshi>
        ): EnabledServicesStorage {
            return EnabledServicesStorage(
                reactiveStorage,
                sharedPreferenceWrapper,
                moshi
            )
        }
    }
}
