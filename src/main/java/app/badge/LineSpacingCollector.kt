/*
 * Pushes a line-spacing value into the settings views: the text label only when progress is zero,
 * and the slider always.
 */
package app.badge

import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubLineSpacing

suspend fun LineSpacingCollector(owner: EpubSettingsFragment, spacing: EpubLineSpacing) {
    if (spacing.progress == 0) owner.binding!!.valueView.setText(spacing.progress.toString())
    owner.binding!!.fontSizeView.progress = spacing.progress.toInt()
}
