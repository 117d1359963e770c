/*
 * Immutable screen snapshot of width, height, density and orientation, all required integers.
 */
package co.ab180.airbridge.core.collecting.deviceinfo.dto

internal data class ScreenInfoDto(
    val width: Int,
    val height: Int,
    val density: Int,
    val orientation: Int
)
