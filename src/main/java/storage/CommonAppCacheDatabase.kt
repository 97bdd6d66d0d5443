/*
 * Declares an abstract Room database whose only accessor returns a GasStationsDao.
 */
package storage

import androidx.room.RoomDatabase

import provider.gasStation.data.GasStationsDao

abstract class CommonAppCacheDatabase : RoomDatabase() {
    abstract fun cacheDao(): GasStationsDao
}
