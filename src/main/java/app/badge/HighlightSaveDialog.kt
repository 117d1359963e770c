/*
 * Shows a bottom sheet for a hot highlight, telling how many readers saved it and letting the user
 * save it, close the sheet, or go back to the list. The count comes from the
 * EpubHotHighlightUiState passed to the constructor. Saving goes through a fragment-scoped
 * EpubHighlightCountViewModel whose state is watched for success. The return to the list is
 * signalled through the previous back stack entry's saved state.
 */
package app.badge

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.navigation.BaseDialogFragment
import app.epub.annotation.EpubHighlightCountViewModel
import app.util.AppUtil
import app.databinding.ContentItemBinding3 as MenuListBinding
import epub.ui.state.EpubHotHighlightUiState
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R

class HighlightSaveDialog(
    val viewModelState: EpubHotHighlightUiState
) : BaseDialogFragment<MenuListBinding>(R.layout.bottom_sheet_hot_highlight) {

    val viewModel by viewModels<EpubHighlightCountViewModel>(factoryProducer = { EpubSettingsViewModelFactory() })

    /**
     * Tablets get a fixed height of 375dp converted to pixels, and phones let the sheet wrap its
     * content.
     */
    override fun getHeightParam(): Int {
        return if (Common.isTablet(requireContext())) {
            DPIUtil.shared.dp2px(375f).toInt()
        } else {
            WindowManager.LayoutParams.WRAP_CONTENT
        }
    }
    var listener: Listener? = null

    /**
     * The listener goes with the view, so a recreated view has none until it is assigned again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.listener = null
    }

    override fun onResume() {
        super.onResume()
        dialog?.window?.setDimAmount(0f) // 투명 배경
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Counts of 10 or more are capped and formatted: 123456 shows as the formatted 99999.
        // Below 10, for example 7, the label reads 10 with the below-ten wording.
        val listLine = if (viewModelState.saveCount >= 10) {
            listOf(AppUtil.formatThousands(minOf(viewModelState.saveCount, 99999)), "명이 저장한")
        } else {
            listOf("10", "명 미만이 저장한")
        }

        val (currentTextFive, currentTextSix) = listLine

        binding!!.textViewSaveCount.text = currentTextFive
        binding!!.textViewSaveDescription.text = currentTextSix
        viewLifecycleOwner.lifecycleScope.launch { collectColorSet(this@HighlightSaveDialog) }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each success puts the state straight back to Initial.
            viewModel.state.mapLatest { it.isSuccess }
                .collect { success ->
                    if (success) {
                        viewModel.state.value = EpubHotHighlightUiState.Initial

                    }
                }
        }
        with(BindingUtils) {
            binding!!.textViewSaveAsMyHighlight.setOneClickListener {
                // The flag must be written before navigateUp, while that entry is still the
                // previous one.
                findNavController().previousBackStackEntry?.savedStateHandle?.set("hasList", true)
                findNavController().navigateUp()

            }
        }
        binding?.run {

            secondContainer.setOnClickListener {
                // Saves the state given at construction, not a value read from the view model.
                viewModel.sendIntent(EpubHotHighlightUiIntent.SaveHighlight(viewModelState))
            }
        }

        binding!!.buttonClose.setOnClickListener { dismiss() }
        binding!!.textViewGoToHotHighlight.setOnClickListener(DialogClickListener(this, 1))
    }

    /** The save intent runs HotHighlightSaveLambda in the view's scope, as the dispatcher's kind 11 does. */
    private fun EpubHighlightCountViewModel.sendIntent(intent: EpubHotHighlightUiIntent) {
        when (intent) { is EpubHotHighlightUiIntent.SaveHighlight -> viewLifecycleOwner.lifecycleScope.launch { HotHighlightSaveLambda(this@HighlightSaveDialog)() } }
    }
}
