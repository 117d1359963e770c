package kr.co.quasanex.youngkangapp.connection.request.review.model

import com.google.gson.annotations.SerializedName as SerializedNameAlias

/**
 * Each property maps the JSON key "1" to "5" through SerializedNameAlias, since such keys are not
 * valid identifiers.
 */
data class Percentages(
	@field:SerializedNameAlias("1")
	val one: Double?,

	@field:SerializedNameAlias("2")
	val two: Double?,

	@field:SerializedNameAlias("3")
	val three: Double?,

	@field:SerializedNameAlias("4")
	val four: Double?,

	@field:SerializedNameAlias("5")
	val five: Double?
)
