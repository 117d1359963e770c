/*
 * Converts UserInfo to and from a JSONObject. The scalar identity fields go through the
 * optNullable extensions, while the alias and attributes maps are read with optMap and written
 * back as nested JSON objects. A null field makes put drop its key.
 */
package co.ab180.airbridge.internal.parser.rules

import co.ab180.airbridge.core.common.extension.optMap
import co.ab180.airbridge.core.common.extension.optNullableBoolean
import co.ab180.airbridge.core.common.extension.optNullableString
import co.ab180.airbridge.core.common.extension.toJSONObject
import co.ab180.airbridge.core.common.parser.define.Rule
import co.ab180.airbridge.internal.network.model.UserInfo
import org.json.JSONObject

internal class UserInfoRule : Rule<UserInfo>() {

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(json: JSONObject) = json.run {
        UserInfo(
            id = optNullableString(keyOf("id")),
            email = optNullableString(keyOf("email")),
            phone = optNullableString(keyOf("phone")),
            alias = optMap(keyOf("alias")) as? Map<String, String>?,
            attributes = optMap(keyOf("attributes")),
            hashEnabled = optNullableBoolean(keyOf("hashEnabled"))
        )
    }

    override fun toJson(info: UserInfo) = createJSONObject().apply {
        put(keyOf("id"), info.id)
        put(keyOf("email"), info.email)
        put(keyOf("phone"), info.phone)
        put(keyOf("alias"), info.alias?.toJSONObject())
        put(keyOf("attributes"), info.attributes?.toJSONObject())
        put(keyOf("hashEnabled"), info.hashEnabled)
    }

}
