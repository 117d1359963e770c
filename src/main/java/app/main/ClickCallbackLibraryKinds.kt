package app.main

import java.io.File

/**
 * The library kind of ClickCallback: Room's lazy open-helper factory (FrameworkSQLiteOpenHelper),
 * a copy of library code that Room runs itself; moved out so the app's kinds compile.
 */
class ClickCallbackLibraryKinds(target: Any, val kind: Int) : Function0<Any?> {
    val target = target

    override fun invoke(): Any? {
        return when (kind) {
            11 -> (target as OpenHelperConfig).run {
                // The no-backup directory is used only when both a name and the flag are set. Both
                // paths use MigrationHandler(9) and apply wal after construction.
                if (name != null && useNoBackupDir) {
                    OpenHelper(context, File(context.noBackupFilesDir, name!!).absolutePath, MigrationHandler(9), errorHandler, enableCallbacks).also { it.setWriteAheadLoggingEnabled(wal) }
                } else {
                    OpenHelper(context, name, MigrationHandler(9), errorHandler, enableCallbacks).also { it.setWriteAheadLoggingEnabled(wal) }
                }
            }
            else -> null
        }
    }
}
