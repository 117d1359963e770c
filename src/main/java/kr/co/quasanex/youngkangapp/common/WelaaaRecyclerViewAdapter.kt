/*
 * Base RecyclerView adapter that adds a loading footer and starts paging as the user scrolls near
 * either end. When isShowProgress is true, the count gains one extra last row whose view type is
 * loadingType. onCreateViewHolder inflates a horizontal or vertical progress layout for that row,
 * chosen by the layout manager's orientation, and keeps its bar in progressBar. onBindViewHolder
 * calls sendMoreRequest or sendMoreRequestTop and sets isWaiting so that only one request is
 * pending. The subclass then calls callDiff or callDiffTop, which clear isWaiting and refresh the
 * footer's visibility.
 */
package kr.co.quasanex.youngkangapp.common

import kotlin.Function1
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.databinding.ProgressBarBinding
import app.databinding.ProgressBinding

abstract class WelaaaRecyclerViewAdapter<T : ViewDataBinding> : RecyclerView.Adapter<BindingViewHolder<T>>() {


    abstract fun isMore(): Boolean

    open fun isMoreTop(): Boolean = false

    abstract fun sendMoreRequest(position: Int)

    open fun sendMoreRequestTop(position: Int) {}

    open fun getMoreMinimumCount(): Int = 4

    open fun isShowProgress(): Boolean = true

    var isWaiting: Boolean = false

    private var progressBar: View? = null
    /**
     * View type reserved for the footer; a getMultiType value equal to it would make
     * onCreateViewHolder build a progress row instead of an item.
     */
    val loadingType = 1234567
    var recyclerViewOrientation = RecyclerView.VERTICAL

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Item changes are shown without animation.
        recyclerView.itemAnimator = null
        (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        if (recyclerView.layoutManager is LinearLayoutManager) {
            // Only a LinearLayoutManager updates the orientation; other managers keep the vertical
            // default, which picks the vertical progress layout.
            recyclerViewOrientation = (recyclerView.layoutManager as LinearLayoutManager).orientation
        }
        recyclerView.itemAnimator?.changeDuration = 0
    }

    override fun getItemCount(): Int {
        // Example: 10 items with the footer shown gives 11, and position 10 is the loading row.
        return if (!isShowProgress()) getOriginItemCount()
        else getOriginItemCount() + 1
    }

    abstract fun getOriginItemCount(): Int
    abstract fun getCreateView(parent: ViewGroup): View

    open fun getCreateTypeView(parent: ViewGroup, viewType: Int): View? = null

    open fun getMultiType(position: Int): Int = 0

    override fun getItemViewType(position: Int): Int {
        if (!isShowProgress()) {
            return if (getMultiType(position) > 0) getMultiType(position) else super.getItemViewType(position)
        } else {
            // itemCount - 1 is the footer's position, so every earlier position keeps its own
            // type; a getMultiType of 0 or below falls back to the default type 0.
            if (position < itemCount - 1)
                return if (getMultiType(position) > 0) getMultiType(position) else super.getItemViewType(position)
            else
                return loadingType
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<T>, position: Int) {
        // Paging starts when the bound position is within the last getMoreMinimumCount items, or
        // when there are fewer items than that. Example: 20 items with the default 4 trigger from
        // position 16 up, and sendMoreRequest then gets position - 1, or 0 at position 0.
        if ((position >= getOriginItemCount() - getMoreMinimumCount() || getOriginItemCount() - getMoreMinimumCount() < 0) && isMore() && !isWaiting) {
            isWaiting = true
            val indexNum = when(position <= 0) {
                true -> 0
                false -> position - 1
            }
            sendMoreRequest(indexNum)
        }
        // The top request starts only when position 4 is bound and always passes index 0; it
        // shares isWaiting with the bottom request, so only one of them is pending at a time.
        if (position == 4 && isMoreTop() && !isWaiting) {
            isWaiting = true
            val indexNum = when(position == 4) {
                true -> 0
                false -> position - 1
            }
            sendMoreRequestTop(indexNum)
        }
        // Footer rows never reach onBindHolder; binding one only refreshes the bar's visibility.
        if (holder.binding is ProgressBinding) {
            settingProgressBarVisible()
        }
        else if (holder.binding is ProgressBarBinding) {
            settingProgressBarVisible()
        } else {
            onBindHolder(holder, position)
        }
    }

    fun settingProgressBarVisible() = when(progressBar == null) {
        true -> {}
        else -> {
            // The bar stays visible only while isMore reports more pages.
            progressBar?.isVisible = when(isMore()) {
                true -> true
                else -> false
                }
            }

    }

    fun settingProgressBarTopVisible() = when(progressBar == null) {
        true -> {}
        else -> {
            progressBar?.isVisible = when(isMoreTop()) {
                true -> true
                else -> false
            }
        }

    }

    abstract fun onBindHolder(holder: BindingViewHolder<T>, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<T> {
        if (viewType == loadingType) {
            // Loading View
            if (recyclerViewOrientation == RecyclerView.HORIZONTAL) {
                val binding = ProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Only the most recently created footer's bar is kept, and both visibility helpers
                // act on that one.
                progressBar = binding.progressBar.apply {
                    isVisible = true
                }
                return BindingViewHolder(binding.root)
            } else if (recyclerViewOrientation == RecyclerView.VERTICAL) {
                val binding = ProgressBarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                progressBar = binding.progressBar.apply {
                    isVisible = true
                }
                return BindingViewHolder(binding.root)
            }
        }
        // A null from getCreateTypeView falls back to getCreateView.
        return BindingViewHolder(getCreateTypeView(parent, viewType) ?: getCreateView(parent))
    }


    open fun callDiffTop(position: Int, newItemCount: Int) {
        isWaiting = false
        settingProgressBarTopVisible()
        // Reports newItemCount rows inserted starting at position, where the caller's prepended
        // items begin.
        notifyItemRangeInserted(position, newItemCount)
    }

    open fun callDiff(position: Int) {
        isWaiting = false
        settingProgressBarVisible()
        // Marks every row from position onward, footer included, as changed so that they rebind.
        notifyItemRangeChanged(position, itemCount)
    }

    open fun callDiff(diffCallback :DiffCallback<*>, afterClosure : Function1<Any?, Any?>? = null) {
        isWaiting = false
        // isWaiting is cleared before the updates are dispatched, so a row bound later near the
        // end can start the next request; afterClosure receives the callback's newList after the
        // footer refresh.
        DiffUtil.calculateDiff(diffCallback).dispatchUpdatesTo(this)
        settingProgressBarVisible()
        afterClosure?.invoke(diffCallback.newList)
    }
}
