/*
 * Shows the viewer's look and brightness settings as a dialog half the screen high, 480dp wide on
 * tablets and full width otherwise. When the view is created it gives the four color circles their
 * backgrounds, sets up the brightness seek bar, wires the circles, switch and icon to their
 * listeners, and starts collecting FlowLogic's state flow for the life of the view. Each resume
 * re-reads the system write-settings permission and brings the stored ViewerSettings.settingFlag
 * in line with it.
 */
package app.viewer2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.navigation.BaseDialogFragment
import androidx.databinding.ViewDataBinding
import app.badge.ViewClickHandler
import app.databinding.EpubSettingsBinding3 as EpubSettingsBinding
import app.epub.pdf.ViewerSettings
import app.playback.EpubSession
import app.popular.StateChangeListener
import epub.ui.state.EpubFontBoxUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubValueControllerUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.ViewerCircleUiState
import epub.viewer.ViewerColorViewModel
import review.ui.BackKeyListener
import review.ui.ViewerToggleListener
import app.viewer.PdfViewerFragment
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.connection.model.ContentData

/**
 * Viewer settings dialog. onDismissCallback runs on every dismissal, after the base class has
 * handled it; pdfViewerFragment is optional and defaults to null.
 */
class ViewerFragment(
    val pdfViewerFragment: PdfViewerFragment? = null,
    val onDismissCallback: () -> Any? = { }
) : BaseDialogFragment<EpubSettingsBinding>(R.layout.fragment_pdf_setting_look),
    StateChangeListener {
    // Scoped to this fragment by viewModels, so it is created on first access and kept across
    // configuration changes.
    val viewModel: ViewerColorViewModel by viewModels()

    // Half the screen height in pixels, truncated: a 2340-pixel screen gives 1170.
    override fun getHeightParam(): Int = (DPIUtil.shared.heightPixels * 0.5).toInt()

    override fun getDialogWidth(): Int {
        return if (Common.isTablet(requireContext()))
            DPIUtil.shared.dp2px(480.0f).toInt()
        else
            ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnKeyListener(BackKeyListener(this@ViewerFragment, 3))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback.invoke()
    }

    override fun onResume() {
        super.onResume()

        // Sets the dim behind the dialog to 0.2; if the dialog or its window is null, the safe
        // calls do nothing.
        dialog?.window?.setDimAmount(0.2f)

        // canWrite reports whether the app holds the write-settings permission, which the user can
        // grant or revoke outside the app between resumes.
        val settingsModel = Settings.System.canWrite(requireContext())

        // Keep the stored flag in line with the system write-settings permission
        if (!ViewerSettings.settingFlag) {
            // With the flag false, a granted permission sets and saves the flag and checks the
            // switch, while a denied one leaves the flag false and unchecks the switch.
            if (settingsModel) {
                ViewerSettings.settingFlag = true
                ViewerSettings.saveSetting()
            }
            val binding = binding as EpubSettingsBinding
            binding.toggleSwitch.isChecked = settingsModel
        } else {
            // With the flag already true the switch is left as it is, and the flag is cleared and
            // saved only if the permission has been withdrawn.
            if (!settingsModel) {
                ViewerSettings.settingFlag = false
                ViewerSettings.saveSetting()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding as EpubSettingsBinding
        // Lets the data-binding layout observe LiveData with the view's lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner

        (dialog as? BottomSheetDialog)?.behavior?.isDraggable = false

        // Each circle gets only its drawable; the other ViewerCircleUiState fields keep their
        // defaults.
        binding.colorCircle4.setState(
            ViewerCircleUiState(
                drawableRes = R.drawable.bg_circle_light_mode
            )
        )
        binding.colorCircle2.setState(
            ViewerCircleUiState(
                drawableRes = R.drawable.bg_circle_sepia_mode
            )
        )
        binding.colorCircle1.setState(
            ViewerCircleUiState(
                drawableRes = R.drawable.bg_circle_dark_mode
            )
        )
        binding.colorCircle3.setState(
            ViewerCircleUiState(
                drawableRes = R.drawable.bg_circle_custom_mode
            )
        )

        // The minus and plus buttons of the value controller are both built disabled.
        binding.valueController.setState(
            EpubValueControllerUiState(
                seekBarBackground = R.drawable.brightnessControllerBackground,
                minusUiState = ViewerCircleUiState(
                    enabled = false,
                    drawableRes = R.drawable.ic_dim
                ),
                plusUiState = ViewerCircleUiState(
                    enabled = false,
                    drawableRes = R.drawable.ic_bright
                )
            )
        )

        binding.valueController.setState(
            EpubValueControllerUiState(
                seekBarBackground = R.drawable.brightnessControllerBackground,
                minusUiState = ViewerCircleUiState(
                    enabled = false,
                    drawableRes = R.drawable.ic_dim
                ),
                plusUiState = ViewerCircleUiState(
                    enabled = false,
                    drawableRes = R.drawable.ic_bright
                )
            )
        )
        binding.valueController.contentDescription = "${getString(R.string.brightness_settings)},${getString(R.string.brightness_adjust_val)} "
        // The seek bar runs from 1 to 255, and its changes go to a BrightnessSeekBarListener built
        // with this fragment.
        binding.valueController.min = 1
        binding.valueController.max = 255
        binding.valueController.setOnSeekBarChangeListener(BrightnessSeekBarListener(this))

        binding.toggleSwitch.setOnCheckedChangeListener(ViewerToggleListener(this, 2))
        binding.iconView.setOnClickListener(ViewClickHandler(this, 8))

        val contentData = EpubSession.contents ?: ContentData()
        getProperties(contentData)

        // Listener indexes go light 0, dark 1, sepia 2, custom 3, which does not follow the circle
        // numbers: colorCircle4 is light and colorCircle1 is dark.
        binding.colorCircle4.setOnViewerCircleViewListener(ColorSetClickListener(this, 0))
        binding.colorCircle1.setOnViewerCircleViewListener(ColorSetClickListener(this, 1))
        binding.colorCircle2.setOnViewerCircleViewListener(ColorSetClickListener(this, 2))
        binding.colorCircle3.setOnViewerCircleViewListener(ColorSetClickListener(this, 3))

        // Collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed; the fragment itself is passed as the collector.
        viewLifecycleOwner.lifecycleScope.launch {
            FlowLogic.getStateFlow().collect(this@ViewerFragment)
        }
    }

    override fun onStateChange(state: EpubFontBoxUiState) {
        TODO("Not implementation")
    }
}
