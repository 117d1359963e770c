/*
 * Models text alignment as two singleton cases, each carrying its name, with a Gson deserializer
 * that maps a JSON name field to one case.
 */
package kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings

import com.google.gson.Gson
import com.google.gson.JsonDeserializer

sealed class EpubAlign(val name: String) {

    companion object {
        // Picks the subtype from the "name" field; anything other than "left" becomes Justify.
        val deserializer = JsonDeserializer<EpubAlign> { json, _, _ ->
            val jsonObject = json.asJsonObject
            // A missing name field makes get return null, so this line then throws.
            val name = jsonObject.get("name").asString
            Gson().fromJson(
                jsonObject,
                if (name == "left") Left::class.java else Justify::class.java
            )
        }
    }

    object Justify : EpubAlign("justify")

    object Left : EpubAlign("left")
}
