/*
 * Supplies the gas station DAO by taking cacheDao() from the given cache database.
 */
package app.di.cache

import provider.gasStation.data.GasStationsDao
import storage.CommonAppCacheDatabase

class GasStationModule {
    fun provideGasStationData(commonAppCacheDatabase: CommonAppCacheDatabase): GasStationsDao =
        commonAppCacheDatabase.cacheDao()
}
