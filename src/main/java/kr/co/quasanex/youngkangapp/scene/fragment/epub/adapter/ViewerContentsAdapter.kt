/*
 * Shows a table of contents in a RecyclerView from a list of UI states of four kinds. The adapter
 * maps each kind to a view type number, inflates a matching layout and holder, and binds the item
 * with a cast. A selection toggle replaces one list entry with a copied state and then refreshes
 * only that row. The listener is passed to holders when they are created, so it must be set before
 * the list is shown. Replacing or clearing the list calls no notify method.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsDepthHeaderUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsEmptyUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsOneDepthGroupUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsTwoDepthUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.viewholder.ViewerContentsEmptyViewHolder
import kr.co.quasanex.youngkangapp.scene.fragment.epub.viewholder.ViewerContentsHeaderViewHolder
import kr.co.quasanex.youngkangapp.scene.fragment.epub.viewholder.ViewerContentsOneDepthViewHolder
import kr.co.quasanex.youngkangapp.scene.fragment.epub.viewholder.ViewerContentsTwoDepthViewHolder

class ViewerContentsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced wholesale by setEpubContentsUiStateList with a fresh mutable copy, so edits made
     * here never reach the caller's list.
     */
    private var _list: MutableList<ViewerContentsUiState> = mutableListOf()
    private var _listener: OnViewerContentsAdapterListener? = null

    override fun getItemCount(): Int {
        return _list.size
    }

    // View types: 0 header, 1 one-depth group, 2 two-depth, 3 empty
    override fun getItemViewType(position: Int): Int {
        // This when has no else branch, so every subtype of ViewerContentsUiState must be listed.
        // A new subtype needs a number here and a case in onCreateViewHolder.
        return when (_list[position]) {
            is ViewerContentsDepthHeaderUiState -> 0
            is ViewerContentsOneDepthGroupUiState -> 1
            is ViewerContentsTwoDepthUiState -> 2
            is ViewerContentsEmptyUiState -> 3
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = _list[position]
        // The casts hold only while the numbers in getItemViewType and onCreateViewHolder agree. A
        // holder paired with the wrong state type throws ClassCastException.
        when (holder) {
            is ViewerContentsHeaderViewHolder -> {
                holder.bind(item as ViewerContentsDepthHeaderUiState)
            }
            is ViewerContentsOneDepthViewHolder -> {
                holder.bind(item as ViewerContentsOneDepthGroupUiState)
            }
            is ViewerContentsTwoDepthViewHolder -> {
                holder.bind(item as ViewerContentsTwoDepthUiState)
            }
            is ViewerContentsEmptyViewHolder -> {
                holder.bind(item as ViewerContentsEmptyUiState)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Despite its name, view is the LayoutInflater, not an inflated view.
        val view = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                // Inflating with the parent but attachToRoot false gives the row the
                // RecyclerView's layout params and leaves attaching to the RecyclerView.
                ViewerContentsHeaderViewHolder(view.inflate(R.layout.itemViewerContentsHeader, parent, false), _listener)
            }
            1 -> {
                ViewerContentsOneDepthViewHolder(view.inflate(R.layout.itemViewerContentsOneDepth, parent, false), _listener)
            }
            2 -> {
                ViewerContentsTwoDepthViewHolder(view.inflate(R.layout.itemViewerContentsTwoDepth, parent, false), _listener)
            }
            else -> {
                // Any view type other than 0 to 2 lands here, and this holder gets no listener.
                ViewerContentsEmptyViewHolder(view.inflate(R.layout.itemViewerContentsEmpty, parent, false))
            }
        }
    }

    // Toggles the selection of a child entry, or of the two-depth entry itself when childIndex is -1
    private fun internalNotifyItemChanged(
        list: MutableList<ViewerContentsUiState>,
        parentIndex: Int,
        childIndex: Int
    ) {
        // getOrNull makes an out-of-range parentIndex a no-op, but an out-of-range childIndex
        // still throws from child[childIndex].
        when (val item = list.getOrNull(parentIndex)) {
            is ViewerContentsOneDepthGroupUiState -> {
                // Children are copied into a new list and the parent is rebuilt with copy, so the
                // old state objects are never mutated. For example, parentIndex 2 and childIndex 0
                // on an unselected first child puts a new group at slot 2 whose child 0 has
                // isSelected true.
                val child = item.children.toMutableList()
                val oldChild = child[childIndex]
                val newChild = oldChild.copy(
                    state = oldChild.state.copy(
                        isSelected = !oldChild.state.isSelected
                    )
                )
                child[childIndex] = newChild
                list[parentIndex] = item.copy(children = child)
            }
            is ViewerContentsTwoDepthUiState -> {
                // The sentinel -1 targets the two-depth row's own state instead of one of its
                // children.
                if (childIndex == -1) {
                    list[parentIndex] = item.copy(
                        state = item.state.copy(
                            isSelected = !item.state.isSelected
                        )
                    )
                } else {
                    val child = item.children.toMutableList()
                    val oldChild = child[childIndex]
                    val newChild = oldChild.copy(
                        state = oldChild.state.copy(
                            isSelected = !oldChild.state.isSelected
                        )
                    )
                    child[childIndex] = newChild
                    list[parentIndex] = item.copy(children = child)
                }
            }
            else -> {}
        }
    }

    /**
     * This two-argument overload sits beside RecyclerView's own notifyItemChanged(Int), which the
     * next line calls. Only the parent row is rebound, and that rebind redraws its children.
     */
    fun notifyItemChanged(parentIndex: Int, childIndex: Int) {
        internalNotifyItemChanged(_list, parentIndex, childIndex)
        notifyItemChanged(parentIndex)
    }

    fun clear() {
        // The RecyclerView is not told the list emptied, so it keeps its old count until notified.
        _list.clear()
    }

    fun setOnViewerContentsAdapterListener(listener: OnViewerContentsAdapterListener?) {
        // Holders that already exist keep the listener they were created with.
        _listener = listener
    }

    fun setEpubContentsUiStateList(list: List<ViewerContentsUiState>) {
        _list = list.toMutableList()
    }

    interface OnViewerContentsAdapterListener {
        fun onClickHeader()
        fun onClickContents(href: String, parentIndex: Int, childIndex: Int)
    }

}
