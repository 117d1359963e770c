package main

import android.content.Context
import kr.co.quasanex.youngkangapp.common.Common

/** A grid of contents in a home tab; the tab type says which tab the rows belong to. */
class ContentGridAdapter(val context: Context) : HomeContentRowsAdapter() {
    @JvmField var mainTabType: Common.MainTabType? = null

    fun setMainTabType(tabType: Common.MainTabType) {
        mainTabType = tabType
    }

    /** The recommended ebooks reply; the grid and the banner row shown with it redraw. */
    var contentsResponse: kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse? = null

    fun setItemsAndSort(
        response: kr.co.quasanex.youngkangapp.connection.request.category.model.ContentsResponse?,
        banner: androidx.recyclerview.widget.RecyclerView.Adapter<*>?
    ) {
        contentsResponse = response
        notifyDataSetChanged()
        banner?.notifyDataSetChanged()
    }
}
