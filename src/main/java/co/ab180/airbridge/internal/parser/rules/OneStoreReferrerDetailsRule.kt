/*
 * Maps OneStoreReferrerDetails to and from a JSONObject under four matching keys. Reading uses
 * org.json's plain opt getters, so a missing pid or referrer becomes an empty string and a missing
 * timestamp becomes 0; for example, an object holding only pid yields both timestamps as 0.
 */
package co.ab180.airbridge.internal.parser.rules

import co.ab180.airbridge.core.common.parser.define.Rule
import co.ab180.airbridge.internal.network.model.OneStoreReferrerDetails
import org.json.JSONObject

internal class OneStoreReferrerDetailsRule : Rule<OneStoreReferrerDetails>() {

    override fun fromJson(json: JSONObject) = json.run {
        OneStoreReferrerDetails(
            pid = optString(keyOf("pid")),
            referrer = optString(keyOf("referrer")),
            referrerClickTimestampSeconds = optLong(keyOf("referrerClickTimestampSeconds")),
            installBeginTimestampSeconds = optLong(keyOf("installBeginTimestampSeconds"))
        )
    }

    override fun toJson(details: OneStoreReferrerDetails) = createJSONObject().apply {
        put(keyOf("pid"), details.pid)
        put(keyOf("referrer"), details.referrer)
        put(keyOf("referrerClickTimestampSeconds"), details.referrerClickTimestampSeconds)
        put(keyOf("installBeginTimestampSeconds"), details.installBeginTimestampSeconds)
    }

}
