package kr.co.quasanex.youngkangapp.connection.request.review.model

import com.google.gson.annotations.SerializedName

/**
 * Each property maps the JSON key "1" to "5" through SerializedName, since such keys are not
 * valid identifiers.
 */
data class Percentages(
	@field:SerializedName("1")
	val one: Double?,

	@field:SerializedName("2")
	val two: Double?,

	@field:SerializedName("3")
	val three: Double?,

	@field:SerializedName("4")
	val four: Double?,

	@field:SerializedName("5")
	val five: Double?
)
