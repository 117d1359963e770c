/*
 * Adapts a SupportDatabase to the Database interface, choosing a statement class by SQL prefix.
 */
package app.sqlite

import app.lambdas.StringUtils
import driver.Database
import support.SupportDatabase

class SqliteDriver(val database : SupportDatabase) : Database {
	override fun close() = database.close()

	// statements that return rows get empty bind buffers
	override fun prepare(sql : String) : SqliteStatement = when (StringUtils.trim(sql).toString().take(3).uppercase()) {
		"PRA", "SEL", "WIT" -> SqliteBindStatement(database, sql).apply {
			// After trimming, "  select 1" yields "SEL" and lands here; "insert ..." yields "INS"
			// and gets a SqliteStatementWrapper.
			intBindings = IntArray(0)
			longBindings = LongArray(0)
			doubleBindings = DoubleArray(0)
			stringBindings = arrayOfNulls<String>(0)
			blobBindings = arrayOfNulls<ByteArray>(0)
		}
		else -> SqliteStatementWrapper(database, sql)
	}
}
