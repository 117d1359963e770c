/*
 * Each row is inflated from the bottom_info_type layout with this adapter as its click listener,
 * and each bind casts its item to BottomInfoTypeUiState. A click first writes the type into the
 * dialog's view model and then submits a fresh copy of the list. The ListAdapter diffs that copy
 * against the old list to redraw the rows that changed.
 */
package app.viewer.dialog

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.BottomInfoTypeAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.BottomInfoTypeViewHolder
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.BottomInfoTypeUiState

/**
 * The bottom-info type rows of [BottomInfoDialogFragment] (the view model's items, each a
 * BottomInfoTypeUiState). A tap marks that row alone selected and keeps its type on the dialog's
 * view model, which the apply button reads.
 */
class BottomInfoAdapter(
    private val dialog: BottomInfoDialogFragment
) : ListAdapter<Any, BottomInfoTypeViewHolder>(diff), BottomInfoTypeAdapter.OnBottomInfoTypeAdapterListener {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BottomInfoTypeViewHolder =
        BottomInfoTypeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.bottom_info_type, parent, false), this)

    override fun onBindViewHolder(holder: BottomInfoTypeViewHolder, position: Int) {
        holder.bind(getItem(position) as BottomInfoTypeUiState)
    }

    override fun onClick(uiState: BottomInfoTypeUiState) {
        dialog.viewModel.bottomInfoType = uiState.type
        // Rows match by type name. With three rows and the second tapped, the copies come out
        // isSelected false, true, false. Every item must be a BottomInfoTypeUiState or the cast
        // throws.
        submitList(currentList.map { (it as BottomInfoTypeUiState).copy(isSelected = it.type.name == uiState.type.name) })
    }

    companion object {
        private val diff = object : DiffUtil.ItemCallback<Any>() {
            // Both checks use equals. A copy whose isSelected changed is unequal, so DiffUtil
            // treats it as a row removed and inserted rather than a row whose content changed.
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
