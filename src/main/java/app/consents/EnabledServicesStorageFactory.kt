package app.consents

import com.squareup.moshi.Moshi
import dagger.internal.Factory as Factory2
import kotlin.Lazy
import javax.inject.Provider as Provider3
import storage.ReactiveStorage
import storage.SharedPreferenceWrapper

/**
 * Holds providers rather than instances, so each get() resolves fresh dependencies.
 */
class EnabledServicesStorageFactory(
    private val reactiveStorage: Provider3<ReactiveStorage>,
    private val sharedPreferenceWrapper: Provider3<SharedPreferenceWrapper>,
    private val moshi: Provider3<Lazy<Moshi>>
) : Factory2<EnabledServicesStorage> {

    /**
     * Each call builds a new storage, which parses the stored consents again.
     */
    override fun get(): EnabledServicesStorage {
        return newInstance(
            reactiveStorage.get(),
            sharedPreferenceWrapper.get(),
            moshi.get()
        )
    }

    companion object {
        /**
         * Static on the JVM so create() is callable without going through the companion.
         */
        @JvmStatic
        fun create(
            reactiveStorage: Provider3<ReactiveStorage>,
            sharedPreferenceWrapper: Provider3<SharedPreferenceWrapper>,
            moshi: Provider3<Lazy<Moshi>>
        ): EnabledServicesStorageFactory {
            return EnabledServicesStorageFactory(
                reactiveStorage,
                sharedPreferenceWrapper,
                moshi
            )
        }

        /**
         * Builds storage directly from resolved dependencies; Moshi stays lazy until a parse needs
         * it.
         */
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
