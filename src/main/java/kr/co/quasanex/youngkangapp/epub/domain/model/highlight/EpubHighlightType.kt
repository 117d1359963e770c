/*
 * Maps highlight style names to fixed style subtypes, both from plain strings and during Gson
 * deserialization. Both paths accept the same six names and fall back to UnderLine for anything
 * else, so each object's own name maps back to that object.
 */
package kr.co.quasanex.youngkangapp.epub.domain.model.highlight

import com.google.gson.Gson
import com.google.gson.JsonDeserializer

sealed class EpubHighlightType(val name: String) {
    object UnderLine : EpubHighlightType("highlight_underline")
    object BrightGreen : EpubHighlightType("highlight_bright_green")
    object Yellow : EpubHighlightType("highlight_yellow")
    object Green : EpubHighlightType("highlight_green")
    object Blue : EpubHighlightType("highlight_blue")
    object Pink : EpubHighlightType("highlight_pink")
    object Dotted : EpubHighlightType("highlight_dotted")

    companion object {
        /**
         * Any unlisted string, including a misspelled one, becomes UnderLine rather than failing.
         */
        fun convertStringToEpubHighlightType(type: String): EpubHighlightType {
            return when (type) {
                "highlight_bright_green" -> BrightGreen
                "highlight_yellow" -> Yellow
                "highlight_green" -> Green
                "highlight_blue" -> Blue
                "highlight_pink" -> Pink
                "highlight_dotted" -> Dotted
                else -> UnderLine
            }
        }

        // Picks the concrete subtype from the "name" field and lets Gson build it.
        val deserializer: JsonDeserializer<EpubHighlightType> =
            JsonDeserializer<EpubHighlightType> { json, _, _ ->
                val jsonObject = json.asJsonObject
                // Requires a string "name" field on the object.
                val name = jsonObject["name"].asString

                // A fresh Gson without this deserializer registered, so the nested parse does not
                // recurse back here.
                val gson = Gson()
                val modelClass: Class<out EpubHighlightType> = when (name) {
                    "highlight_bright_green" -> BrightGreen::class.java
                    "highlight_yellow" -> Yellow::class.java
                    "highlight_green" -> Green::class.java
                    "highlight_blue" -> Blue::class.java
                    "highlight_pink" -> Pink::class.java
                    "highlight_dotted" -> Dotted::class.java
                    else -> UnderLine::class.java
                }
                // Gson fills the chosen subtype from the same object.
                gson.fromJson(jsonObject, modelClass)
            }
    }
}
