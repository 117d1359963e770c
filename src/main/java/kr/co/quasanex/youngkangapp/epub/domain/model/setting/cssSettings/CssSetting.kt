/*
 * Holds an immutable set of viewer display settings, each with a default, plus a way to reset the
 * page-turning fields.
 */
package kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings

data class CssSetting(
    val font: EpubFont = EpubFont.DEFAULT,
    val fontSize: EpubFontSize = EpubFontSize("textSize8", 8),
    val method: ViewerPageTurningMethod = ViewerPageTurningMethod.Page,
    val colorSet: ViewerColorSet = ViewerColorSet.White,
    val margin: EpubMargin = EpubMargin(2, 2),
    val touch: Boolean = false,
    val align: EpubAlign = EpubAlign.Justify,
    val indent: Int = 0,
    val lineSpacing: EpubLineSpacing = EpubLineSpacing("lineSpacing6", 6),
    val bothSide: Boolean = true,
    val bothSidePortrait: Boolean = false,
    val markHotHighlightToBook: Boolean = true
) {
    /**
     * Copies every field except method and touch, which go back to their constructor defaults.
     */
    fun toOriginData(): CssSetting = copy(
        method = ViewerPageTurningMethod.Page,
        touch = false
    )
}
