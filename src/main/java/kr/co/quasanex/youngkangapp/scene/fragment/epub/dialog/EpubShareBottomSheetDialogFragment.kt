/*
 * Shows a bottom sheet offering to share one EPUB highlight as text or as an image, tinted with
 * the reader's current colour set. onViewCreated applies the colours and wires both buttons. Each
 * tap passes the highlight to the OnEpubShareActionDialogListener set from outside, and does
 * nothing if none is set. The listener is kept until onDestroy.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog

import kr.co.quasanex.youngkangapp.R
import app.databinding.EpubThemeBinding as BottomSheetEpubShareBinding

import android.os.Bundle
import android.view.View

import kr.co.quasanex.youngkangapp.common.AccessibilityHelper
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseBottomSheetDialog
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.ViewerColorSetUiState

internal class EpubShareBottomSheetDialogFragment(
        private val highlight: EpubHighlight,
        private val backgroundColor: ViewerColorSet
) : WelaaaBaseBottomSheetDialog<BottomSheetEpubShareBinding>(R.layout.bottom_sheet_share_by_image) {

    private var _listener: OnEpubShareActionDialogListener? = null

    override fun isDraggable(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindBackgroundColor()
        bindShareByText()
        bindShareByImage()
    }

    private fun bindBackgroundColor() {
        binding.setColorUiState(ViewerColorSetUiState.convertColorSetToColorUiState(backgroundColor))
        // Applies the colour state at once rather than on the next frame, so the sheet does not
        // first draw in default colours.
        binding.executePendingBindings()
    }

    private fun bindShareByText() {
        binding.textViewShareByText.setOnClickListener {
            _listener?.onShareByText(highlight)
        }

        // Registers the label with AccessibilityHelper as a button-type control.
        AccessibilityHelper.initAccessibilityTypeButton(binding.textViewShareByText, getString(R.string.share_by_text))
    }

    private fun bindShareByImage() {
        binding.textViewShareByImage.setOnClickListener {
            // Image sharing is blocked offline: a snackbar, padded 50 from the top, explains why,
            // and the early return keeps the listener from being called.
            if (Utils.isOffLineMode()) {
                WelaaaSnackBar.make(getString(R.string.offline_mode_message), binding.root.rootView).apply {
                    setPadding(top = 50f)
                    show()
                }
                return@setOnClickListener
            }

            _listener?.onShareByImage(highlight)
        }

        AccessibilityHelper.initAccessibilityTypeButton(binding.textViewShareByImage, getString(R.string.share_by_image))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the listener so the destroyed sheet holds no reference to its host.
        _listener = null
    }

    fun setOnEpubShareDialogActionListener(listener: OnEpubShareActionDialogListener?) {
        _listener = listener
    }
}
