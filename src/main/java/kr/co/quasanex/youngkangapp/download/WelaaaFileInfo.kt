/*
 * Describes one downloadable file; its hash and name feed DynamicFileExtractor's decryption key.
 */
package kr.co.quasanex.youngkangapp.download

data class WelaaaFileInfo(
 val name: String?,
 val size: Int?,
 val hash: String?,
 val url: String?,
 val type: String?
)
