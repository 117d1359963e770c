/*
 * Lists curation packages, one row per Package, and each row holds a nested RecyclerView filled by
 * a CurationSectionAdapter. That row adapter is rebuilt on every bind. It copies this adapter's
 * viewType and fixedCurationType, and its CurationClickHandler instances report clicks to
 * listener. Every item setter funnels into updateItems, which swaps the list and sends remove and
 * insert notifications.
 */
package app.main

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RecyclerBaseBinding
import app.home2.HomeTabFragment
import app.main.section.CurationViewType
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.main.model.Package

class CurationAdapter(private val context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    var items: List<Package>? = null
    var viewType: CurationViewType = CurationViewType.TYPE_CURATION
    var fixedCurationType: Common.FixedCurationType? = null
    var listener: HomeTabFragment? = null

    /**
     * How many packages the section's reply held, and whether the section offers more than its
     * rows; the tab sets both before the items.
     */
    var contentCount = 0
    var isMore = false

    fun setFixedType(fixedType: Common.FixedCurationType) {
        this.fixedCurationType = fixedType
    }

    /**
     * A null list is ignored and the old rows stay. The old size is read before the swap: with 3
     * old and 5 new packages, positions 0 to 2 are removed and 0 to 4 inserted.
     */
    fun updateItems(items: List<Package>?) {
        if (items == null) return
        val count = this.items?.size ?: 0

        notifyItemRangeRemoved(0, count)

        this.items = items
        notifyItemRangeInserted(0, items.size)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as GridViewHolder
        val curation = items?.getOrNull(position)

        val ctx = holder.itemView.context
        val adapter = holder.owner
        val contentClick = CurationClickHandler(adapter, 0)
        val curationClick = CurationClickHandler(adapter, 1)
        // A fresh section adapter is built on every bind, so viewType and fixedCurationType must
        // already be set here when the row binds.
        val gridAdapter = CurationSectionAdapter(ctx, contentClick, curationClick)
        gridAdapter.viewType = adapter.viewType
        gridAdapter.setCurationType(adapter.fixedCurationType)
        // getOrNull gives null past the list's end, and the section adapter is then left without
        // package data.
        if (curation != null && gridAdapter.packageData != curation) {
            gridAdapter.packageData = curation
            gridAdapter.notifyDataSetChanged()
        }
        holder.binding.recyclerView.setAdapter(gridAdapter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        var binding = RecyclerBaseBinding.inflate(inflater, parent, false)
        return GridViewHolder(this, binding)
    }

    fun setItems(items: List<Package>?) = updateItems(items)

    /** The top banner reply the curation rows are placed against; a new one redraws them. */
    var topBanners: Any? = null

    /**
     * Stores the reply and redraws every row, whatever changed.
     */
    fun updatePosition(response: Any?) {
        topBanners = response
        notifyDataSetChanged()
    }

    fun setResultSet(result: kr.co.quasanex.youngkangapp.connection.request.main.model.CurationResponse?) =
        updateItems(result?.package_list)

    /**
     * Sets the fixed type before the swap, so rows bound after the insert read it. A reply without
     * a fixed type keeps the previous one.
     */
    fun setItemsAndSort(list: kr.co.quasanex.youngkangapp.connection.request.main.model.CurationResponse?) {
        list?.fixedType?.let { setFixedType(it) }
        updateItems(list?.package_list)
    }
}
