/*
 * A non-cancelable dialog that lets the user pick one bottom info type from a list and reports the
 * choice on confirm. The view model is built with the constructor's type, and onViewCreated asks
 * it to load the options, collects its bottomInfoTypes flow into the adapter and wires the
 * buttons. Row taps go from the adapter through onClick into the view model's selection. Confirm
 * hands the selection to the registered listener and dismisses, while cancel only dismisses.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.dialog.setting

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ScrollListBinding as DialogBottomInfoTypeBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.BottomInfoType
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseDialogFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.BottomInfoTypeAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.decoration.SpaceDecoration
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.BottomInfoTypeUiState
import kr.co.quasanex.youngkangapp.scene.viewModel.epub.BottomInfoTypeDialogFragmentViewModel

class BottomInfoTypeDialogFragment(private val type: BottomInfoType = BottomInfoType.None) :
    WelaaaBaseDialogFragment<DialogBottomInfoTypeBinding>(R.layout.dialog_bottom_info_type),
    BottomInfoTypeAdapter.OnBottomInfoTypeAdapterListener {

    /**
     * Stays null until a listener is set, in which case confirm just dismisses without reporting
     * anything.
     */
    private var _listener: OnBottomInfoTypeDialogFragmentListener? = null

    /**
     * A custom factory is needed because the view model takes the constructor's type as an
     * argument.
     */
    private val viewModel: BottomInfoTypeDialogFragmentViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return BottomInfoTypeDialogFragmentViewModel(type) as T
            }
        }
    }

    /**
     * Lazy, so the collector and the RecyclerView share one adapter instance; registering this
     * fragment routes row taps to onClick.
     */
    private val adapter by lazy {
        BottomInfoTypeAdapter().also {
            it.setOnBottomInfoTypeAdapterListener(this)
        }
    }

    private fun bindButton() {
        bind { binding ->
            binding.cancelButton.setOnClickListener {
                dismiss()
            }
            binding.confirmButton.setOnClickListener {
                // Reads the view model's selection at tap time, so the last row tapped is what
                // gets reported.
                _listener?.onConfirm(viewModel.selectedBottomInfoType)
                dismiss()
            }
        }
    }

    private fun bindRecyclerview() {
        // Collection is scoped to the view lifecycle; collectLatest abandons handling of an older
        // list when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    viewModel.bottomInfoTypes.collectLatest {
                        adapter.submitList(it)
                    }
                }
            }
        }
        bind { binding ->
            binding.recyclerView.apply {
                // On phones the list gets a fixed height depending on orientation
                if (Common.isTablet(WelaaaApplication.appContext).not()) {
                    val lp = layoutParams as ConstraintLayout.LayoutParams
                    // Landscape gives 165 - 15 = 150dp and portrait 294 - 15 = 279dp, converted to
                    // pixels and truncated to Int.
                    lp.height =
                        (if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) DPIUtil.shared.dp2px(
                            165f - 15f
                        ) else DPIUtil.shared.dp2px(294f - 15f)).toInt()
                    // Reassigning layoutParams is what makes the view apply the changed height.
                    layoutParams = lp
                }
                layoutManager = LinearLayoutManager(requireContext())
                stateListAnimator = null
                // With no item animator, list updates after a selection redraw rows without change
                // animations.
                itemAnimator = null
                addItemDecoration(SpaceDecoration(5f, 0f, 0f, 5f))
                adapter = this@BottomInfoTypeDialogFragment.adapter
            }
        }
    }

    private fun getBottomInfoType() {
        viewModel.getBottomInfoTypes(type)
    }

    override fun onClick(uiState: BottomInfoTypeUiState) {
        viewModel.selectBottomInfoType(uiState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside taps cannot close the dialog, so only the two buttons do.
        isCancelable = false
        getBottomInfoType()
        bindRecyclerview()
        bindButton()
    }

    /**
     * Fixed 320dp width, converted to pixels.
     */
    override fun width(): Int {
        return DPIUtil.shared.dp2px(320f).toInt()
    }

    fun setOnBottomInfoTypeDialogFragmentListener(listener: OnBottomInfoTypeDialogFragmentListener?) {
        _listener = listener
    }

    /**
     * Being a fun interface, the listener can be passed as a lambda.
     */
    fun interface OnBottomInfoTypeDialogFragmentListener {
        fun onConfirm(type: BottomInfoType)
    }

}
