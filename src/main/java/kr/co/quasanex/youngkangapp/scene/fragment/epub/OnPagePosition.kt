/*
 * Switches to the main dispatcher before moving the pager, because view updates must run on the UI
 * thread.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun EpubMainFragment.onPagePosition(position: Int) =
    withContext(Dispatchers.Main) {
        updatePagerPosition(position)
    }
