/*
 * Shows the keyword list as one row that holds its own nested RecyclerView, and shows that row
 * only when keywords is non-empty. Each bind sets up the inner list for the device class. Tablets
 * get a centred, wrap-width horizontal strip. Phones get a full-width, five-column vertical grid.
 * The inner list then gets a fresh KeywordAdapter. The nested adapter and the span lookup are
 * given this outer adapter, not a copy of its list, so they work from its state.
 */
package app.main

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerBinding8
import app.main.tab.SpanCountLookup
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.main.model.KeywordItem
import kr.co.quasanex.youngkangapp.R

class CategoryGridAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Evaluated once when the adapter is built. onBindViewHolder reads it through the holder's
     * adapter reference to choose the layout.
     */
    val isTablet = Common.isTablet(context)
    
    var keywords: List<KeywordItem> = emptyList()
    
    companion object {
        val ANIMATION_TYPES: Set<String> = setOf(
                "json", "lottie"
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<RecyclerBinding8>(
                LayoutInflater.from(context),
                R.layout.view_main_keyword,
                parent, false)
        // Every row uses this one holder type, and the holder keeps a reference back to this
        // adapter.
        return CategoryFooterViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Unchecked cast; it holds because onCreateViewHolder only ever returns
        // CategoryFooterViewHolder.
        val footerHolder = holder as CategoryFooterViewHolder
        val recyclerView = footerHolder.binding.recyclerViewKeyword
        val adapter = footerHolder.adapter
        if (adapter.isTablet) {
            recyclerView.run {
                // The inner list's parent must be a FrameLayout, or this cast throws
                // ClassCastException.
                val lp = layoutParams as FrameLayout.LayoutParams
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
                lp.gravity = Gravity.CENTER
                layoutParams = lp
                layoutManager = LinearLayoutManager(
                        context,
                        RecyclerView.HORIZONTAL, false)
            }
        }
        else {
            val spanCount = 5
            recyclerView.run {
                val lp = layoutParams as FrameLayout.LayoutParams
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.gravity = Gravity.START
                layoutParams = lp
                layoutManager = GridLayoutManager(
                        context,
                        spanCount,
                        RecyclerView.VERTICAL,
                        false).also {
                    // SpanCountLookup decides how many of the 5 columns each keyword cell spans.
                    it.spanSizeLookup = SpanCountLookup(adapter, spanCount)
                }
            }
        }
        // Each bind creates a new inner adapter, replacing any earlier one.
        recyclerView.adapter = KeywordAdapter(adapter)
    }

    /**
     * The outer list always has zero rows or exactly one, however many keywords there are.
     */
    override fun getItemCount(): Int = if (keywords.isNotEmpty()) 1 else 0
}
