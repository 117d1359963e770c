package app.player.mini

import kr.co.quasanex.youngkangapp.common.Common

/** Hears which bottom menu (Home / Search / My Library) the bottom bar selected. */
interface BottomMenuListener {
    fun onBottomMenuSelected(menu: Common.BottomMenu)
}
