/*
 * Bottom sheet for viewer settings with two tabs, style and EPUB, in a pager that cannot be
 * swiped. Tabs change only by tapping the tab bar. The view model is shared with the host
 * activity, so the tabs and the reset callback act on the live viewer state. Tapping the root
 * layout offers a reset to defaults. The system brightness and dark mode are read once, when the
 * view is created. Closing the sheet runs the caller's onDismissed after the normal dismissal.
 */
package app.viewer.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.badge.EpubSettingsFragment
import app.badge.StyleSettingsFragment
import app.badge.ViewClickHandler
import app.databinding.AbstractTabLayoutBinding
import app.detail2.TabFragmentAdapter
import app.epub.annotation.EpubViewerViewModel
import app.epub.viewer.EpubViewerFragment
import app.navigation.BaseDialogFragment
import androidx.databinding.ViewDataBinding
import app.viewer.ComponentFactory
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import review.ui.BackKeyListener
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

/**
 * Both constructor parameters have defaults, so a recreated instance gets a null viewer fragment
 * and a no-op dismiss callback.
 */
class ViewerSettingsDialogFragment(
    val settings: EpubViewerFragment? = null,
    val onDismissed: () -> Any? = {},
) : BaseDialogFragment<AbstractTabLayoutBinding>(R.layout.bottom_sheet_epub_settings) {

    override fun getHeightParam(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    // On tablets the sheet is capped at 480dp wide; on phones it spans the full width.
    override fun getDialogWidth(): Int {
        val maxWidth = 480f
        return if (Common.isTablet(requireContext())) DPIUtil.shared.dp2px(maxWidth).toInt()
        else ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        // Back-key presses go to BackKeyListener with kind 2.
        setOnKeyListener(BackKeyListener(this@ViewerSettingsDialogFragment, 2))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the framework's own dismissal handling.
        onDismissed.invoke()
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so the 0.2 dim amount is reapplied after the window returns.
        dialog?.window?.setDimAmount(0.2f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        on<AbstractTabLayoutBinding> {
            viewPager.adapter = TabFragmentAdapter(
                this@ViewerSettingsDialogFragment,
                listOf(
                    StyleSettingsFragment(),
                    EpubSettingsFragment()
                )
            )
            // Swiping is off; pages change only through the tab bar linked below.
            viewPager.isUserInputEnabled = false
            // ComponentFactory with kind 1 configures each tab as the mediator attaches it.
            TabLayoutMediator(tabLayout, viewPager, ComponentFactory(this@ViewerSettingsDialogFragment, 1)).attach()
            logoImage.setOnClickListener(ViewClickHandler(this@ViewerSettingsDialogFragment, 6))

            with(rootLayout) {
                // Read once here, so a brightness change made while the sheet is open is not
                // passed to the reset.
                val brightness = Settings.System.getInt(requireContext().contentResolver,
                    Settings.System.SCREEN_BRIGHTNESS
                )
                contentDescription = "${getString(R.string.accessability_settings_dialog_title_text)}, " +
                    getString(R.string.accessability_settings_dialog_close_text)
                setOnClickListener(
                    ThemeDialogClickListener(
                        this@ViewerSettingsDialogFragment,
                        this@ViewerSettingsDialogFragment.context?.isDarkMode() ?: false,
                        brightness,
                    )
                )
            }
        }

        if (dialog is BottomSheetDialog) {
            (dialog as BottomSheetDialog).apply {
                // Dragging is off, so the sheet cannot be swiped shut; it closes through its own
                // controls or back handling.
                behavior.isDraggable = false
            }
        }
    }

    // Activity-scoped, so this is the same view model instance the viewer uses.
    val viewModel by activityViewModels<EpubViewerViewModel>()
    val lazyInit by lazy { }
}
