/*
 * Names the log table and its uuid, level and data columns.
 */
package co.ab180.airbridge.internal.storage.log

import android.provider.BaseColumns

object LogColumns : BaseColumns {
    const val TABLE_NAME = "log"
    const val UUID = "uuid"
    const val LEVEL = "level"
    const val DATA = "data"
}
