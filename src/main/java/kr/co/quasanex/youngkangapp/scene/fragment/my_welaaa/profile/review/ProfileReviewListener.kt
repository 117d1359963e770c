/*
 * Callbacks for a profile review list: the inherited review actions plus taps on the two sort
 * buttons and on a row.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.review

import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kr.co.quasanex.youngkangapp.scene.fragment.detail.review.ReviewListener

interface ProfileReviewListener : ReviewListener {
    fun newer()
    fun older()

    fun onItemClick(item: ReviewListType.Review)
}
