/*
 * Holds a log tag and the suffixes of database sidecar files.
 */
package app.work

import app.dispatch2.AppLogger

object DatabasePathConstants {

    val TAG: String = AppLogger.tagWithPrefix("WrkDbPathHelper")

    val SIDECAR_SUFFIXES: Array<String> = arrayOf("-journal", "-shm", "-wal")

}
