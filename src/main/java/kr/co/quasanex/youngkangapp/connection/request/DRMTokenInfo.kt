/*
 * Holds DRM token strings for three schemes; Gson fills widevine from the JSON key "Widevine".
 */
package kr.co.quasanex.youngkangapp.connection.request

import com.google.gson.annotations.SerializedName

data class DRMTokenInfo(val FairPlay: String? = "",
                        @SerializedName("Widevine") val widevine: String? = "",
                        val AES128: String? = "")
