/*
 * Represents the viewer's color themes as a closed set of named singletons and supplies a Gson
 * deserializer that picks the subclass from the JSON name field, with unknown names falling back
 * to White.
 */
package kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

sealed class ViewerColorSet private constructor(
    val name: String
) {
    object Beige: ViewerColorSet("beige")
    object Black: ViewerColorSet("black")
    object Chalk: ViewerColorSet("chalk")
    object White: ViewerColorSet("")

    companion object {
        val deserializer: JsonDeserializer<ViewerColorSet> =
            JsonDeserializer { json, type, context -> deserialize(json, type, context) }

        private fun deserialize(
            json: JsonElement,
            type: Type,
            context: JsonDeserializationContext
        ): ViewerColorSet {
            val jsonObject = json.asJsonObject
            // A missing or non-string name field throws here instead of falling back.
            val name = jsonObject["name"].asString
            if (name.isEmpty()) return White

            val gson = Gson()
            val clazz = when(name) {
                "beige" -> Beige::class.java
                "black" -> Black::class.java
                "chalk" -> Chalk::class.java
                else -> White::class.java
            }
            // A fresh Gson without this adapter fills the chosen subclass by reflection, so
            // deserialize is not invoked again.
            return gson.fromJson(jsonObject, clazz)
        }
    }
}
