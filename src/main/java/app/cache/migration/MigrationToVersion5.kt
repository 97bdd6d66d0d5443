/*
 * Step from version 4 to 5, which deletes the "locationTimeStamp" entry from default key-value
 * storage.
 */
package app.cache.migration

import app.storage.KeyValueStorages

class MigrationToVersion5(storageHolder: KeyValueStorages) :
    Migration(storageHolder, toVersion = 5) {
    override fun migrate() {
        storageHolder.defaultKeyValueStorage.remove("locationTimeStamp")
    }
}
