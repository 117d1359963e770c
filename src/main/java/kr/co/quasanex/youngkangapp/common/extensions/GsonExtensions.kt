/*
 * Builds one shared Gson with deserializers for the viewer setting, highlight and TTS models, and
 * wraps it in parsing helpers. Every String extension passes its input to one of the two top-level
 * toJsonModel functions, which call gson.fromJson and turn a JsonParseException into null instead
 * of throwing.
 */
package kr.co.quasanex.youngkangapp.common.extensions

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.BottomInfoType
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubAlign
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFont
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import kr.co.quasanex.youngkangapp.tts.model.TTSType

/** The sealed models (viewer settings, highlight and TTS types) pick their subtype by name through their own deserializers. */
val gson: Gson = GsonBuilder()
    .registerTypeAdapter(EpubAlign::class.java, EpubAlign.deserializer)
    .registerTypeAdapter(EpubFont::class.java, EpubFont.deserializer)
    .registerTypeAdapter(ViewerColorSet::class.java, ViewerColorSet.deserializer)
    .registerTypeAdapter(ViewerPageTurningMethod::class.java, ViewerPageTurningMethod.deserializer)
    .registerTypeAdapter(BottomInfoType::class.java, BottomInfoType.deserializer)
    .registerTypeAdapter(EpubHighlightType::class.java, EpubHighlightType.deserializer)
    .registerTypeAdapter(TTSType::class.java, TTSType.deserializer)
    .create()

fun Any.toJson(): String = gson.toJson(this)

/** Parses this JSON; malformed JSON gives null. */
fun <T> String.toJsonModel(clazz: Class<T>): T? = toJsonModel(this, clazz)

fun <T> String.toJsonModel(type: Type): T? = toJsonModel(this, type)

/**
 * The anonymous TypeToken subclass keeps the full generic type, so a List<Foo> keeps its element
 * type; T must be reified for this to compile.
 */
inline fun <reified T> String.toJsonModel(): T? = toJsonModel(object : TypeToken<T>() {}.type)

@JvmName("parseJson")
fun <T> toJsonModel(json: String?, clazz: Class<T>): T? {
    return try {
        // A null json makes Gson return null rather than throw.
        gson.fromJson(json, clazz)
    } catch (e: JsonParseException) {
        // Only JsonParseException, which includes JsonSyntaxException, is caught; any other
        // exception still reaches the caller.
        null
    }
}

@JvmName("parseJsonType")
fun <T> toJsonModel(json: String?, type: Type): T? {
    return try {
        // The explicit <T> types the result, since fromJson with a Type cannot infer it.
        gson.fromJson<T>(json, type)
    } catch (e: JsonParseException) {
        null
    }
}
