package main

import android.content.Context
import kr.co.quasanex.youngkangapp.common.Common

/** A grid of contents in a home tab; the tab type says which tab the rows belong to. */
class ContentGridAdapter(val context: Context) : HomeContentRowsAdapter() {
    var mainTabType: Common.MainTabType? = null

    fun setMainTabType(tabType: Common.MainTabType) {
        mainTabType = tabType
    }
}
