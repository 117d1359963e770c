/*
 * Converts MetaInstallReferrerData to and from a JSONObject using the same four keys, each passed
 * through keyOf, in both directions, so that toJson output can be read back by fromJson. Reading
 * goes through the optNullable extensions rather than the plain opt getters of org.json.
 */
package co.ab180.airbridge.internal.parser.rules

import co.ab180.airbridge.core.common.extension.optNullableLong
import co.ab180.airbridge.core.common.extension.optNullableInt
import co.ab180.airbridge.core.common.extension.optNullableString
import co.ab180.airbridge.core.common.parser.define.Rule
import co.ab180.airbridge.internal.network.model.MetaInstallReferrerData
import org.json.JSONObject

internal class MetaInstallReferrerDataRule : Rule<MetaInstallReferrerData>() {

    override fun fromJson(json: JSONObject): MetaInstallReferrerData = json.run {
        MetaInstallReferrerData(
            referrer = optNullableString(keyOf("referrer")),
            actualTimestampSeconds = optNullableLong(keyOf("actualTimestampSeconds")),
            isCT = optNullableInt(keyOf("isCT")),
            error = optNullableString(keyOf("error"))
        )
    }

    override fun toJson(data: MetaInstallReferrerData) = createJSONObject().apply {
        // When a field is null, org.json's put removes the key, so the key is left out rather than
        // written as a JSON null.
        put(keyOf("referrer"), data.referrer)
        put(keyOf("actualTimestampSeconds"), data.actualTimestampSeconds)
        put(keyOf("isCT"), data.isCT)
        put(keyOf("error"), data.error)
    }

}
