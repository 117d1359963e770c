/*
 * Copies a margin setting onto two sliders, topBottom onto marginView and leftRight onto
 * lineSpaceView, and throws if binding is null.
 */
package app.badge

import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubMargin

suspend fun MarginCollector(owner: EpubSettingsFragment, margin: EpubMargin) {
    owner.binding!!.marginView.progress = margin.topBottom
    owner.binding!!.lineSpaceView.progress = margin.leftRight
}
