/*
 * Implements ReferralScrapperImpl by creating a fresh install referrer runner or advertising
 * identifier runner on each call. Every method builds its runner from the injected Context and
 * runs request inside use, so the runner is closed afterwards. It then casts the result to the
 * matching DTO and maps it onto ReferrerDetails or AdvertisingIdInfo. Referrer methods return null
 * when the runner yields no DTO, while advertising id methods fall back to an empty uuid and
 * false. Only the Meta path reads the option resolved by qualifierName, and only it turns an error
 * field into an exception.
 */
package co.ab180.airbridge.internal.referrer

import android.content.Context
import co.ab180.airbridge.AirbridgeOption
import co.ab180.airbridge.common.AdvertisingIdInfo
import co.ab180.airbridge.common.ReferrerDetails
import co.ab180.airbridge.core.collecting.advertisementid.dto.IdentifierInfoDto
import co.ab180.airbridge.core.collecting.advertisementid.runner.AmazonIdentifierRunnerImpl
import co.ab180.airbridge.core.collecting.advertisementid.runner.GoogleIdentifierRunnerImpl
import co.ab180.airbridge.core.collecting.advertisementid.runner.HuaweiIdentifierRunnerImpl
import co.ab180.airbridge.core.collecting.installreferrer.dto.GalaxyStoreReferrerInfoDto
import co.ab180.airbridge.core.collecting.installreferrer.dto.GoogleReferrerInfoDto
import co.ab180.airbridge.core.collecting.installreferrer.dto.HuaweiReferrerInfoDto
import co.ab180.airbridge.core.collecting.installreferrer.dto.MetaReferrerInfoDto
import co.ab180.airbridge.core.collecting.installreferrer.runner.GalaxyStoreInstallReferrerRunnerImpl
import co.ab180.airbridge.core.collecting.installreferrer.runner.GoogleInstallReferrerRunnerImpl
import co.ab180.airbridge.core.collecting.installreferrer.runner.HuaweiInstallReferrerRunnerImpl
import co.ab180.airbridge.core.collecting.installreferrer.runner.MetaInstallReferrerRunnerImpl
import co.ab180.airbridge.core.common.di.DebrisComponent
import co.ab180.airbridge.core.common.di.named

class ExpandScrapperImpl(
        qualifierName: String
) : ReferralScrapperImpl {
    private val context: Context by DebrisComponent.inject(Context::class.java)
    /**
     * Resolves the AirbridgeOption registered under the constructor's qualifierName; only its
     * facebookAppId is read, when building the Meta runner.
     */
    private val airbridgeOption: AirbridgeOption by DebrisComponent.inject(AirbridgeOption::class.java, named(qualifierName))

    // galaxyStore referrer
    override suspend fun fetchGalaxyStoreReferrerDetails(): ReferrerDetails? {
        // use closes the runner even when request throws or when the early return null leaves the
        // function, because use is inline and closes in a finally block.
        return GalaxyStoreInstallReferrerRunnerImpl(context).use { referrerRunner ->
            with(referrerRunner.request() as GalaxyStoreReferrerInfoDto?) {
                // A missing DTO gives null instead of ReferrerDetails with empty fields; otherwise
                // the DTO's three values are copied unchanged.
                if (this == null) {
                    return null
                }
                return ReferrerDetails(
                        referrer = referrer,
                        referrerClickTimestampSeconds = referrerClickTimestampSeconds,
                        installBeginTimestampSeconds = installBeginTimestampSeconds)
            }
        }
    }

    // Huawei referrer
    override suspend fun fetchHuaweiReferrerDetails(): ReferrerDetails? {
        return HuaweiInstallReferrerRunnerImpl(context).use { referrerRunner ->
            with(referrerRunner.request() as HuaweiReferrerInfoDto?) {
                // Same null rule as the Galaxy Store path: no DTO means no ReferrerDetails.
                if (this == null) {
                    return null
                }
                return ReferrerDetails(
                        referrer = referrer,
                        referrerClickTimestampSeconds = referrerClickTimestampSeconds,
                        installBeginTimestampSeconds = installBeginTimestampSeconds)
            }
        }
    }

    // get Huawei advertising id info
    override suspend fun fetchPrimaryAdvertisingIdInfo(): AdvertisingIdInfo {
        return HuaweiIdentifierRunnerImpl(context).use { runner ->
            with(runner.request() as IdentifierInfoDto?) {
                // A missing DTO gives uuid "" and limitAdTracking false, so a caller always
                // receives an object and must treat an empty uuid as no identifier.
                return AdvertisingIdInfo(uuid = this?.uuid ?: "",
                        this?.limitAdTracking ?: false)
            }
        }
    }

    // get Google advertising id info
    override suspend fun fetchSecondaryAdvertisingIdInfo(): AdvertisingIdInfo {
        return GoogleIdentifierRunnerImpl(context).use { runner ->
            with(runner.request() as IdentifierInfoDto?) {
                // Same fallback as the Huawei identifier: a null DTO becomes an empty uuid with
                // limitAdTracking false.
                return AdvertisingIdInfo(uuid = this?.uuid ?: "",
                        this?.limitAdTracking ?: false)
            }
        }
    }

    // get Amazon advertising id info
    override suspend fun fetchTertiaryAdvertisingIdInfo(): AdvertisingIdInfo {
        return AmazonIdentifierRunnerImpl(context).use { runner ->
            with(runner.request() as IdentifierInfoDto?) {
                // Same fallback again, applied to the Amazon identifier runner's result.
                return AdvertisingIdInfo(uuid = this?.uuid ?: "",
                        this?.limitAdTracking ?: false)
            }
        }
    }

    // get meta Install Referrer
    override suspend fun fetchMetaReferrerDetails(): ReferrerDetails? {
        return MetaInstallReferrerRunnerImpl(context, airbridgeOption.facebookAppId).use { referrerRunner ->
            with(referrerRunner.request() as MetaReferrerInfoDto?) {
                if (this == null) {
                    return null
                }
                // A non-null error stops here with an Exception carrying that message, so a failed
                // lookup is reported as a failure rather than as an empty referrer.
                if (error != null) {
                    throw Exception(error)
                }

                // Both timestamps take actualTimestampSeconds. For example, if it is null, both
                // become 0. A null referrer becomes "".
                return ReferrerDetails(
                        referrer = referrer ?: "",
                        referrerClickTimestampSeconds = this.actualTimestampSeconds ?: 0,
                        installBeginTimestampSeconds = this.actualTimestampSeconds ?: 0)
            }
        }
    }

    // get google referrer
    override suspend fun fetchGoogleReferrerDetails(): ReferrerDetails? {
        return GoogleInstallReferrerRunnerImpl(context).use { referrerRunner ->
            with(referrerRunner.request() as GoogleReferrerInfoDto?) {
                // No DTO from the Google runner yields null; otherwise its fields are passed
                // through as they are.
                if (this == null) {
                    return null
                }
                return ReferrerDetails(
                        referrer = referrer,
                        referrerClickTimestampSeconds = referrerClickTimestampSeconds,
                        installBeginTimestampSeconds = installBeginTimestampSeconds)
            }
        }
    }
}
