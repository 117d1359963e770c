/*
 * Bundles optional install-referrer records from four stores with an install timestamp; the
 * derived properties read only the Google record and scale its second-based timestamps to
 * milliseconds.
 */
package co.ab180.airbridge.internal.referrer

import co.ab180.airbridge.core.collecting.installreferrer.dto.GalaxyStoreReferrerInfoDto
import co.ab180.airbridge.core.collecting.installreferrer.dto.GoogleReferrerInfoDto
import co.ab180.airbridge.core.collecting.installreferrer.dto.HuaweiReferrerInfoDto
import co.ab180.airbridge.core.collecting.installreferrer.dto.MetaReferrerInfoDto

data class EventBodyPart(
    val googleInstallReferrer: GoogleReferrerInfoDto? = null,
    val huaweiInstallReferrer: HuaweiReferrerInfoDto? = null,
    val galaxyStoreInstallReferrer: GalaxyStoreReferrerInfoDto? = null,
    val metaInstallReferrer: MetaReferrerInfoDto? = null,
    val installTimestamp: Long? = null,
) {

    /**
     * Null when the Google record or its value is absent; for example, 1700 seconds becomes
     * 1700000 milliseconds.
     */
    val installBeginTimestampMillis: Long?
        get() = googleInstallReferrer?.installBeginTimestampSeconds?.times(1000L)

    val referrer: String?
        get() = googleInstallReferrer?.referrer

    val referrerClickTimestampMillis: Long?
        get() = googleInstallReferrer?.referrerClickTimestampSeconds?.times(1000L)
}
