/*
 * Wraps a compiled statement for use as a write-only statement. Bind calls check that the wrapper
 * is open and then forward to the statement. Step executes the statement and reports no row, and
 * every value or column-name getter throws a "no row" SQLite error.
 */
package app.sqlite

import sqlitedb.SqlDatabase
import sqlitedb.SqlStatement
import sqlitedriver.SqliteErrors

class SqliteStatementWrapper(db: SqlDatabase, sql: String) : SqliteStatementBase(db, sql) {
    @JvmField
    val statement: SqlStatement = db.compileStatement(sql)

    override fun bindDouble(index: Int, value: Double) {
        throwIfClosed()
        statement.bindDouble(index, value)
    }

    override fun bindNull(index: Int) {
        throwIfClosed()
        statement.bindNull(index)
    }

    override fun step(): Boolean {
        throwIfClosed()
        // Step always returns false, so a caller that loops on step runs the statement once and
        // reads no result rows.
        statement.execute()
        return false
    }

    override fun bindLong(index: Int, value: Long) {
        throwIfClosed()
        statement.bindLong(index, value)
    }

    override fun bindText(index: Int, value: String) {
        throwIfClosed()
        statement.bindString(index, value)
    }

    override fun getBoolean(index: Int): Boolean {
        throwIfClosed()
        SqliteErrors.throwSQLiteException(21, "no row")
    }

    override fun getLong(index: Int): Long {
        throwIfClosed()
        SqliteErrors.throwSQLiteException(21, "no row")
    }

    override fun getDouble(index: Int): Double {
        throwIfClosed()
        SqliteErrors.throwSQLiteException(21, "no row")
    }

    override fun getText(index: Int): String {
        throwIfClosed()
        SqliteErrors.throwSQLiteException(21, "no row")
    }

    override fun getColumnName(index: Int): String {
        throwIfClosed()
        SqliteErrors.throwSQLiteException(21, "no row")
    }

    /**
     * A count of zero matches the getters, which never have a row to read.
     */
    override fun getColumnCount(): Int {
        throwIfClosed()
        return 0
    }

    /**
     * Reset does no work and, unlike the other methods, does not check whether the wrapper is
     * closed.
     */
    override fun reset() {
    }

    override fun close() {
        statement.close()
        // Once this flag is set, any later bind, step or getter call fails in throwIfClosed.
        isClosed = true
    }
}
