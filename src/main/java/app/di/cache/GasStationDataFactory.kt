/*
 * Exposes GasStationsDao through Dagger's Factory interface by chaining off the cache database.
 * get() pulls a CommonAppCacheDatabase from its provider on every call and hands it to
 * GasStationModule. It then null-checks the returned DAO, so whichever database the provider
 * yields backs that DAO.
 */
package app.di.cache

import dagger.internal.Factory
import dagger.internal.Preconditions
import provider.gasStation.data.GasStationsDao
import javax.inject.Provider
import storage.CommonAppCacheDatabase

class GasStationDataFactory(
    private val module: GasStationModule,
    private val commonAppCacheDatabase: Provider<CommonAppCacheDatabase>,
) : Factory<GasStationsDao> {
    override fun get(): GasStationsDao {
        return provideGasStationData(module, commonAppCacheDatabase.get())
    }

    companion object {
        @JvmStatic
        fun create(module: GasStationModule, commonAppCacheDatabase: Provider<CommonAppCacheDatabase>): GasStationDataFactory {
            return GasStationDataFactory(module, commonAppCacheDatabase)
        }

        fun provideGasStationData(module: GasStationModule, commonAppCacheDatabase: CommonAppCacheDatabase): GasStationsDao {
            return Preconditions.checkNotNull(
                module.provideGasStationData(commonAppCacheDatabase),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
