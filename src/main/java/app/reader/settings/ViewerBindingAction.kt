/*
 * Acts as a function object whose kind picks one of two jobs in the viewer settings dialog. Kind 0
 * ignores its argument, opens the bottom-info picker seeded with the current BottomInfoType, and
 * logs the popup view when online. Any other kind expects the dialog's SettingsBinding2 and wires
 * up the laboratory section, the highlight switch and the layoutFive click target.
 */
package app.reader.settings

import androidx.core.view.isVisible
import app.databinding.SettingsBinding2 as SettingsBinding
import app.util.AppUtil
import app.viewer.ComponentFactory
import app.viewer.dialog.BottomInfoDialogFragment
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic

internal class ViewerBindingAction(
    private val fragment: ViewerSettingsDialog,
    private val kind: Int,
) : (Any?) -> Any {

    /**
     * Both branches return Unit. The else branch casts item and throws ClassCastException for
     * anything but a SettingsBinding2.
     */
    override fun invoke(item: Any?): Any = when (kind) {
        0 -> Unit.also {
            val dialog = BottomInfoDialogFragment(
                fragment.settingsViewModel.epubSettingManager.bottomInfoType.value
            )
            dialog.callback = ComponentFactory(fragment, 3)
            dialog.show(fragment.childFragmentManager, "dialog_bottom_info")
            if (!AppUtil.isOfflineMode()) {
                val contents = fragment.settingsViewModel.content
                val props = TrackingLogic.getContentsProperties(contents)
                TrackingLogic.logAnalyticsLogEvent(
                    "Viewer_bottom_info_popup_view",
                    props
                )
            }
        }
        else -> (item as SettingsBinding).let { binding ->
            val isOffline = AppUtil.isOfflineMode()
            binding.constraintLayoutLaboratory.isVisible = !isOffline

            val isChecked: Boolean = fragment.settingsViewModel.epubSettingManager.markHotHighlightInBook.value
            // The switch state is set before its listener is attached, so seeding it does not fire
            // ViewerSwitchListener kind 5 and write the same value back.
            with(binding.switchEight) {
                this.isChecked = isChecked
                this.setOnCheckedChangeListener(ViewerSwitchListener(fragment, 5))
            }
            // Tapping layoutFive goes to ViewerMenuClickListener kind 0, which dismisses the
            // dialog and opens the QnA web page.
            binding.layoutFive.setOnClickListener(ViewerMenuClickListener(fragment, 0))
        }
    }
}
