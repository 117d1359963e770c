/*
 * Keeps the app and system brightness values; getFlagBrightness returns the system value when
 * isDeviceBright is true and the app value otherwise.
 */
package kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings

data class ViewerBrightness(
    val isDeviceBright: Boolean,
    val brightness: Int,
    val systemBrightness: Int,
) {
    fun getFlagBrightness(): Int =
        if (isDeviceBright) {
            systemBrightness
        } else {
            brightness
        }
}
