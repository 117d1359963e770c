/*
 * Maps NetworkInfo to and from a JSONObject with matching keys on both sides. Apart from
 * bluetooth, fields are read with org.json's plain opt getters, so a missing or mistyped key
 * becomes an empty string or false instead of null.
 */
package co.ab180.airbridge.internal.parser.rules

import co.ab180.airbridge.core.common.extension.optNullableBoolean
import co.ab180.airbridge.core.common.parser.define.Rule
import co.ab180.airbridge.internal.network.model.NetworkInfo
import org.json.JSONObject

internal class NetworkInfoRule : Rule<NetworkInfo>() {

    override fun fromJson(json: JSONObject) = json.run {
        NetworkInfo(
            carrier = optString(keyOf("carrier")),
            mobileCountryCode = optString(keyOf("mobileCountryCode")),
            mobileNetworkCode = optString(keyOf("mobileNetworkCode")),
            cellular = optBoolean(keyOf("cellular")),
            wifi = optBoolean(keyOf("wifi")),
            bluetooth = optNullableBoolean(keyOf("bluetooth"))
        )
    }

    override fun toJson(info: NetworkInfo): JSONObject = createJSONObject().apply {
        put(keyOf("carrier"), info.carrier)
        put(keyOf("mobileCountryCode"), info.mobileCountryCode)
        put(keyOf("mobileNetworkCode"), info.mobileNetworkCode)
        put(keyOf("cellular"), info.cellular)
        put(keyOf("wifi"), info.wifi)
        // If bluetooth is null, put drops the key, and only this field is read back through a
        // nullable getter.
        put(keyOf("bluetooth"), info.bluetooth)
    }

}
