package app.ui.choice

import app.popular.ChildClickListener
import app.databinding.ItemCardBaseBinding
import epub.ui.ChoiceBindable
import epub.ui.ChoiceView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import epub.ui.state.EpubChildRecordUiState
import epub.ui.state.EpubParentRecordUiState as ParentRecordUiState

class ChoiceHolder(
    val view: View,
    val listener: ChildClickListener
) : RecyclerView.ViewHolder(view), ChoiceBindable {

    var selection: ParentRecordUiState? = null

    val binding: ItemCardBaseBinding = ItemCardBaseBinding.bind(view)

    init {
        binding.layout.setOnClickListener {
            // Does nothing until selection is set, so clicks on a freshly bound card are ignored.
            selection?.let { listener.onStateChanged(it, bindingAdapterPosition) }
        }
    }

    override fun bindChoices(states: List<EpubChildRecordUiState>) {
        val container = binding.listLayout
        // One choice view for each state, as the kr reader's holder keeps: the missing ones are
        // added, the surplus ones removed
        while (container.children.count { it is ChoiceView } < states.size) container.addView(ChoiceView(container.context), 0)
        container.children.filterIsInstance<ChoiceView>().drop(states.size).toList().forEach(container::removeView)
        // Pair each child choice view with its state
        val choices: List<ChoiceView> = container
            .children
            .filterIsInstance<ChoiceView>()
            .toList()
        // Child views that are not ChoiceView are skipped.
        for ((choice, rec) in choices zip states) {
            choice.setState(rec)
            choice.clickHandler = this
            // Replaces any listener from an earlier bind, so recycled views never report a stale
            // state.
            choice.setOnClickListener {
                listener.onItemDelete(rec)
            }
        }
    }

    /**
     * Shows one chapter group: its title (only when the list is ordered by chapter), its count and
     * its children as choices.
     */
    fun bind(state: ParentRecordUiState, order: String) {
        selection = state
        // The binding shows the records only under an expanded chapter.
        binding.stateHolder = state
        binding.invalidateAll()
        binding.executePendingBindings()
        binding.titleView.text = state.chapterTitle
        binding.titleView.visibility = if (order == "chapter") View.VISIBLE else View.GONE
        binding.subtitleView.text = state.count
        bindChoices(state.child)
    }
}
