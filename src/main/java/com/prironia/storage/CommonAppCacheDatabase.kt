/*
 * Room database base class that exposes the app-cache data access object.
 */
package com.prironia.storage

import androidx.room.RoomDatabase
import sysalio.velbetia.sdk.appcache.AppCacheDao

abstract class CommonAppCacheDatabase : RoomDatabase() {
    abstract fun appCacheDao(): AppCacheDao
}
