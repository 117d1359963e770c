/*
 * Presents the same text-or-image share choice for one EPUB highlight as the bottom sheet does,
 * but in a dialog 480 dp wide and as tall as its content. The colours come from the given
 * ViewerColorSet, taps go to the optional listener, and image sharing is refused offline.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog

import kr.co.quasanex.youngkangapp.R
import app.databinding.EpubStyleBinding as DialogEpubShareBinding

import android.os.Bundle
import android.view.View
import android.view.WindowManager

import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlight
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerColorSet
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.ViewerColorSetUiState

internal class EpubShareDialogFragment(
        private val highlight: EpubHighlight,
        private val backgroundColor: ViewerColorSet
) : WelaaaBaseDialogFragment<DialogEpubShareBinding>(R.layout.dialog_share_by_image) {

    private var _listener: OnEpubShareActionDialogListener? = null

    /**
     * dp2px turns the fixed 480 dp into pixels for the current screen density.
     */
    override fun width(): Int = DPIUtil.shared.dp2px(480f).toInt()

    override fun height(): Int = WindowManager.LayoutParams.WRAP_CONTENT

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindBackgroundColor()
        bindShareByText()
        bindShareByImage()
    }

    private fun bindBackgroundColor() {
        binding.setColorUiState(ViewerColorSetUiState.convertColorSetToColorUiState(backgroundColor))
        // Flushes the binding now so the first drawn frame already has the viewer colours.
        binding.executePendingBindings()
    }

    private fun bindShareByText() {
        binding.textViewShareByText.setOnClickListener {
            _listener?.onShareByText(highlight)
        }
    }

    private fun bindShareByImage() {
        binding.textViewShareByImage.setOnClickListener {
            // Offline, only the snackbar is shown and the early return skips onShareByImage.
            if (Utils.isOffLineMode()) {
                WelaaaSnackBar.make(getString(R.string.offline_mode_message), binding.root.rootView).apply {
                    setPadding(top = 50f)
                    show()
                }
                return@setOnClickListener
            }

            _listener?.onShareByImage(highlight)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared so the host is not referenced past destruction.
        _listener = null
    }

    /**
     * Passing null detaches the host; taps then do nothing.
     */
    fun setOnEpubShareDialogActionListener(listener: OnEpubShareActionDialogListener?) {
        _listener = listener
    }
}
