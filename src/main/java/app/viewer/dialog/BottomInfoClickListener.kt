/*
 * Handles the two buttons of the bottom-info dialog. Id 0 closes the dialog without saving. Any
 * other id saves the type chosen in the dialog's view model into the settings dialog that opened
 * it, and then closes it. The dialog's callback decides which settings dialog that is. When the
 * app is online, the save is also logged to analytics, tagged as pdf or epub.
 */
package app.viewer.dialog

import android.view.View
import app.util.AppUtil
import kotlinx.coroutines.flow.update
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.eventName

class BottomInfoClickListener(
    val dialog: BottomInfoDialogFragment,
    val viewId: Int
) : View.OnClickListener{
    override fun onClick(v: View?) {
        when (viewId) {
            // Id 0 is the close button, so nothing is saved.
            0 -> dialog.dismiss()
            else -> {
                // With no callback set, nothing is saved, but the dialog is still dismissed below.
                dialog.callback?.let {
                    val type = dialog.viewModel.bottomInfoType
                    // Kind 2 marks a target of type app.viewer2.ViewerSettingsDialog. Every other
                    // kind is cast to the reader settings dialog. A target of another type makes
                    // either cast throw.
                    when(it.kind){
                        2 -> {
                            val target = it.target as app.viewer2.ViewerSettingsDialog
                            target.viewModel.settingsState.run {
                                // Update the flow first so the UI shows the new type, then persist
                                // the whole settings state.
                                bottomInfoFlow.update { type }
                                saveSetting()
                            }
                            // Analytics events are only sent when the app is not in offline mode.
                            if (!AppUtil.isOfflineMode()) {
                                val contentsProperties =
                                    TrackingLogic.getContentsProperties(target.viewModel.getContentData())
                                contentsProperties["file"] = "pdf"
                                contentsProperties["option"] = type.eventName
                                TrackingLogic.logAnalyticsLogEvent(
                                    "Viewer_bottom_info_option_save",
                                    contentsProperties
                                )
                            }
                        }
                        else -> {
                            val target = it.target as app.reader.settings.ViewerSettingsDialog
                            target.settingsViewModel.settingManager.setBottomInfoType(type)
                            if (!AppUtil.isOfflineMode()) {
                                val contentsProperties =
                                    TrackingLogic.getContentsProperties(target.settingsViewModel.content)
                                contentsProperties["file"] = "epub"
                                contentsProperties["option"] = type.eventName
                                TrackingLogic.logAnalyticsLogEvent(
                                    "Viewer_bottom_info_option_save",
                                    contentsProperties
                                )
                            }
                        }

                    }

                }
                // Runs for every non-zero id, whether or not anything was saved.
                dialog.dismiss()
            }
        }
    }
}
