/*
 * Callbacks the star adapter makes into its host fragment for paging, reordering and item taps.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.star

import kr.co.quasanex.youngkangapp.connection.request.review.model.StarListType

interface ProfileStarListener {
    fun more(page: Int)
    fun older()
    fun newer()
    fun onItemClick(position: Int, item: StarListType.Star)
}
