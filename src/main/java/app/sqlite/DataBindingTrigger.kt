/*
 * Runs transactions on a SqliteDriver's database: the mode chooses how each begins, the block runs
 * in a TransactionScope, and statements are prepared and closed per call.
 */
package app.sqlite

import kotlin.Function1
import androidx.room.Q
import androidx.room.S_2
import driver.Database
import errors.NoWhenBranchException
import pool.ConnectionAccessor
import androidx.room.TransactionScope

class DataBindingTrigger(val driver : SqliteDriver) : S_2, ConnectionAccessor {
	override suspend fun <R> a(q : Q, function : suspend TransactionScope.() -> R) : R = runTransaction(q, function)

	suspend fun <R> runTransaction(q : Q, function : suspend TransactionScope.() -> R) : R {
		val database = driver.database
		database.inTransaction()
		// Ordinals 0, 1 and 2 begin deferred, immediate and exclusive transactions; any other
		// throws before a transaction begins.
		when (q.ordinal) {
			0 -> database.beginDeferredTransaction()
			1 -> database.beginImmediateTransaction()
			2 -> database.beginExclusiveTransaction()
			else -> throw NoWhenBranchException(0)
		}
		try {
			// Success is marked only if the block returns; the finally ends the transaction either
			// way.
			return TransactionScope(this, 1).function().also { database.setTransactionSuccessful() }
		} finally {
			database.endTransaction()
			database.inTransaction()
		}
	}

	override suspend fun b() : Boolean = driver.database.inTransaction()
	override suspend fun <R> c(s : String, block : Function1<Any?, R>) : R = driver.prepare(s).use { block.invoke(it) }
	override fun connection() : Database = driver
}
