/*
 * Holds a nullable from and to pair that Gson maps by those keys.
 */
package app.json2

import com.google.gson.annotations.SerializedName

data class JsonData(
  @SerializedName("from")
  private val from: String?,

  @SerializedName("to")
  private val to: String?
)
