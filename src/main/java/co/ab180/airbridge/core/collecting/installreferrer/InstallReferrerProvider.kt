/*
 * Declares suspending lookups of install referrer data for Google, Galaxy Store, Huawei and Meta,
 * each returning a nullable result. Because it extends Closeable, holders should close it once
 * finished.
 */
package co.ab180.airbridge.core.collecting.installreferrer

import co.ab180.airbridge.core.collecting.installreferrer.dto.GalaxyStoreReferrerInfoDto
import co.ab180.airbridge.core.collecting.installreferrer.dto.GoogleReferrerInfoDto
import co.ab180.airbridge.core.collecting.installreferrer.dto.HuaweiReferrerInfoDto
import co.ab180.airbridge.core.collecting.installreferrer.dto.MetaReferrerInfoDto

import java.io.Closeable

internal interface InstallReferrerProvider : Closeable {
    /**
     * Must be called from a coroutine; a null result means no Google referrer info was produced.
     */
    suspend fun getGoogleInstallReferrer(): GoogleReferrerInfoDto?
    suspend fun getGalaxyStoreInstallReferrer(): GalaxyStoreReferrerInfoDto?
    suspend fun getHuaweiInstallReferrer(): HuaweiReferrerInfoDto?
    suspend fun getMetaInstallReferrer(): MetaReferrerInfoDto?
}
