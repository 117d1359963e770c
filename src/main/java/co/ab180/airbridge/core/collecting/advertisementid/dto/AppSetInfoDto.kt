/*
 * Holds an app set ID string and its integer scope value.
 */
package co.ab180.airbridge.core.collecting.advertisementid.dto

data class AppSetInfoDto(
    val appSetIDScope: Int,
    val appSetID: String
)
