/*
 * Declares one operation that applies a migration to a Database.
 */
package app.migration

import database.Database

interface MigrationStep {
    fun migrate(db: Database)
}
