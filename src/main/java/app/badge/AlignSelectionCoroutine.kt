/*
 * Marks the selected text alignment on the settings screen by clearing both alignment icons, then
 * selecting the left icon for Left or the right icon for Justify.
 */
package app.badge

import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubAlign

class AlignSelectionCoroutine(
    private val host: EpubSettingsFragment
) {
    fun run(alignment: EpubAlign) {
        host.binding!!.leftIcon.isSelected = false
        host.binding!!.rightIcon.isSelected = false
        when (alignment) {
            is EpubAlign.Left -> {
                host.binding!!.leftIcon.isSelected = true
            }

            is EpubAlign.Justify -> {
                host.binding!!.rightIcon.isSelected = true
            }
        }
    }
}
