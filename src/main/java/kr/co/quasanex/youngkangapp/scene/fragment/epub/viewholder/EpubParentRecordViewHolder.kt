/*
 * Shows one record group, a header with its child records, and reuses child views across binds.
 * bind stores the group state, refreshes the data-bound header and sets its spoken label. It then
 * makes the number of EpubChildRecordView children match the state list and reassigns each view's
 * state and click handler by position. Taps on the header, a child, a child's text, its more-text
 * or its menu are forwarded to the adapter listener, with the group state and adapter position
 * where the listener needs them.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.viewholder

import android.view.View
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SelectableItemBinding as EpubParentRecordBinding
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.EpubRecordAdapter
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubChildRecordUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubParentRecordUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.EpubChildRecordView
import kr.co.quasanex.youngkangapp.R
class EpubParentRecordViewHolder(
    private val view: View,
    private val listener: EpubRecordAdapter.OnEpubRecordAdapterListener?
) : RecyclerView.ViewHolder(view), EpubChildRecordView.OnEpubChildRecordViewListener {

    private val binding: EpubParentRecordBinding = EpubParentRecordBinding.bind(view)
    private lateinit var state: EpubParentRecordUiState

    init {
        binding.layout.setOnClickListener {
            // The position is read at tap time, so it reflects where the holder sits now, and
            // state is the group bound last.
            listener?.onRecordClick(state, bindingAdapterPosition)
        }
    }

    /**
     * Reuses views instead of rebuilding. For example, 3 views and 5 children adds 2 views created
     * with children[0] and children[1], while 5 views and 2 children removes the first 3. In every
     * case invalidate then assigns states by position.
     */
    private fun addChildren(children: List<EpubChildRecordUiState>) {
        val childrenView = binding.linearLayoutChildContainer.children.toList()
        if(childrenView.size == children.size) {
            invalidate(children)
            return
        }

        when {
            childrenView.size < children.size -> {
                repeat(children.size - childrenView.size) {
                    addView(children[it])
                }
            }
            else -> {
                repeat(childrenView.size - children.size) {
                    binding.linearLayoutChildContainer.removeViewAt(0)
                }
            }
        }

        invalidate(children)
    }

    private fun addView(state: EpubChildRecordUiState) {
        val container = binding.linearLayoutChildContainer
        EpubChildRecordView(view.context).apply {
            this.state = state
            // Each new child sends its text, more-text and menu taps back to this holder.
            setEpubChildRecordListener(this@EpubParentRecordViewHolder)
            setOnClickListener {
                listener?.onItemClick(state)
            }
            container.addView(this)
        }
    }

    /**
     * Casts every child to EpubChildRecordView, so the container must hold only those views; zip
     * stops at the shorter list. The click handler is reset because the one set in addView
     * captured the state the view was created with.
     */
    private fun invalidate(state: List<EpubChildRecordUiState>) {
        binding.linearLayoutChildContainer.children
            .map { it as EpubChildRecordView }
            .toList()
            .zip(state)
            .forEach { pair ->
                pair.first.run {
                    this.state = pair.second
                    setOnClickListener {
                        listener?.onItemClick(pair.second)
                    }
                }
            }
    }

    fun bind(state: EpubParentRecordUiState, order: String) {
        this.state = state
        binding.run {
            // The header binding gets a separate state type built from the same fields;
            // invalidateAll makes every bound expression re-run.
            stateHolder = with(state) { epub.ui.state.EpubParentRecordUiState(chapter, chapterTitle, isExpand, count, orderBy, children) }
            invalidateAll()
            // When order is "chapter" the label ends with an empty suffix after the comma;
            // otherwise a string resource is appended.
            layout.contentDescription = state.chapterTitle + ", " + (if(order == "chapter") "" else view.context.getString(R.string.talkback_record_is_children))
            addChildren(state.children)
            executePendingBindings()
        }
    }

    override fun onClickMoreText(state: EpubChildRecordUiState) {
        listener?.onMoreTextClick(state)
    }

    override fun onClickTextContent(state: EpubChildRecordUiState) {
        listener?.onItemClick(state)
    }

    override fun onClickMenu(state: EpubChildRecordUiState, view: View) {
        // Passes the group state, the tapped child, this holder's current adapter position and the
        // menu's anchor view.
        listener?.onMenuClick(this.state, state, bindingAdapterPosition, view)
    }
}
