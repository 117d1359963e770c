/*
 * Reply to a report: comment, creation time, creator, reported member.
 */
package kr.co.quasanex.youngkangapp.connection.request.review.model

data class ReviewReportResponse(
  val comment_id: Long?,
  val created_at: String?,
  val creator_id: Long?,
  val reported_member_id: Long?
)
