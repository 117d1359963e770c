/*
 * Backs a wallpaper grid whose first row is a header and whose other rows each show one
 * WallpaperData thumbnail and name. Positions are offset by one throughout: the count is
 * items.size + 1, position 0 gets view type 1, and position p binds items[p - 1]. Paging is
 * switched off, and a tap on an item passes its data to callback when one is set.
 */
package app.wallpaper

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.ImageLayoutBinding
import app.databinding.PlainBindingBase
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingViewHolder
import kr.co.quasanex.youngkangapp.common.WelaaaRecyclerViewAdapter
import kr.co.quasanex.youngkangapp.common.loadUrl
import kr.co.quasanex.youngkangapp.connection.request.WallpaperData

class WallpaperAdapter : WelaaaRecyclerViewAdapter<ViewDataBinding>() {

    /**
     * DataCallback's list-refresh path replaces this list as a whole and then calls
     * notifyDataSetChanged. Indices here are one less than adapter positions.
     */
    var items: ArrayList<WallpaperData> = ArrayList()
    var callback: DataCallback? = null

    override fun getMultiType(position: Int): Int {
        if(position==0) {
            return 1
        } else {
            return 2
        }
    }

    override fun getOriginItemCount(): Int {
        // The extra 1 is the header row, so an empty list still shows the header; 3 items give 4
        // rows.
        return items.size + 1
    }

    override fun isShowProgress(): Boolean {
        return false
    }

    override fun isMore(): Boolean {
        return false
    }

    override fun sendMoreRequest(page: Int) { }

    override fun getCreateView(parent: ViewGroup): View {
        return View(parent.context)
    }

    /**
     * Type 1 inflates the header layout and type 2 the item layout; any other type returns null.
     */
    override fun getCreateTypeView(parent: ViewGroup, type: Int): View? {
        when(type) {
            1 -> {
                val binding: PlainBindingBase = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.cell_one_line_collection_header, parent, false)
                return binding.root
            }
            2 -> {
                val binding: ImageLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.cell_one_line_collection, parent, false)
                return binding.root
            }
        }
        return null
    }

    override fun onBindHolder(holder: BindingViewHolder<ViewDataBinding>, position: Int) {
        val binding = holder.binding
        // Only item rows bind data; the header binding stays as inflated.
        if(binding is ImageLayoutBinding) {
            // position 0 is the header, items start at 1
            val data: WallpaperData? = items.getOrNull(position-1)
            if(data != null) {
                binding.imageView.loadUrl(data.image_thumbnail_url, 8)
                binding.imageView.contentDescription = data.display_name
                binding.root.findViewById<android.widget.TextView>(R.id.text_title).text = data.display_name
                // The listener captures this row's data, so a recycled holder rebound to another
                // position gets a fresh listener.
                binding.rootLayout.setOnClickListener {
                    callback?.invoke(data)
                }
            }
        }
    }
}
