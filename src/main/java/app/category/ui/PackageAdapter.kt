/*
 * Feeds packages into rows that each own a CurationHolder, whose two click callbacks are
 * ItemClickHandler kind 0 for contents and kind 1 for the package itself, both reaching host.
 */
package app.category.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import kr.co.quasanex.youngkangapp.R
import app.databinding.RecyclerBaseBinding
import app.home2.HomeTabFragment
import app.main.CurationHolder
import kr.co.quasanex.youngkangapp.connection.request.main.model.Package

/**
 * Shows packages through one CurationHolder per row; each bind points the row's holder at the package
 * for the position.
 */
class PackageAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var packages: ArrayList<Package>? = null
    var contentAdapter: CurationHolder? = null
    var host: HomeTabFragment? = null

    inner class PackageViewHolder(val binding: RecyclerBaseBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        val colorSets = listOf(
            R.color.orangeish_red,
            R.color.cerise, R.color.emerald, R.color.pinkish_orange
        )
    }
    override fun getItemCount(): Int {
        return packages?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PackageViewHolder

        // getOrNull keeps a position past the list from throwing; i is then null and the row is
        // left as it was.
        val i = packages?.getOrNull(position)

        (viewHolder.binding.recyclerView.adapter as? CurationHolder)?.let { c ->
            if (i != null && c.packageData != i) {
                c.packageData = i
                c.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = RecyclerBaseBinding.inflate(LayoutInflater.from(context), parent, false)
        // Each new view holder replaces contentAdapter; bind updates the adapter attached to the
        // holder's own recycler view.
        this.contentAdapter = CurationHolder(
            context,
            ItemClickHandler(this, 0),
            ItemClickHandler(this, 1)
        ).also {
            // Attaching here ties the holder to this row's recycler view, which is where
            // onBindViewHolder finds it again.
            binding.recyclerView.setAdapter(it)
        }

        return PackageViewHolder(binding)
    }

}
