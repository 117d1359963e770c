/*
 * Counts for each rating value, read from JSON keys "1" to "5", which are not valid identifiers,
 * hence SerializedName.
 */
package kr.co.quasanex.youngkangapp.connection.request.review.model

import com.google.gson.annotations.SerializedName

data class Ratings(
	@field:SerializedName("1")
	val one: Long?,

	@field:SerializedName("2")
	val two: Long?,

	@field:SerializedName("3")
	val three: Long?,

	@field:SerializedName("4")
	val four: Long?,

	@field:SerializedName("5")
	val five: Long?
)
