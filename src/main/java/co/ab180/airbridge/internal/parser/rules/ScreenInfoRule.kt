/*
 * Maps ScreenInfo's width, height and density to and from a JSONObject under matching keys. optInt
 * turns a missing or non-numeric value into 0; for example, {"width":1080} gives height 0 and
 * density 0.
 */
package co.ab180.airbridge.internal.parser.rules

import co.ab180.airbridge.core.common.parser.define.Rule
import co.ab180.airbridge.internal.network.model.ScreenInfo
import org.json.JSONObject

internal class ScreenInfoRule : Rule<ScreenInfo>() {

    override fun fromJson(json: JSONObject) = json.run {
        ScreenInfo(
            width = optInt(keyOf("width")),
            height = optInt(keyOf("height")),
            density = optInt(keyOf("density"))
        )
    }

    override fun toJson(info: ScreenInfo) = createJSONObject().apply {
        put(keyOf("width"), info.width)
        put(keyOf("height"), info.height)
        put(keyOf("density"), info.density)
    }

}
