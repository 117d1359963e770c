/*
 * Room migrations take the epub database from version 1 to 4 by adding columns to epub_table and
 * epub_history_table. Java callers see these top-level values through the class EpubDatabaseKt.
 * Each migrate catches every exception inside itself and only logs or prints it, so a failed
 * statement is never rethrown, and the later statements in that try block are skipped.
 */
@file:JvmName("EpubDatabaseKt")

package kr.co.quasanex.youngkangapp.epub.data.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import logging.AppLogger

import kr.co.quasanex.youngkangapp.epub.Utils

val MIGRATION_1_2 = object : Migration(1,2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // EpubBook
            database.execSQL("alter table epub_table add column ebook_resource_type TEXT default null")
            // SQLite requires a non-null default for a NOT NULL column added to an existing table,
            // so ttsEnabled gets 0. The other columns stay nullable.
            database.execSQL("alter table epub_table add column ttsEnabled INTEGER not null default 0")
            database.execSQL("alter table epub_table add column ageLimitTypeId INTEGER default null")
            database.execSQL("alter table epub_table add column ageLimitCheckResult TEXT default null")
            database.execSQL("alter table epub_table add column isFree INTEGER default null")
            database.execSQL("alter table epub_table add column purchaseExpiredAt TEXT default null")
            database.execSQL("alter table epub_table add column purchaseStartAt TEXT default null")
            database.execSQL("alter table epub_table add column closed INTEGER default null")
            database.execSQL("alter table epub_table add column closedAt TEXT default null")
            database.execSQL("alter table epub_table add column rentalExpireAt TEXT default null")
            database.execSQL("alter table epub_table add column contentAgeRestrictType text default null")
            // The helper has its own try/catch, so its failures are logged there and never reach
            // this catch.
            createColumnToEpubHistoryTable(database)
        } catch (e: Exception) {
            AppLogger.log("exception: ${e.message} cause: ${e.cause}")
            e.printStackTrace()
        }
    }

}

val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            // The expiry is computed once, at migration time, so every existing row gets the same
            // value: 31 days after the migration, at 00:01.
            val createdAt = System.currentTimeMillis()

            val expiredAt = Utils.calculate30DaysExpiredAt(createdAt)

            // Existing rows first receive 0 from the NOT NULL default. The update below then
            // replaces every 0, which at this point means every row.
            db.execSQL(
                """
                ALTER TABLE epub_table
                ADD COLUMN downloadExpiredAt INTEGER NOT NULL DEFAULT 0
                """.trimIndent()
            )
            // expiredAt is a Long, so it is inserted into the SQL as a plain number literal.
            db.execSQL(
                """
                update epub_table
                set downloadExpiredAt = $expiredAt
                where downloadExpiredAt = 0
            """.trimIndent()
            )
        } catch (e: Exception) {
            AppLogger.log("exception : ${e.message} cause : ${e.cause}")
            e.printStackTrace()
        }
    }
}

val MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            db.execSQL("alter table epub_table add column directionRtl integer default null")
        } catch (e: Exception) {
            // Unlike the other migrations, this catch only prints the stack trace and logs nothing
            // through AppLogger.
            e.printStackTrace()
        }
    }
}

/**
 * Called only from MIGRATION_1_2. fileCode is NOT NULL with an empty-string default, so existing
 * rows get a value.
 */
private fun createColumnToEpubHistoryTable(database: SupportSQLiteDatabase) {
    try {
        // EpubHistory
        database.execSQL("alter table epub_history_table add column subTitle text default null")
        // action is quoted with backticks because ACTION is an SQLite keyword.
        database.execSQL("alter table epub_history_table add column `action` text default null")
        database.execSQL("alter table epub_history_table add column offlineCumulative integer default null")
        database.execSQL("alter table epub_history_table add column offlineTtsCumulative INTEGER default null")
        database.execSQL("alter table epub_history_table add column fileCode TEXT not null default ''")
        database.execSQL("alter table epub_history_table add column updateTimeStamp integer default null")
    } catch (e: Exception) {
        AppLogger.log("exception: ${e.message} cause: ${e.cause}")
        e.printStackTrace()
    }
}
