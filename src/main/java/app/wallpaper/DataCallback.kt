/*
 * Turns a callback value into a screen action on a WallpaperListFragment. Type 0 treats the value
 * as one WallpaperData and pushes its detail screen, while any other type treats it as a list and
 * replaces the adapter's items.
 */
package app.wallpaper

import kr.co.quasanex.youngkangapp.connection.request.WallpaperData

class DataCallback(val fragment: WallpaperListFragment,
                   val type: Int/*0-상세이동 1-데이터갱신*/)
    : (Any?) -> Unit {

    override fun invoke(action: Any?) {
        when(type) {
            0 -> {
                val data: WallpaperData = action as WallpaperData
                val df = WallpaperDetailFragment(data)
                fragment.pushScreen(df)
            }
            else -> {
                val list: List<WallpaperData>? = action as List<WallpaperData>?
                val adapter = fragment.adapter
                if(adapter != null) {
                    // The list goes into a new ArrayList because the items property is typed
                    // ArrayList. Nothing happens while the fragment has no adapter.
                    val al: ArrayList<WallpaperData> = ArrayList<WallpaperData>()
                    al.addAll(list!!)
                    adapter.items = al
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }
}
