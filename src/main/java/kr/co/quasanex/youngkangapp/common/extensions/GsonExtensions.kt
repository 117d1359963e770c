package kr.co.quasanex.youngkangapp.common.extensions

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

val gson = Gson()

fun Any.toJson(): String = gson.toJson(this)

/** Parses this JSON; malformed JSON gives null. */
fun <T> String.toJsonModel(clazz: Class<T>): T? = toJsonModel(this, clazz)

fun <T> String.toJsonModel(type: Type): T? = toJsonModel(this, type)

inline fun <reified T> String.toJsonModel(): T? = toJsonModel(object : TypeToken<T>() {}.type)

@JvmName("parseJson")
fun <T> toJsonModel(json: String?, clazz: Class<T>): T? {
    return try {
        gson.fromJson(json, clazz)
    } catch (e: JsonParseException) {
        null
    }
}

@JvmName("parseJsonType")
fun <T> toJsonModel(json: String?, type: Type): T? {
    return try {
        gson.fromJson<T>(json, type)
    } catch (e: JsonParseException) {
        null
    }
}
