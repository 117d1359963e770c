/*
 * Defines the chain of Room schema migrations for the download database, from version 3 up to 10.
 * Each step is a Migration object whose migrate runs raw SQL against the SupportSQLiteDatabase
 * that Room passes in. Steps 3→4 and 4→5 create the neoDownload table and move old DOWNLOAD rows
 * into DOWNLOAD_LEGACY. Step 5→6 builds the local_* tables and fills them from neoDownload, using
 * clipMigration for the per-clip rows. Later steps add columns and rebuild the play-history table.
 * Room runs the steps in version order, so each one relies on the tables the earlier steps left
 * behind.
 */
package kr.co.quasanex.youngkangapp.common.database

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import logging.AppLogger
import util.getDayStartPlusThirtyOne
import util.parseTimeToMillis

private const val WELAAA_DATABASE_NAME = "welaaa.db"
/**
 * Created by MIGRATION_3_4 and read as the source table in MIGRATION_5_6 and clipMigration.
 */
private const val DOWNLOAD_DATABASE_TABLE_NAME = "neoDownload"
private const val LEGACY_DOWNLOAD_DATABASE_TABLE_NAME = "DOWNLOAD_LEGACY"
/**
 * The LEGACY_ constants are column names of DOWNLOAD_LEGACY, and the DOWNLOAD_ constants below are
 * columns of neoDownload; several pairs name the same field under old and new names.
 */
private const val LEGACY_DOWNLOAD_AUTHOR = "groupTeacherName"
private const val LEGACY_DOWNLOAD_CONTENT_TYPE = "audioVideoType"
private const val LEGACY_DOWNLOAD_CONTENT_PATH = "contentPath"
private const val LEGACY_DOWNLOAD_USER_ID = "userId"
private const val LEGACY_DOWNLOAD_GROUP_IMAGE = "groupImg"
private const val LEGACY_DOWNLOAD_GROUP_TITLE = "gTitle"
private const val LEGACY_DOWNLOAD_GROUP_KEY = "groupkey"
private const val LEGACY_DOWNLOAD_CLIP_KEY = "ckey"
private const val LEGACY_DOWNLOAD_CLIP_TITLE = "cTitle"
private const val LEGACY_DOWNLOAD_CLIP_PLAY_TIME = "cPlayTime"
private const val LEGACY_DOWNLOAD_GROUP_PLAY_TIME = "groupAllPlayTime"
private const val LEGACY_DOWNLOAD_FILE_SIZE = "contentSize"
private const val DOWNLOAD_THUMBNAIL_IMAGE = "thumbnailImage"
private const val DOWNLOAD_AUTHOR = "author"
private const val DOWNLOAD_ID = "id"
private const val DOWNLOAD_CONTENT_TYPE = "contentType"
private const val DOWNLOAD_USER_ID = "userId"
private const val DOWNLOAD_GROUP_IMAGE = "groupImage"
private const val DOWNLOAD_GROUP_TITLE = "groupTitle"
private const val DOWNLOAD_GROUP_KEY = "groupKey"
private const val DOWNLOAD_CLIP_KEY = "clipKey"
private const val DOWNLOAD_CLIP_TITLE = "clipTitle"
private const val DOWNLOAD_CLIP_PLAY_TIME = "clipPlayTime"
private const val DOWNLOAD_GROUP_PLAY_TIME = "groupPlayTime"
private const val DOWNLOAD_FILE_SIZE = "fileSize"
private const val DOWNLOAD_CONTENT_PATH = "contentPath"

private const val DOWNLOAD_DATABASE_VERSION = 10

val MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // This is a plain CREATE TABLE with no IF NOT EXISTS and no try, so an existing
        // neoDownload table makes this migration throw. Every column is TEXT, including the play
        // times and file size, which clipMigration later reads by position in this column order
        // and converts.
        database.execSQL(
            """CREATE TABLE `${DOWNLOAD_DATABASE_TABLE_NAME}` (`${DOWNLOAD_ID}` INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
`${DOWNLOAD_CLIP_KEY}` TEXT NOT NULL,
`${DOWNLOAD_GROUP_KEY}` TEXT NOT NULL,
`${DOWNLOAD_USER_ID}` TEXT NOT NULL,
`${DOWNLOAD_CONTENT_PATH}` TEXT NOT NULL,
`${DOWNLOAD_GROUP_TITLE}` TEXT NOT NULL,
`${DOWNLOAD_CLIP_TITLE}` TEXT NOT NULL,
`${DOWNLOAD_GROUP_IMAGE}` TEXT NOT NULL,
`${DOWNLOAD_THUMBNAIL_IMAGE}` TEXT NOT NULL,
`${DOWNLOAD_CONTENT_TYPE}` TEXT NOT NULL,
`${DOWNLOAD_AUTHOR}` TEXT NOT NULL,
`${DOWNLOAD_CLIP_PLAY_TIME}` TEXT NOT NULL,
`${DOWNLOAD_GROUP_PLAY_TIME}` TEXT NOT NULL,
`${DOWNLOAD_FILE_SIZE}` TEXT NOT NULL
 );"""
        )
    }
}

val MIGRATION_4_5 = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // The insert below uses select *, which matches columns by position, so this layout must
        // have the same column count and order as the DOWNLOAD table being copied.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS $LEGACY_DOWNLOAD_DATABASE_TABLE_NAME (_id integer primary key autoincrement," +
                    "$LEGACY_DOWNLOAD_GROUP_KEY text not null," +
                    "$LEGACY_DOWNLOAD_CLIP_KEY text not null," +
                    "$LEGACY_DOWNLOAD_USER_ID text not null," +
                    "drmSchemeUuid text not null," +
                    "drmLicenseUrl text not null," +
                    "cid text not null, oid text," +
                    "$LEGACY_DOWNLOAD_CONTENT_PATH text not null," +
                    "totalSize text not null," +
                    "$LEGACY_DOWNLOAD_GROUP_TITLE text not null," +
                    "$LEGACY_DOWNLOAD_CLIP_TITLE text not null, $LEGACY_DOWNLOAD_GROUP_IMAGE text not null," +
                    "thumbnailImg text not null," +
                    "$LEGACY_DOWNLOAD_CONTENT_TYPE text not null," +
                    "$LEGACY_DOWNLOAD_AUTHOR text not null," +
                    "$LEGACY_DOWNLOAD_CLIP_PLAY_TIME text not null ," +
                    "groupContentScnt text not null ," +
                    "$LEGACY_DOWNLOAD_GROUP_PLAY_TIME text not null ," +
                    "view_limitdate text not null," +
                    "$LEGACY_DOWNLOAD_FILE_SIZE text not null," +
                    "modified text not null);"
        )

        // Any failure of the copy, such as a column count mismatch or a missing DOWNLOAD table, is
        // ignored, and DOWNLOAD_LEGACY stays empty.
        try {
            database.execSQL("insert into $LEGACY_DOWNLOAD_DATABASE_TABLE_NAME select * from DOWNLOAD")
        } catch (_: Exception) {
        }

        // This runs outside the try, so if DOWNLOAD does not exist this statement throws and the
        // migration fails.
        database.execSQL("DROP TABLE DOWNLOAD")
    }
}

// 로컬 저장소 재구축
val MIGRATION_5_6 = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // All statements share one try. The first exception logs and skips every statement after
        // it, and migrate still returns normally.
        try {
            database.execSQL(
                "create table if not exists local_content_table " +
                        "(contentCode text primary key not null," +
                        "contentImagePath text," +
                        "title text," +
                        "contentType text," +
                        "author text," +
                        "closeAt text," +
                        "closed integer default 0," +
                        "purchase text, " +
                        "ageLimitCheckResult text," +
                        "listeningModeImagePath text," +
                        "isFree integer default 0," +
                        "ageLimitTypeId integer" +
                        ");"
            )

            // clipCode is the key, and contentCode must match a local_content_table row. When
            // SQLite enforces foreign keys, deleting a content row cascades to its clips.
            database.execSQL(
                "create table if not exists local_clip_table " +
                        "(contentCode text not null," +
                        "clipCode text primary key not null," +
                        "clipPath text," +
                        "clipSubTitlePath text," +
                        "fileSize Integer," +
                        "id Integer," +
                        "clipRunningTime text," +
                        "title text," +
                        "dashUrl text," +
                        "offLineAvailable integer not null default 0," +
                        "constraint contentCode foreign key (contentCode)" +
                        "references local_content_table(contentCode)" +
                        "on delete cascade);"
            )

            database.execSQL(
                "create table if not exists local_clip_play_history_table " +
                        "(clip_code text primary key not null," +
                        "play_position Integer default 0 ," +
                        "cumulative_duration Integer default 0," +
                        "last_play_time Integer default 0,constraint clipCode foreign key (clip_code)" +
                        "references local_clip_table (clipCode)on delete cascade);"
            )

            database.execSQL(
                "create table if not exists local_user_table (" +
                        "userId text primary key not null," +
                        "age integer," +
                        "membership_expired_at text," +
                        "membership_type text default null," +
                        "is_suspend integer default 0 not null" +
                        ");"
            )

            // This yields one row per groupKey. SQLite fills the other selected columns from a
            // single row of each group, so if clips in one group disagree on title or author, only
            // one value survives. thumbnailImage is stored as contentImagePath.
            database.execSQL("insert into local_content_table (contentCode, title, contentType, author, contentImagePath) select groupKey, groupTitle, contentType, author, thumbnailImage from neoDownload group by groupKey")
            // Must run after the content rows exist, because each clip row references its
            // contentCode.
            clipMigration(database)

            // Seeds one history row per clip key. Position, cumulative duration and last play time
            // take their column defaults of 0.
            database.execSQL("insert into local_clip_play_history_table (clip_code)select clipKey from neoDownload group by clipKey")
        } catch (e: Exception) {
            AppLogger.error("exception: ${e.message} cause: ${e.cause}")
            e.printStackTrace()
        }
    }
}

val MIGRATION_6_7 = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // Existing clip rows get align -1 from the column default.
            database.execSQL(
                "alter table local_clip_table add column align INT default -1",
            )
        } catch (e: Exception) {
            AppLogger.error("exception: ${e.message} cause: ${e.cause}")
            e.printStackTrace()
        }
    }
}

val MIGRATION_7_8 = object : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // If membership_type already exists, this ALTER throws, and the catch then also skips
            // the is_suspend line below.
            database.execSQL("alter table local_user_table add column membership_type TEXT default null")
            database.execSQL("alter table local_user_table add column is_suspend integer default 1 not null")
        } catch (e: Exception) {
            AppLogger.error("exception: ${e.message} cause: ${e.cause}")
            e.printStackTrace()
        }
    }
}

val MIGRATION_8_9 = object : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        try {
            // SQLite only allows adding a NOT NULL column when it has a non-null default, so
            // existing clips receive an empty token.
            database.execSQL("alter table local_clip_table add column token TEXT default '' not null")
        } catch (e: Exception) {
            AppLogger.error("exception: ${e.message} cause: ${e.cause}")
            e.printStackTrace()
        }
    }
}

/**
 * 다운로드 컨텐츠 만료 일자 옵션 추가
 */
val MIGRATION_9_10 = object : Migration(9, 10) {
    override fun migrate(db: SupportSQLiteDatabase) {
        try {
            val now = System.currentTimeMillis()
            // Computed once, so every existing clip gets the same value, which
            // getDayStartPlusThirtyOne derives from the current time.
            val tommorow = getDayStartPlusThirtyOne(now)

            // A default of 0 marks rows without an expiry, and the update below rewrites those
            // rows.
            db.execSQL(
                """ALTER TABLE local_clip_table
ADD COLUMN downloadExpiredAt INTEGER NOT NULL DEFAULT 0"""
            )

            // Right after the ALTER, every existing row holds 0, so this sets all existing clips
            // to the computed value.
            val query = """
                update local_clip_table
                set downloadExpiredAt = $tommorow
                where downloadExpiredAt = 0
            """.trimIndent()
            db.execSQL(query)

            // SQLite cannot change column defaults or drop a foreign key with ALTER, so the table
            // is rebuilt instead. The steps are: create a copy without the defaults and the
            // clip_code foreign key, copy the rows, drop the old table, then rename the copy. The
            // order matters, because dropping first would lose the rows.
            db.execSQL("create table local_clip_play_history_table_NEW (\n    clip_code text primary key not null,\n      play_position integer,\n      cumulative_duration integer,\n      last_play_time integer\n)")
            db.execSQL("insert into local_clip_play_history_table_NEW (\n    clip_code,\n    play_position,\n     cumulative_duration,\n     last_play_time\n)\nselect\n    clip_code,\n    play_position,\n     cumulative_duration,\n     last_play_time\nfrom local_clip_play_history_table")
            db.execSQL("drop table local_clip_play_history_table")
            db.execSQL("alter table local_clip_play_history_table_NEW\nrename to local_clip_play_history_table")
        } catch (e: Exception) {
            AppLogger.error("exception : ${e.message} cause : ${e.cause}")
            e.printStackTrace()
        }
    }
}

/**
 * Copies one row per clipKey from neoDownload into local_clip_table. It reads columns by index in
 * the order MIGRATION_3_4 creates them: 1 clipKey, 2 groupKey, 4 contentPath, 6 clipTitle, 11
 * clipPlayTime and 13 fileSize.
 */
private fun clipMigration(db: SupportSQLiteDatabase) {
    db.query("select * from neoDownload group by clipKey").use { cursor ->
        while (cursor.moveToNext()) {
            val contentValue = ContentValues().apply {
                val clipCode = cursor.getString(1)
                val contentCode = cursor.getString(2)
                val clipPath = cursor.getString(4)
                val groupTitle = cursor.getString(5)
                val clipTitle = cursor.getString(6)
                val groupImagePath = cursor.getString(9)
                val thumbnailImage = cursor.getString(10)
                // Converts the stored play-time string to milliseconds with parseTimeToMillis,
                // then stores the result back as text in clipRunningTime.
                val clipPlayTime = cursor.getString(11).parseTimeToMillis().toString()
                // toLong throws NumberFormatException on a non-numeric size. That ends the loop,
                // and MIGRATION_5_6's catch then skips the play-history seed.
                val fileSize = cursor.getString(13).toLong()

                put("clipCode", clipCode)
                put("contentCode", contentCode)
                put("clipPath", clipPath)
                put("fileSize", fileSize)
                put("clipRunningTime", clipPlayTime)
                put("title", clipTitle)
            }
            // CONFLICT_REPLACE replaces any existing row with the same clipCode instead of
            // failing.
            db.insert("local_clip_table", SQLiteDatabase.CONFLICT_REPLACE, contentValue)
        }
    }
}
