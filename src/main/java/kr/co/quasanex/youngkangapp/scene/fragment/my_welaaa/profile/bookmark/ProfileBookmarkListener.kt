/*
 * Callbacks the bookmark list adapter uses to ask its host for paging, sort order and item taps.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.bookmark

import kr.co.quasanex.youngkangapp.connection.request.my_welaaa.model.ActivityItem

interface ProfileBookmarkListener {
    fun more(page: Int)

    fun newer()

    fun older()

    fun onItemClick(item: ActivityItem)
}
