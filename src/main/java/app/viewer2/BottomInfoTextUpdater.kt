/*
 * Turns a bottom-info setting into the label shown in the settings dialog. Each BottomInfoType
 * case picks one string resource, which is resolved through the application context and written
 * into the bottom-info text view. There is no shared state; the caller supplies the dialog and the
 * type for each update.
 */
package app.viewer2

import app.databinding.SettingsBinding5 as SettingsBaseBinding
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.BottomInfoType

internal fun updateBottomInfoText(viewModel: ViewerSettingsDialog, type: BottomInfoType) {
    // Nothing happens while binding is null; a binding of any other class makes the cast throw.
    viewModel.binding?.let {
        (it as SettingsBaseBinding).textViewBottomInfoType.text = WelaaaApplication.appContext.getString(
            when (type) {
                is BottomInfoType.None -> {
                    R.string.common_label_doNotUse
                }

                is BottomInfoType.ProgressWithPage -> {
                    R.string.setting_bottomInfo_progressWithPage
                }

                is BottomInfoType.PageWithChapterTitle -> {
                    R.string.setting_bottomInfo_pageWithChapterTitle
                }

                is BottomInfoType.Progress -> {
                    R.string.setting_bottomInfo_progress
                }

                is BottomInfoType.ProgressWithChapterTitle -> {
                    R.string.setting_bottomInfo_progressWithChapterTitle
                }

                is BottomInfoType.Page -> {
                    R.string.setting_bottomInfo_page
                }
            }
        )
    }
}
