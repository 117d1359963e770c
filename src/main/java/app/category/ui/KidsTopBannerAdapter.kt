/*
 * Shows a single theme card whose inner two-column grid pages through the themes of a
 * ThemeResponse four at a time. onCreateViewHolder builds a MultiTypeAdapter and loads the first
 * page; loadPage then appends later pages into the same payload list, and offset counts the themes
 * already shown. setResultSet resets offset so the next load starts again from the first theme.
 * The more button shows only when the reply has over four themes.
 */
package app.category.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerCardBinding2
import app.home.adapter.MultiTypeAdapter
import app.home2.HomeTabFragment
import app.main.click.ActionClickListener
import app.main.tab.SpanCountLookup
import app.profile3.ActionLambda
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.main.model.Theme
import kr.co.quasanex.youngkangapp.connection.request.main.model.ThemeResponse

class KidsTopBannerAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder?>() {
    var themeAdapter: MultiTypeAdapter? = null
    var response: ThemeResponse? = null
    var offset = 0
    var listener: HomeTabFragment? = null

    /**
     * Appends the next page of up to four themes to the theme list.
     */
    fun loadPage() {
        themeAdapter?.let { adapter ->
            response?.items?.let {
                // end is clamped to the list, so 10 themes at offset 8 give end 10 and a page of
                // 2.
                val end = Math.min(it.size, offset + 4)
                val result = ArrayList(it.subList(offset, end))
                // The first page replaces the payload and redraws everything; later pages extend
                // the same ArrayList and notify only the range inserted after its old size.
                if (offset == 0) {
                    adapter.payload = result
                    adapter.notifyDataSetChanged()
                } else {
                    val start = (adapter.payload as ArrayList<Theme?>?)?.size ?: 0
                    val old = adapter.payload as ArrayList<Theme?>?
                    old?.addAll(result)
                    adapter.notifyItemRangeInserted(start, result.size)
                }
                // offset grows by what was actually added, so a short last page leaves it equal to
                // the list size.
                offset += result.size
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(context)
        val binding: RecyclerCardBinding2 = DataBindingUtil.inflate(
            layoutInflater, R.layout.view_main_kids_theme, parent, false
        )
        themeAdapter = MultiTypeAdapter(
            context,
            ActionLambda(this, 7)
        )

        val layoutManager = GridLayoutManager(context, 2)
        layoutManager.spanSizeLookup = SpanCountLookup(this, 8)

        binding.recyclerView.layoutManager = layoutManager
        // The first page goes into the payload before the grid gets its adapter; with no response
        // yet nothing is loaded.
        loadPage()
        binding.recyclerView.adapter = themeAdapter
        return ThemeViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ThemeViewHolder
        val binding: RecyclerCardBinding2 = holder.binding
        val adapter: KidsTopBannerAdapter = holder.adapter
        // Five themes show the more button; four or fewer hide it.
        binding.cardViewMore.visibility =
            if (4 < (adapter.response?.items?.size ?: 0)) View.VISIBLE else View.GONE
        binding.titleView.setText(Common.mainTitleData?.kids_app_recommend)
        binding.cardViewMore.setOnClickListener(ActionClickListener(18, adapter, holder))
    }

    override fun getItemCount(): Int {
        // A single card holds the whole theme grid.
        return 1
    }

    /** A new theme reply starts the banners over from its first page. */
    fun setResultSet(result: kr.co.quasanex.youngkangapp.connection.request.main.model.ThemeResponse?) {
        response = result
        offset = 0
        // Rebinding the card makes the more button follow the new theme count.
        notifyDataSetChanged()
    }
}
