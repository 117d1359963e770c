/*
 * Value for one ruler tick: its label, spacing and tint resource.
 */
package kr.co.quasanex.youngkangapp.scene.activity.player.view.ruler.model

import kr.co.quasanex.youngkangapp.R
internal data class HorizontalRulerItem(
    val text: String = "",
    val betweenPadding: Float = 0f,
    val rulerTint: Int = R.color.default_ruler_tint,
)
