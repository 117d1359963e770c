/*
 * Lists curation packages, and each row hosts its own CurationKidsAdapter showing one package.
 * setItems paints each package with a colour from a four-entry palette and swaps the list using
 * remove and insert notifications. Row creation builds the inner adapter with callbacks routed to
 * the registered MainListener: content taps reach onContentClick, and headline taps reach
 * onCuration with the CURATION entry point. Binding pushes the position's package into that inner
 * adapter and forces a full rebind.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.main.kids

import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.databinding.RecyclerListBinding6 as CurationListKidsBinding
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.request.main.model.Package
import kr.co.quasanex.youngkangapp.scene.fragment.main.MainListener
import kr.co.quasanex.youngkangapp.R
class CurationListKidsAdapter(private val context: Context) :
    RecyclerView.Adapter<CurationListKidsAdapter.ViewHolder>() {
    companion object {
        private val colorPalette = listOf(
            R.color.kidsPaletteFirst, R.color.kidsPaletteSecond, R.color.kidsPaletteThird, R.color.kidsPaletteFourth
        )
    }
    
    private var dataList: List<Package>? = null
    
    /**
     * Mutates colorSet on the given packages; for example, index 5 gets 5 % 4 = 1, which is
     * kidsPaletteSecond.
     */
    fun setItems(items: List<Package>?) {
        // A null list leaves the current data untouched and sends no notification.
        if (items == null) return
    
        // Colors cycle through the palette by position
        items.forEachIndexed { index, data ->
            data.colorSet = colorPalette[index % colorPalette.size]
        }
        
        // Removal is announced against the old size before dataList is replaced, then insertion
        // against the new size; when there is no previous list, the removal covers 0 items.
        notifyItemRangeRemoved(0, dataList?.size ?: 0)
        dataList = items
        notifyItemRangeInserted(0, items.size)
    }
    
    /**
     * The click lambdas read this field at tap time, so a listener set after rows exist still gets
     * their clicks, and while it is null the clicks are dropped.
     */
    private var _listener: MainListener? = null
    fun setMainListener(listener: MainListener) {
        _listener = listener
    }
    
    inner class ViewHolder(
        binding: CurationListKidsBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        
        // The inner adapter attached to this holder's own row.
        private val rowAdapter = binding.recyclerView.adapter as? CurationKidsAdapter

        fun bind(item: Package?) {
            // Updates the inner adapter that belongs to this holder's row and rebinds it, since
            // its setItems does not notify (a reused row would keep the previous package).
            rowAdapter?.setItems(item)
            rowAdapter?.notifyDataSetChanged()
        }
        
    }

    /**
     * Reassigned in each onCreateViewHolder, so it refers only to the most recently created row's
     * inner adapter.
     */
    private var curationAdapter: CurationKidsAdapter? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = CurationListKidsBinding.inflate(
            LayoutInflater.from(context), parent, false
        )
        val curationAdapter = CurationKidsAdapter(context, {
            _listener?.onContentClick(it)
        }, {
            _listener?.onCuration(it.package_id, Common.CurationEntryPointType.CURATION)
        })
        this.curationAdapter = curationAdapter
        // This must be attached before the ViewHolder is constructed, because the holder reads the
        // adapter from this RecyclerView when it is created.
        binding.recyclerView.adapter = curationAdapter
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // An out-of-range position yields null, and the inner adapter then keeps its previous
        // package because its setItems ignores null.
        holder.bind(dataList?.getOrNull(position))
    }

    /**
     * Stays 0 until setItems first receives a non-null list.
     */
    override fun getItemCount(): Int = dataList?.size ?: 0
}
