/*
 * Converts Huawei install referrer details to and from a JSONObject: one referrer string and two
 * millisecond timestamps, each stored under a name built by key(), so fromJson reads exactly the
 * names toJson writes.
 */
package co.ab180.airbridge.core.thirdparty.parser.define

import co.ab180.airbridge.core.common.extension.optNullableLong
import co.ab180.airbridge.core.common.extension.optNullableString
import co.ab180.airbridge.core.common.parser.define.Rule
import co.ab180.airbridge.core.thirdparty.huawei.installreferrer.ReferrerDetails
import org.json.JSONObject

class HuaweiReferrerDetailsRule : Rule<ReferrerDetails>() {

  /**
   * Arguments are positional, so reordering these three reads would put a value into the wrong
   * ReferrerDetails field.
   */
  override fun fromJson(src: JSONObject): ReferrerDetails {
    return ReferrerDetails(
      src.optNullableString(key("installReferrer")),
      src.optNullableLong(key("referrerClickTimestampMillis")),
      src.optNullableLong(key("installBeginTimestampMillis"))
    )
  }

  override fun toJson(src: ReferrerDetails): JSONObject {
    return newJsonObject().apply {
      put(key("installReferrer"), src.installReferrer)
      put(key("referrerClickTimestampMillis"), src.referrerClickTimestampMillis)
      put(key("installBeginTimestampMillis"), src.installBeginTimestampMillis)
    }
  }

}
