/*
 * Step from version 1 to 2, which changes no stored data.
 */
package app.cache.migration

import app.storage.KeyValueStorages

class MigrationToVersion2(storageHolder: KeyValueStorages) :
    Migration(storageHolder, toVersion = 2) {
    override fun migrate() = Unit // no migration needed
}
