package kr.co.quasanex.youngkangapp.epub.domain.model

/**
 * Wraps a file path so it can be passed wherever a PlayInfo is expected.
 */
data class AssetFile(
    val filePath: String
): PlayInfo {
    /** The name is only a label for the asset; the path identifies it. */
    constructor(filePath: String, name: String) : this(filePath)
}
