/*
 * Base SQLiteOpenHelper that puts each database in a per-module folder under noBackupFilesDir and
 * names the file from appName and content. The path is built in the companion because
 * SQLiteOpenHelper needs it as a constructor argument, before the instance exists.
 */
package co.ab180.airbridge.core.common.database

import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import java.io.Closeable
import java.io.File

/**
 * SQLite Database Helper
 */
abstract class DatabaseHelper(
    context: Context,
    module: String,
    appName: String,
    content: String,
    version: Int
) : SQLiteOpenHelper(
    context,
    getDatabasePath(context, module, appName, content),
    null,
    version
), Closeable {

    val path: File = context.getDatabasePath(databaseName)

    override fun close() {
        super.close()
    }

    companion object {

        @JvmName("getDatabaseFileName")
        fun getDatabaseFileName(
            module: String,
            appName: String,
            content: String
        ): String = "$appName.$content.db"

        @JvmName("getDatabasePath")
        fun getDatabasePath(
            context: Context,
            module: String,
            appName: String,
            content: String
        ): String {
            val moduleDirectory = File(context.noBackupFilesDir, module)
            if (!moduleDirectory.exists()) {
                moduleDirectory.mkdirs()
            }
            // Example: module "airbridge", appName "MyApp" and content "preference" give
            // <noBackupFilesDir>/airbridge/MyApp.preference.db.
            return File(moduleDirectory, getDatabaseFileName(module, appName, content))
                .absolutePath
        }
    }
}
