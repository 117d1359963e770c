/*
 * Holds the title and subtitle for one coach guide page; the Image variant adds a drawable
 * resource id.
 */
package kr.co.quasanex.youngkangapp.scene.dialog

import androidx.annotation.DrawableRes

sealed class CoachGuideUiState(
    open val title: String,
    open val subTitle: String
) {

    data class Image(
        override val title: String,
        override val subTitle: String,
        @DrawableRes val resId: Int
    ) : CoachGuideUiState(title, subTitle)
}
