/*
 * Declares a closeable contract for allowing or blocking tracking items and for fetching
 * advertising and app-set identifiers through suspend getters, each of which may return null.
 */
package co.ab180.airbridge.core.collecting.advertisementid

import co.ab180.airbridge.common.AirbridgeTrackingBlocklist
import co.ab180.airbridge.core.collecting.advertisementid.dto.AppSetInfoDto
import co.ab180.airbridge.core.collecting.advertisementid.dto.IdentifierInfoDto
import java.io.Closeable

internal interface UUIDProvider : Closeable {
    fun allowTrackingItem(item: AirbridgeTrackingBlocklist)

    fun blockTrackingItem(item: AirbridgeTrackingBlocklist)

    /**
     * Not a suspend function and returns nothing, so callers read identifiers through the getters
     * below.
     */
    fun refreshAdIdInfo()
    suspend fun getGAIDInfo(): IdentifierInfoDto?
    suspend fun getOAIDInfo(): IdentifierInfoDto?
    suspend fun getFAIDInfo(): IdentifierInfoDto?
    suspend fun getAppSetIdInfo(): AppSetInfoDto?
}
