/*
 * Shows a flat list of contents states as RecyclerView rows: a header with a rounded, blurred
 * image, a group of checkable one-depth entries, a two-depth entry with its own checkable
 * children, and a placeholder with a top offset. The public items list is the shared state.
 * toggleChecked replaces one entry with an edited copy and notifies that row, and onBindViewHolder
 * then rebuilds the row's child views from the new state. onCreateViewHolder hands stateListener
 * to the three depth holders, so the listener has to be set before rows are created. Each child
 * view gets a ClickHandler carrying its holder, state, index and depth number.
 */
package app.popular

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.detail2.ClickHandler
import app.popular.ChapterListCallback
import app.ui.choice.BindingHolder
import app.ui.choice.ViewerContentsDepthHolder
import app.ui.choice.ViewerContentsOneDepthHolder
import app.ui.choice.ViewerContentsTwoDepthHolder
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.CheckTextView
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import jp.wasabeef.glide.transformations.BlurTransformation as ImageFilterTransformation
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsOneDepthUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsUiState as ContentsUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsEmptyUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsOneDepthGroupUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsTwoDepthUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.contents.ViewerContentsDepthHeaderUiState
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Inflaters
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

/**
 * Contents adapter over a mutable list of UI states. View types 0 to 3 map to ViewerContentsDepthHeaderUiState,
 * ViewerContentsOneDepthGroupUiState, ViewerContentsTwoDepthUiState and ViewerContentsEmptyUiState.
 */
class ChapterListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read only in onCreateViewHolder, so holders created before this is set, or before it
     * changes, keep the value that was current when they were made.
     */
    var stateListener: ChapterListCallback? = null

    /**
     * Changes made directly to this list are not notified here; only toggleChecked calls
     * notifyItemChanged. Every entry must be one of the four kinds matched in getItemViewType.
     */
    var items = ArrayList<ContentsUiState>()

    /**
     * Flips isSelected on one entry by replacing it with a copy, never by changing it in place.
     * For example, if row 3 is a two-depth entry, then (3, -1) toggles the entry itself and (3, 2)
     * toggles its third child.
     */
    fun toggleChecked(groupPosition: Int, childPosition: Int) {
        // An out-of-range groupPosition, or a ViewerContentsDepthHeaderUiState or ViewerContentsEmptyUiState row, changes nothing, but
        // the row is still notified.
        when (val item = items.getOrNull(groupPosition)) {
            is ViewerContentsOneDepthGroupUiState -> {
                // childPosition must be a valid index and that child a ViewerContentsOneDepthUiState, or this throws.
                val mutableList = item.items.toMutableList().apply {
                    set(
                        childPosition, (get(childPosition) as ViewerContentsOneDepthUiState).let {
                            // Only isSelected changes; copy keeps every other field of the child
                            // and of its state.
                            it.copy(
                                state = it.state.copy(isSelected = !it.state.isSelected)
                            )
                        })
                }

                // A new ViewerContentsOneDepthGroupUiState is built from the list alone rather than copied from the old
                // one.
                items[groupPosition] = ViewerContentsOneDepthGroupUiState(children = mutableList)
            }
            is ViewerContentsTwoDepthUiState -> {
                // -1 toggles the two-depth entry itself; any other value toggles one of its children.
                if (childPosition == -1) {
                    // The entry keeps its children and only its own selection flips.
                    items[groupPosition] = item.copy(
                        state = item.state.copy(isSelected = !item.state.isSelected)
                    )
                } else {
                    // childPosition must be a valid index whose child is a
                    // ViewerContentsTwoDepthUiState, or this throws.
                    val mutableList = item.items.toMutableList().apply {
                        set(
                            childPosition, (get(childPosition) as ViewerContentsTwoDepthUiState).let {
                                it.copy(
                                    state = it.state.copy(isSelected = !it.state.isSelected)
                                )
                            })
                    }
                    // copy keeps the entry's own state, so toggling a child leaves the parent's
                    // selection as it was.
                    items[groupPosition] = item.copy(
                        children = mutableList
                    )
                }
            }
            else -> {}
        }
        // Rebinding the row rebuilds its child views, which is how the flipped flag reaches the
        // screen.
        notifyItemChanged(groupPosition)
    }

    /**
     * Every position from 0 to items.size - 1 must resolve in both getItemViewType and
     * onBindViewHolder.
     */
    override fun getItemCount(): Int = items.size

    /**
     * These numbers have to match the branches of onCreateViewHolder. The when has no else branch,
     * so it covers exactly these four kinds.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].run {
            when (this) {
                is ViewerContentsDepthHeaderUiState -> 0
                is ViewerContentsOneDepthGroupUiState -> 1
                is ViewerContentsTwoDepthUiState -> 2
                is ViewerContentsEmptyUiState -> 3
            }
        }
    }

    /**
     * Dispatches on the holder class and casts the item to the matching state. If a holder and an
     * item disagree, for example after items changes without a notify, the cast throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is ViewerContentsDepthHolder -> {
                val state = item as ViewerContentsDepthHeaderUiState
                holder.binding.state = state
                holder.binding.titleLayout.setAccessibilityDelegate(holder.accessibilityDelegate)
                // The spoken label is a string resource followed by ", " and the header title.
                holder.binding.titleLayout.contentDescription =
                    holder.itemView.context.getString(2131887213) + ", " + state.title

                holder.binding.ivImage.run {
                    // Glide applies the transformations in the order given, so corners are rounded
                    // to 12 dp before the blur. clipToOutline also clips the image view to its
                    // outline.
                    Glide.with(holder.itemView.context)
                        .asDrawable()
                        .load(state.url)
                        .transform(RoundedCorners(DPIUtil.shared.dp2px(12f).toInt()), ImageFilterTransformation(30, 3))
                        .into(this)

                    clipToOutline = true
                }

                holder.binding.pendingBindings()
            }
            is ViewerContentsOneDepthHolder -> {
                val one = item as ViewerContentsOneDepthGroupUiState
                with(holder.binding) {
                    // Holders are recycled, so the old child views are removed first. Without
                    // this, each rebind would add a duplicate set.
                    flContentItem.removeAllViews()
                    // Hide the whole group when it has no entries
                    root.visibility = if (one.items.isNotEmpty()) View.VISIBLE else View.GONE
                    one.items.forEachIndexed { index, n ->
                        val child = n as ViewerContentsOneDepthUiState
                        flContentItem.addView(
                            CheckTextView(flContentItem.context).apply {
                                setState(child.state)
                                // The index is the child's position within this group, and 1 marks
                                // the one-depth level. toggleChecked uses the same index as
                                // childPosition.
                                setOnClickListener(ClickHandler(holder, child, index, 1))
                            }
                        )
                    }

                    pendingBindings()
                }
            }
            is ViewerContentsTwoDepthHolder -> {
                val two = item as ViewerContentsTwoDepthUiState
                holder.run {
                    // The holder keeps the current state so it can use it later, outside of
                    // binding.
                    this.item = two
                    binding.state = two
                    // The close label is given only while the entry is checked; otherwise the
                    // label is cleared to an empty string.
                    binding.ivToggle.contentDescription = when (two.state.isChecked) {
                        true -> itemView.context.getString(R.string.accessibility_narrate_to_close)
                        false -> ""
                    }
                    binding.flContentItem.removeAllViews()
                    // Hide the whole group when it has no entries
                    binding.root.visibility = if (two.items.isNotEmpty()) View.VISIBLE else View.GONE
                    two.items.forEachIndexed { index, n ->
                        val child = n as ViewerContentsTwoDepthUiState
                        binding.flContentItem.addView(
                            CheckTextView(binding.root.context).apply {
                                setState(child.state)
                                // 2 marks the two-depth level; the index counts within this
                                // entry's children.
                                setOnClickListener(ClickHandler(holder, child, index, 2))
                            }
                        )
                    }

                    binding.pendingBindings()
                }
            }
            is BindingHolder -> {
                val place = item as ViewerContentsEmptyUiState
                with(holder.binding) {
                    textViewEmptyContents.updateLayoutParams<FrameLayout.LayoutParams> {
                        // topOffset is in dp and is converted to pixels for the placeholder text's
                        // top margin.
                        topMargin = DPIUtil.shared.dp2px(place.topOffset).toInt()
                    }
                    pendingBindings()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any viewType other than 0, 1 or 2, including 3, gets the placeholder holder, which
        // receives no listener.
        return when (viewType) {
            0 -> ViewerContentsDepthHolder(
                Inflaters.inflate(parent, R.layout.viewer_content_title_item, parent, false, "inflate(...)"),
                stateListener as ChapterListCallback?
            )
            1 -> ViewerContentsOneDepthHolder(
                Inflaters.inflate(parent, R.layout.viewer_content_title_item_depth_1, parent, false, "inflate(...)"),
                stateListener as ChapterListCallback?
            )
            2 -> ViewerContentsTwoDepthHolder(
                Inflaters.inflate(parent, R.layout.viewer_content_title_item_depth_2, parent, false, "inflate(...)"),
                stateListener as ChapterListCallback?
            )
            else -> BindingHolder(
                Inflaters.inflate(parent, R.layout.viewer_content_title_place_holder, parent, false, "inflate(...)")
            )
        }
    }
}
