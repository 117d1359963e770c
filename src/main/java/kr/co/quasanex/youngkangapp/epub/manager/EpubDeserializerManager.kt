/*
 * Holds Gson JsonDeserializer instances that choose a nested subclass of a viewer setting or
 * highlight type from the JSON object's "name" field, then let a plain Gson fill that subclass by
 * reflection. They have effect only once registered on a Gson builder for the matching base types.
 * Each one reads the same "name" key and sends any unmatched name to a default subclass, so a typo
 * in stored JSON silently turns into that default rather than an error.
 */
package kr.co.quasanex.youngkangapp.epub.manager

import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.google.gson.JsonDeserializer
import com.google.gson.JsonObject
import java.lang.reflect.Type
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubAlign
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod

internal object EpubDeserializerManager {
    /**
     * Only "page" selects Page; any other name becomes Scroll. If the "name" key is missing,
     * asString is called on null and throws.
     */
    val orientation = JsonDeserializer { json, _, _ ->
        val jsonObject = json.asJsonObject

        when (jsonObject["name"].asString) {
            "page" -> fromModel<ViewerPageTurningMethod>(jsonObject, ViewerPageTurningMethod.Page::class.java)
            else -> fromModel<ViewerPageTurningMethod>(jsonObject, ViewerPageTurningMethod.Scroll::class.java)
        }
    }

    /**
     * Only "left" maps to Left; every other name, such as "center", yields Justify.
     */
    val align = JsonDeserializer { json, _, _ ->
        val jsonObject = json.asJsonObject
        when (jsonObject["name"].asString) {
            "left" -> fromModel<EpubAlign>(jsonObject, EpubAlign.Left::class.java)
            else -> fromModel<EpubAlign>(jsonObject, EpubAlign.Justify::class.java)
        }
    }

    /**
     * Beige, black and chalk need an exact lowercase match; any other name falls through to White.
     */
    val colorSet = JsonDeserializer { json, _, _ ->
        val jsonObject = json.asJsonObject

        when (jsonObject["name"].asString) {
            "beige" -> fromModel<ViewerColorSet>(jsonObject, ViewerColorSet.Beige::class.java)
            "black" -> fromModel<ViewerColorSet>(jsonObject, ViewerColorSet.Black::class.java)
            "chalk" -> fromModel<ViewerColorSet>(jsonObject, ViewerColorSet.Chalk::class.java)
            else -> fromModel<ViewerColorSet>(jsonObject, ViewerColorSet.White::class.java)
        }
    }

    /**
     * Names carry a highlight_ prefix; the four colours match exactly, and every other name, not
     * only an underline one, deserializes as UnderLine.
     */
    val highlightType = JsonDeserializer { json, _, _ ->
        val jsonObject = json.asJsonObject

        when (jsonObject["name"].asString) {
            "highlight_yellow" -> fromModel<EpubHighlightType>(jsonObject, EpubHighlightType.Yellow::class.java)
            "highlight_green" -> fromModel<EpubHighlightType>(jsonObject, EpubHighlightType.Green::class.java)
            "highlight_blue" -> fromModel<EpubHighlightType>(jsonObject, EpubHighlightType.Blue::class.java)
            "highlight_pink" -> fromModel<EpubHighlightType>(jsonObject, EpubHighlightType.Pink::class.java)
            else -> fromModel<EpubHighlightType>(jsonObject, EpubHighlightType.UnderLine::class.java)
        }
    }

    /**
     * A fresh Gson is built on each call without these deserializers registered, so the chosen
     * subclass is filled purely by reflection and the call never recurses back into the
     * deserializer that invoked it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> fromModel(jsonObject: JsonObject, klass: Class<*>): T =
        Gson().fromJson(jsonObject, TypeToken.get(klass as Type) as TypeToken<T>)
}
