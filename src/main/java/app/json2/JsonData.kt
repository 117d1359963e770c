package app.json2

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each field is bound to the JSON key named in its annotation.
 */
data class JsonData(
  @b_2("from")
  private val from: String?,

  @b_2("to")
  private val to: String?
)
