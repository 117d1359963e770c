/*
 * Rebuilds the dialog's saved-settings list from the given data, one MySettingItemView per entry.
 * It also enables the button only when the current settings match no entry in the view model
 * state.
 */
package app.reader.settings

import kr.co.quasanex.youngkangapp.connection.model.MyViewerSettingData
import epub.viewer2.MySettingItemView

/**
 * 내 보기설정 리스트 업데이트
 */
internal class MyViewerSettingsApplier(
    private val fragment: ViewerSettingsDialog
) {
    fun apply(myViewerSettings: List<MyViewerSettingData>) {
        val binding = fragment.binding
        val viewerViewModel = fragment.viewerViewModel

        // none is true for an empty state, so the button is enabled when nothing is saved, and any
        // single match disables it.
        val id = viewerViewModel.state.value.none { viewerViewModel.isSameSettings(it) }
        binding.button.isEnabled = id

        // Clearing first keeps rows from piling up over repeated updates.
        binding.listOne.removeAllViews()
        myViewerSettings.forEachIndexed { index, myViewerSetting ->
            val customView = MySettingItemView(fragment.requireContext())
            customView.setMyViewerSettingData(myViewerSetting)
            // The listener gets the row's index and view, so it can tell which entry it belongs
            // to.
            customView.setOnMyViewerSettingViewListener(ViewerHolder(fragment, index, customView))
            binding.listOne.addView(customView)
        }
    }
}
