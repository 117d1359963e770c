package migration

import errors.MissingOverrideError
import sqlite.Database
import app.sqlite.SqliteDriver
import sqlitesupport.SupportDatabase

/**
 * Base class for a schema migration from [startVersion] to [endVersion].
 */
abstract class Migration(@JvmField val startVersion: Int, @JvmField val endVersion: Int) {
    /**
     * A SqliteDriver is unwrapped to its support database and sent to the abstract overload. Any
     * other Database needs this overridden, or MissingOverrideError is thrown.
     */
    open fun migrate(connection: Database) {
        // Only connections that wrap a support database can be migrated without an override.
        if (connection is SqliteDriver) {
            migrate(connection.database)
            return
        }
        throw MissingOverrideError(
            "Migration functionality with a provided SQLiteDriver requires overriding the migrate(SQLiteConnection) function.",
            0
        )
    }

    abstract fun migrate(sqliteConnection: SupportDatabase)
}
