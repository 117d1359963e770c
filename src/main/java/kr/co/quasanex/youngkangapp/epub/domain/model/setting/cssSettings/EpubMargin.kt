/*
 * Holds the viewer's vertical and horizontal margins as two integers.
 */
package kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings

data class EpubMargin(
    val topBottom: Int,
    val leftRight: Int,
)
