/*
 * Wraps a referrer result Bundle, reading each property from it afresh on every access.
 */
package co.ab180.airbridge.core.thirdparty.onestore.installreferrer

import android.os.Bundle

class ReferrerDetails(origin: Bundle) {
    private val bundle: Bundle = origin

    /**
     * Bundle.getInt returns 0 for a missing key, so this is never null.
     */
    val resultCode: Int?
        get() = bundle.getInt("result_code")

    val installReferrer: String?
        get() = bundle.getString("install_referrer")

    val description: String?
        get() = bundle.getString("description")

    val oneStorePID: String?
        get() = bundle.getString("onestore_pid")

    /**
     * A missing key reads as 0, not null.
     */
    val referrerClickTimestampSeconds: Long
        get() = bundle.getLong("referrer_click_timestamp_seconds")

    val installBeginTimestampSeconds: Long
        get() = bundle.getLong("install_begin_timestamp_seconds")
}
