/*
 * Request body naming the comment to report by its id.
 */
package kr.co.quasanex.youngkangapp.connection.request.review.model

data class ReviewReportBody(
  val comment_id: Long?
)
