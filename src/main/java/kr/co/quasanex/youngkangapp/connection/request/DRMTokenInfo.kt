package kr.co.quasanex.youngkangapp.connection.request

/**
 * Each field holds a token for one DRM scheme and defaults to empty.
 */
data class DRMTokenInfo(val FairPlay: String? = "",
                        val Widevine: String? = "",
                        val AES128: String? = "")
