/*
 * Shows a fixed-width list dialog for picking a bottom-info type. It starts from the type passed
 * in. The adapter's list comes from the view model's items flow, which is collected while the view
 * is alive. Its two buttons hand off to BottomInfoClickListener, which saves or closes.
 */
package app.viewer.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.popular.ReviewState
import app.databinding.AbstractRecyclerBinding
import app.epub.annotation.BottomInfoViewModel
import app.navigation.HeaderDialogFragment
import app.viewer.ComponentFactory
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.BottomInfoType

class BottomInfoDialogFragment(
    val type: BottomInfoType
) : HeaderDialogFragment(R.layout.dialog_bottom_info_type), ReviewState {

    /**
     * The framework can recreate a fragment with this no-arg constructor; the starting type then
     * falls back to BottomInfoType.None.
     */
    constructor() : this(BottomInfoType.None)

    override fun getWindowWidth() = DPIUtil.shared.dp2px(320f).toInt()

    var callback: ComponentFactory? = null

    val viewModel by viewModels<BottomInfoViewModel>()

    val listAdapter by lazy { BottomInfoAdapter(this) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside taps are ignored, so the dialog closes only through its two
        // buttons.
        isCancelable = false
        viewModel.init(type)
        // Launched in the view lifecycle scope, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { collectViewModelState() }
        on<AbstractRecyclerBinding> {
            recyclerView.adapter = listAdapter
            // Id 0 closes the dialog without saving; id 1, set on countText, saves the selection
            // and then closes.
            emptyText.setOnClickListener(BottomInfoClickListener(this@BottomInfoDialogFragment, 0))
            countText.setOnClickListener(BottomInfoClickListener(this@BottomInfoDialogFragment, 1))
        }
    }
}
