/*
 * Represents the two page-turning modes as singletons, read either from a JSON object with a name
 * field or from a plain string.
 */
package kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

sealed class ViewerPageTurningMethod private constructor(
    val name: String
) {
    object Scroll: ViewerPageTurningMethod("scroll")
    object Page: ViewerPageTurningMethod("page")

    companion object {
        val deserializer: JsonDeserializer<ViewerPageTurningMethod> =
            JsonDeserializer { json, type, context -> deserialize(json, type, context) }

        private fun deserialize(
            json: JsonElement,
            type: Type,
            context: JsonDeserializationContext
        ): ViewerPageTurningMethod {
            val jsonObject = json.asJsonObject
            val name = jsonObject["name"].asString
            // Only the exact name page selects Page; scroll, unknown or differently cased names
            // all give Scroll.
            val clazz = if (name == "page") Page::class.java else Scroll::class.java
            return Gson().fromJson(jsonObject, clazz)
        }

        /**
         * Same rule as deserialize, but returns the singleton objects directly instead of building
         * through Gson.
         */
        fun convert(orientation: String): ViewerPageTurningMethod {
            return if (orientation == "page") Page else Scroll
        }
    }
}
