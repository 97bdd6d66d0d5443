/*
 * Builds the Room cache database, stored under the name common_data, with queries allowed on the
 * main thread.
 */
package app.di.cache

import android.content.Context
import androidx.room.Room
import javax.inject.Singleton
import storage.CommonAppCacheDatabase

class CacheDatabaseModule {
    @Singleton
    fun provideCacheDatabase(context: Context): CommonAppCacheDatabase =
        Room.databaseBuilder(context, CommonAppCacheDatabase::class.java, "common_data").allowMainThreadQueries()
            .build()
}
