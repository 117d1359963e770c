package kr.co.quasanex.youngkangapp.connection.request.review.model

import com.google.gson.annotations.SerializedName as SerializedNameAlias

/**
 * Per-star counts keyed "1" to "5" like Percentages, held as nullable Long.
 */
data class Ratings(
	@field:SerializedNameAlias("1")
	val one: Long?,

	@field:SerializedNameAlias("2")
	val two: Long?,

	@field:SerializedNameAlias("3")
	val three: Long?,

	@field:SerializedNameAlias("4")
	val four: Long?,

	@field:SerializedNameAlias("5")
	val five: Long?
)
