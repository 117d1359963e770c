package kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.review

import kr.co.quasanex.youngkangapp.connection.request.review.model.ReviewListType
import kr.co.quasanex.youngkangapp.scene.fragment.detail.adapter.view.WelaaaReview

/*
 * The review lists of the my-page set up each WelaaaReview through setter names (setItem(x) for
 * item = x); Kotlin reaches a Kotlin property only by its name, so each one they call is spelled
 * out here once.
 */

fun WelaaaReview.setItem(value: ReviewListType.Review) { item = value }
fun WelaaaReview.setAutoLinkEnabled(value: Boolean) { isAutoLinkEnabled = value }
