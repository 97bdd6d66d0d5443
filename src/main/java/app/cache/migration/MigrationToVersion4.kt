/*
 * Step from version 3 to 4, which deletes the "cache" entry from default key-value storage.
 */
package app.cache.migration

import app.storage.KeyValueStorages

class MigrationToVersion4(storageHolder: KeyValueStorages) :
    Migration(storageHolder, toVersion = 4) {
    override fun migrate() {
        storageHolder.defaultKeyValueStorage.remove("cache")
    }
}
