/*
 * Maps TrackingLinkResult's appName, deeplink and fallback to and from a JSONObject under matching
 * keys. Each field is read through optNullableString. When a field is null, put drops its key, so
 * the output carries only the values that are set.
 */
package co.ab180.airbridge.internal.parser.rules

import co.ab180.airbridge.core.common.extension.optNullableString
import co.ab180.airbridge.core.common.parser.define.Rule
import co.ab180.airbridge.internal.network.response.TrackingLinkResult
import org.json.JSONObject

internal class TrackingLinkResultRule : Rule<TrackingLinkResult>() {

    override fun fromJson(json: JSONObject) = json.run {
        TrackingLinkResult(
            appName = optNullableString(keyOf("appName")),
            deeplink = optNullableString(keyOf("deeplink")),
            fallback = optNullableString(keyOf("fallback"))
        )
    }

    override fun toJson(result: TrackingLinkResult) = createJSONObject().apply {
        put(keyOf("appName"), result.appName)
        put(keyOf("deeplink"), result.deeplink)
        put(keyOf("fallback"), result.fallback)
    }

}
