/*
 * Shows a bottom sheet for one popular EPUB highlight: how many readers saved it, colored by the
 * viewer's current color set, with actions to save it as the user's own highlight or jump to it.
 * The host receives those actions through a listener it sets after construction. The listener is
 * cleared when the view is destroyed, so later clicks reach no one. Saving first asks the view
 * model for the user's highlight total in the current book and forwards the save only if one more
 * still fits the limit; otherwise a snackbar is shown.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.databinding.ContentItemBinding3 as EpubHotHighlightBottomSheetBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.BindingUtils.setOneClickListener
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.epub.LIMIT_HIGHLIGHT_COUNT
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl
import kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetTotalHighlightsCountUseCase
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager
import kr.co.quasanex.youngkangapp.scene.WelaaaExpandTabletDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubHotHighlightUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.background.ViewerColorSetUiState
import kr.co.quasanex.youngkangapp.scene.viewModel.epub.EpubHotHighlightBottomSheetDialogFragmentViewModel
import kr.co.quasanex.youngkangapp.R
class EpubHotHighlightBottomSheetDialogFragment(
    private val hotHighlight: EpubHotHighlightUiState
) : WelaaaExpandTabletDialogFragment<EpubHotHighlightBottomSheetBinding>(R.layout.bottom_sheet_hot_highlight) {

    /**
     * The factory builds the view model by hand from the settings singleton and a count use case
     * over the local data source, returning that type whatever class is requested.
     */
    private val viewModel: EpubHotHighlightBottomSheetDialogFragmentViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return EpubHotHighlightBottomSheetDialogFragmentViewModel(
                    EpubSettingManager.getInstance(),
                    GetTotalHighlightsCountUseCase(
                        EpubLocalRepositoryImpl(
                            LocalDataSource.getInstance(WelaaaApplication.instance)
                        )
                    )
                ) as T
            }
        }
    }

    /**
     * Nullable so every callback is a no-op until a listener is set and again after onDestroyView.
     */
    private var _listener: EpubHotHighlightDialogFragmentListener? = null

    override fun onResume() {
        super.onResume()

        // A zero dim amount leaves the reading page behind the sheet undimmed.
        dialog?.window?.setDimAmount(0f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindHotHighlight()
        bindBackgroundColor()
        bindSaveAsMyHighlight()
        bindGoToHotHighlight()
        bindClose()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _listener = null
    }

    private fun bindClose() {
        binding.buttonClose.setOnClickListener {
            this.dismiss()
        }
    }

    private fun bindGoToHotHighlight() {
        bind {
            textViewGoToHotHighlight.setOnClickListener {
                // The listener is called before dismiss, while the sheet is still attached.
                _listener?.onGoToHotHighlight(hotHighlight)
                dismiss()
            }
        }
    }

    private fun bindHotHighlight() {
        // Below 10 saves the exact number is hidden and a fixed "10" with "under" wording is
        // shown; from 10 up the count is capped at 99999 before formatting, so 123456 is shown as
        // 99999 formatted by Utils.formatNumberComma.
        val (highlightPersons, describeText) = when {
            hotHighlight.saveCount >= 10 -> listOf(
                Utils.formatNumberComma(
                    hotHighlight.saveCount.coerceAtMost(
                        99999
                    )
                ), "명이 저장한"
            )
            else -> listOf("10", "명 미만이 저장한")
        }

        binding.textViewSaveCount.text = highlightPersons
        binding.textViewSaveDescription.text = describeText
    }

    private fun bindSaveAsMyHighlight() {
        binding.textViewSaveAsMyHighlight.setOneClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                // With the limit at N and N-1 existing highlights, count becomes N and the save
                // passes; with N existing, count is N+1 and the snackbar is shown instead.
                val count =
                    viewModel.getTotalHighlightsCount(
                        EpubManager.instance.bookId,
                        Pref.welaaaUserId
                    ) + 1//+1은 사용자가 추가하려는 하이라이트

                if (count <= LIMIT_HIGHLIGHT_COUNT) {
                    _listener?.onSave(hotHighlight)
                } else {
                    // The snackbar is built on the main dispatcher and attached to the root of the
                    // view hierarchy.
                    withContext(Dispatchers.Main) {
                        bind {
                            WelaaaSnackBar.make(
                                getString(R.string.toast_maximum_highlight_limit_msg),
                                root.rootView
                            ).apply {
                                setPadding(top = 50f)
                            }.show()
                        }
                    }
                }
            }
        }
    }

    private fun bindBackgroundColor() {
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest re-applies the colors on every color set change until the view
            // lifecycle scope is cancelled.
            viewModel.settingManager.colorSet.collectLatest {
                binding.setColorUiState(ViewerColorSetUiState.convertColorSetToColorUiState(it))
                // Applies the new binding values at once instead of waiting for the next frame.
                binding.executePendingBindings()
            }
        }
    }

    /**
     * Pass null to detach; the reference is also dropped in onDestroyView.
     */
    fun setEpubHotHighlightDialogFragmentListener(listener: EpubHotHighlightDialogFragmentListener?) {
        _listener = listener
    }

    interface EpubHotHighlightDialogFragmentListener {
        fun onSave(hotHighlight: EpubHotHighlightUiState)
        fun onGoToHotHighlight(hotHighlight: EpubHotHighlightUiState)
    }

    /**
     * Tablets get a fixed 375dp width converted to pixels; other devices keep the parent's width.
     */
    override fun width(): Int =
        when {
            Common.isTablet(requireContext()) -> DPIUtil.shared.dp2px(375f).toInt()
            else -> super.width()
        }
}
