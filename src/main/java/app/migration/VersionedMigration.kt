/*
 * Base class for a migration tied to start and end versions.
 */
package app.migration

import database.Database

abstract class VersionedMigration(
    @JvmField val startVersion: Int,
    @JvmField val endVersion: Int,
) {
    abstract fun migrate(db: Database)
}
