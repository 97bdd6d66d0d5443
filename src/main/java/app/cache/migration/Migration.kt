/*
 * Base for single-step storage migrations: fromVersion is toVersion minus one, so toVersion 4
 * starts from 3.
 */
package app.cache.migration

import app.storage.KeyValueStorages

abstract class Migration(
    protected val storageHolder: KeyValueStorages,
    val toVersion: Int
) {
    val fromVersion: Int
        get() = toVersion - 1

    abstract fun migrate()
}
