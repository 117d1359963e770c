/*
 * Shows the label of the selected bottom-info mode in the settings dialog's textOne view. It picks
 * one string resource per BottomInfoType subtype, looks it up through the application context, and
 * does nothing once the dialog has no binding.
 */
package app.reader.settings

import app.context.AppContextHolder
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.BottomInfoType

internal fun updateBottomInfoText(fragment: ViewerSettingsDialog, type: BottomInfoType) {
    val binding = fragment.binding ?: return
    // The when is an expression with no else branch, so every BottomInfoType subtype needs a
    // string resource here before the code compiles.
    val textOther = AppContextHolder.getContext().getString(
        when (type) {
            is BottomInfoType.None -> R.string.viewer_setting_none
            is BottomInfoType.Page -> R.string.viewer_setting_page
            is BottomInfoType.Progress -> R.string.viewer_setting_progress
            is BottomInfoType.ProgressWithPage -> R.string.viewer_setting_progress_page
            is BottomInfoType.PageWithChapterTitle -> R.string.viewer_setting_page_chapter_title
            is BottomInfoType.ProgressWithChapterTitle -> R.string.viewer_setting_progress_chapter_title
        }
    )
    binding.textOne.text = textOther
}
