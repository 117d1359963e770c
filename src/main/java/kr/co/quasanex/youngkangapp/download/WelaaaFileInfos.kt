/*
 * Wraps a list of file descriptions that defaults to empty when it is not supplied.
 */
package kr.co.quasanex.youngkangapp.download

data class WelaaaFileInfos(
    val files: List<WelaaaFileInfo> = listOf(),
)
