/*
 * One page of reviews; items is a var, so it can be replaced.
 */
package kr.co.quasanex.youngkangapp.connection.request.review.model

data class ReviewResponse(var items: MutableList<ReviewListType.Review>?,
                          val paging: PagingItem?)
