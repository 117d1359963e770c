/*
 * Holds the state of one bottom-info option row: the BottomInfoType it shows, whether it is
 * selected, and whether its divider is visible. The label and the color are computed on each read.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.state

import androidx.annotation.ColorRes

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.BottomInfoType

data class BottomInfoTypeUiState(
    val type: BottomInfoType = BottomInfoType.None,
    val isSelected: Boolean = false,
    val isVisibleDivider: Boolean = false,
) {
    val textColor: Int
        /**
         * Returns a color resource id, not a resolved color. The caller still has to resolve it.
         */
        @ColorRes get() = when (isSelected) {
            true -> R.color.color_option_selected
            false -> R.color.color_option_unselected
        }

    val typeText: String
        get() {
            // This when has no else, so every BottomInfoType subtype needs its own label here or
            // the code does not compile.
            val res = when (type) {
                is BottomInfoType.None -> R.string.string_short_information_none
                is BottomInfoType.Page -> R.string.string_short_information_page
                is BottomInfoType.Progress -> R.string.string_short_information_progress
                is BottomInfoType.ProgressWithPage -> R.string.string_short_information_total_page_and_progress
                is BottomInfoType.PageWithChapterTitle -> R.string.string_short_information_chapter_and_page
                is BottomInfoType.ProgressWithChapterTitle -> R.string.string_short_information_chapter_and_progress
            }
            // Resolves the string through the application instance rather than a view's context.
            return WelaaaApplication.instance.getString(res)
        }
}
