/*
 * Stores typed key-value preferences in one SQLite table. Each row holds the key as id and the
 * value wrapped in a JSON object under "value". Every put builds that wrapper and passes it to
 * upsert. Every read goes through queryJson, which rebuilds the object or yields null. The opt
 * methods fall back to the caller's default, and most get methods return null on failure. Lists
 * and maps are first turned into JSON text and stored as a wrapped string.
 */
package co.ab180.airbridge.core.common.database

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import co.ab180.airbridge.core.common.extension.optNullableString
import co.ab180.airbridge.core.common.parser.Parser
import co.ab180.airbridge.core.common.parser.json.JSONFrom
import co.ab180.airbridge.core.common.parser.json.JSONTo
import org.json.JSONArray
import org.json.JSONObject

/**
 * Key Value Preference Storage API.
 *
 * 사용 예:
 *
 * val preferenceDatabase = PreferenceDatabase(context, "MyApp")
 *
 * preferenceDatabase.putString("TEST", "TESTVALUE")
 * val result = preferenceDatabase.getString("TEST")
 * check(result == "TESTVALUE")
 */
open class PreferenceDatabase(context: Context, appName: String) :
    DatabaseHelper(context, "airbridge", appName, DATABASE_CONTENT, DATABASE_VERSION),
    PreferenceDatabaseFunc {

    companion object {
        const val DATABASE_CONTENT = "preference"
        const val DATABASE_VERSION = 1
        private const val valueColumn = "value"
        /**
         * id is the primary key, so each key has at most one row.
         */
        private const val createTableSql = "CREATE TABLE IF NOT EXISTS $DATABASE_CONTENT (" +
                "id TEXT PRIMARY KEY," +
                "$valueColumn TEXT" +
                ")"
        private const val dropTableSql = "DROP TABLE IF EXISTS $DATABASE_CONTENT"
    }

    init {
        // Set in init so write-ahead logging is in effect when the database is first opened.
        setWriteAheadLoggingEnabled(true)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(createTableSql)
    }

    /**
     * Drops and recreates the table when a newer file is opened with this DATABASE_VERSION, so
     * every stored preference is lost. Without this override, SQLiteOpenHelper would throw
     * instead.
     */
    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL(dropTableSql)
        onCreate(db)
    }

    /**
     * Returns null when no row matches, when the value column is absent, or when anything throws,
     * including stored text that is not valid JSON. use closes the cursor on every path.
     */
    private fun queryJson(key: String): JSONObject? = kotlin.runCatching {
        readableDatabase.query(
            /* table = */ DATABASE_CONTENT,
            /* columns = */ arrayOf(valueColumn),
            /* selection = */ "id=?",
            /* selectionArgs = */ arrayOf(key),
            null,
            null,
            null
        ).use { cursor ->
            if (cursor.moveToFirst()) {
                val index = cursor.getColumnIndex(valueColumn)
                if (index != -1) {
                    JSONObject(cursor.getString(index))
                } else {
                    null
                }
            } else {
                null
            }
        }
    }.getOrNull()

    /**
     * Example: after putString("k", "a") the row holds {"value":"a"}, so optString("k", "d")
     * returns "a"; for an absent key it returns "d".
     */
    override fun optString(key: String, defaultValue: String): String {
        val json = queryJson(key)
        return if (json != null) {
            json.optNullableString(valueColumn) ?: defaultValue
        } else {
            defaultValue
        }
    }

    /**
     * JSONObject.getString throws when the value is missing and runCatching turns that into null,
     * so an absent key and a failed read look the same.
     */
    override fun getString(key: String): String? = runCatching {
        queryJson(key)?.getString(valueColumn)
    }.getOrNull()

    override fun putString(key: String, value: String) = upsert(
        key,
        JSONObject().put(valueColumn, value)
    )

    /**
     * JSONObject.optInt also coerces numeric strings, so a value written by putString("n", "7")
     * reads back here as 7.
     */
    override fun optInt(key: String, defaultValue: Int): Int {
        val json = queryJson(key)
        return if (json != null) {
            json.optInt(valueColumn, defaultValue)
        } else {
            defaultValue
        }
    }

    override fun getInt(key: String): Int? = runCatching {
        queryJson(key)?.getInt(valueColumn)
    }.getOrNull()

    override fun putInt(key: String, value: Int) = upsert(
        key,
        JSONObject().put(valueColumn, value)
    )

    override fun optLong(key: String, defaultValue: Long): Long {
        val json = queryJson(key)
        return if (json != null) {
            json.optLong(valueColumn, defaultValue)
        } else {
            defaultValue
        }
    }

    override fun getLong(key: String): Long? = runCatching {
        queryJson(key)?.getLong(valueColumn)
    }.getOrNull()

    override fun putLong(key: String, value: Long) = upsert(
        key,
        JSONObject()
            .put(valueColumn, value)
    )

    override fun optBoolean(key: String, defaultValue: Boolean): Boolean {
        val json = queryJson(key)
        return if (json != null) {
            json.optBoolean(valueColumn, defaultValue)
        } else {
            defaultValue
        }
    }

    override fun getBoolean(key: String): Boolean? = runCatching {
        queryJson(key)?.getBoolean(valueColumn)
    }.getOrNull()

    override fun putBoolean(key: String, value: Boolean) = upsert(
        key,
        JSONObject()
            .put(valueColumn, value)
    )

    override fun optDouble(key: String, defaultValue: Double): Double {
        val json = queryJson(key)
        return if (json != null) {
            json.optDouble(valueColumn, defaultValue)
        } else {
            defaultValue
        }
    }

    override fun getDouble(key: String): Double? = kotlin.runCatching {
        queryJson(key)?.getDouble(valueColumn)
    }.getOrNull()

    override fun putDouble(key: String, value: Double) = upsert(
        key, JSONObject().put(valueColumn, value)
    )

    /**
     * Parses the stored string as a JSON array and converts it with JSONTo.toArray. Only queryJson
     * catches errors, so malformed text or a non-List result throws to the caller instead of
     * returning null.
     */
    override fun getList(key: String): List<Any?>? {
        val json = queryJson(key) ?: return null
        val value = json.optString(valueColumn) ?: return null
        return when (List::class) {
            Map::class -> JSONTo.toMap(JSONObject(value)) as List<Any?>
            List::class -> JSONTo.toArray(JSONArray(value)) as? List<Any?>
                ?: throw IllegalAccessException()
            else -> {
                val jsonObject = JSONObject(value)
                val parsingContext = Parser.parseContextOf(List::class.java)
                parsingContext?.rule?.fromJson<Any>(jsonObject) as? List<Any?>
                    ?: throw IllegalAccessException()
            }
        }
    }

    /**
     * The text of JSONFrom.fromArray is stored as a string inside the wrapper, so the list is
     * JSON-encoded twice. getList undoes this.
     */
    override fun putList(key: String, value: List<Any?>) {
        val json = JSONObject()
        val valueWrapper = when (List::class) {
            Map::class -> JSONFrom.fromMap(value as Map<String, *>)
            List::class -> JSONFrom.fromArray(value)
            else -> Parser.toJsonObject(value)
        }
        upsert(key, json.put(valueColumn, valueWrapper.toString()))
    }

    /**
     * Works like getList for objects: it parses a JSON object and converts it with JSONTo.toMap,
     * and malformed text throws.
     */
    override fun getMap(key: String): Map<String, Any?>? {
        val json = queryJson(key) ?: return null
        val value = json.optString(valueColumn) ?: return null
        return when (Map::class) {
            Map::class -> JSONTo.toMap(JSONObject(value)) as Map<String, Any?>
            List::class -> JSONTo.toArray(JSONArray(value)) as? Map<String, Any?>
                ?: throw IllegalAccessException()
            else -> {
                val jsonObject = JSONObject(value)
                val parsingContext = Parser.parseContextOf(Map::class.java)
                parsingContext?.rule?.fromJson<Any?>(jsonObject) as? Map<String, Any?>
                    ?: throw IllegalAccessException()
            }
        }
    }

    override fun putMap(key: String, value: Map<String, Any?>) {
        val json = JSONObject()
        val valueWrapper = when (Map::class) {
            Map::class -> JSONFrom.fromMap(value)
            List::class -> JSONFrom.fromArray(value as List<Any?>)
            else -> Parser.toJsonObject(value)
        }
        upsert(key, json.put(valueColumn, valueWrapper.toString()))
    }

    /**
     * Deleting an absent key changes nothing. Errors from remove and removeAll are not caught.
     */
    override fun remove(key: String) {
        writableDatabase.delete(DATABASE_CONTENT, "id=?", arrayOf(key))
    }

    override fun removeAll() {
        writableDatabase.delete(DATABASE_CONTENT, null, null)
    }

    /**
     * CONFLICT_REPLACE on the id primary key makes one call both insert and overwrite, so the last
     * put for a key wins whatever type it stored.
     */
    private fun upsert(key: String, json: JSONObject) {
        writableDatabase.insertWithOnConflict(
            DATABASE_CONTENT,
            null,
            ContentValues().apply {
                put("id", key)
                put(valueColumn, json.toString())
            },
            SQLiteDatabase.CONFLICT_REPLACE
        )
    }

}
