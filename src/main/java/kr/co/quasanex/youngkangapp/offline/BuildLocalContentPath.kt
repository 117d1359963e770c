/*
 * Saves the crop image under the content code, or an empty name when null, and returns its path.
 */
package kr.co.quasanex.youngkangapp.offline

internal suspend fun buildLocalContentPath(contentCode: String?, cropImage: String?): String =
    OffLineFileManager.bitmapToPath(contentCode = contentCode ?: "", url = cropImage)
