/*
 * Handles the reader's font files. It lists them through the injected asset and internal lookups,
 * copies a font picked by content URI into a save directory, checks whether one is already there,
 * and deletes downloaded ones. The display name read from the URI becomes the saved file name.
 * Both isExist(uri, ...) and saveFontFile pass that name through resolveInDirectory, so a name
 * that is empty or would leave the directory stops the check or the copy.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.manager

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import java.io.File
import java.io.FileOutputStream
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFont

class EpubFontManager(
    private val context: Context = WelaaaApplication.instance,
    private val getAssetFonts: GetAssetFonts,
    private val getInternalFonts: GetInternalFonts,
) {
    companion object {
        val FILE_PATH = WelaaaApplication.instance.filesDir.parent + "/files/font"
    }

    fun getFileName(uri: Uri): String = getFileNameInternal(uri)

    fun getInternalFonts(saveDirPath: String): List<EpubFont> = getInternalFonts.invoke(saveDirPath)

    fun getAssetFonts(): List<EpubFont> = getAssetFonts.invoke()

    fun deleteFont(font: EpubFont) {
        // Only RemoteFont entries have files to remove. A LocalFont is left alone, and a missing
        // file or a failed delete is ignored.
        when (font) {
            is EpubFont.LocalFont -> return

            is EpubFont.RemoteFont -> {
                val file = File(font.remoteFilePath.removePrefix("file://"))
                if (file.exists()) {
                    file.delete()
                }
            }
        }
    }

    /**
     * Returns an empty string when the query gives no cursor, no rows or no DISPLAY_NAME column.
     * Callers treat that as no usable name.
     */
    private fun getFileNameInternal(uri: Uri): String {
        return context.contentResolver.query(uri, null, null, null, null)
            ?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (nameIndex != -1) {
                        cursor.getString(nameIndex)
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            } ?: ""
    }

    fun isExist(uri: Uri, saveDirPath: String): Boolean {
        val fileName = getFileNameInternal(uri)
        if (fileName.isEmpty()) {
            return false
        }
        val file = resolveInDirectory(File(saveDirPath), fileName) ?: return false
        return file.exists()
    }

    /**
     * Canonical paths resolve '..' and links. For example, '../a.ttf' under a font directory lands
     * outside it and yields null, as does a name that resolves to the directory itself.
     */
    private fun resolveInDirectory(directory: File, fileName: String): File? {
        val base = directory.canonicalFile
        val target = File(base, fileName).canonicalFile
        return if (target.toPath().startsWith(base.toPath()) && target != base) target else null
    }

    fun saveFontFile(uri: Uri, saveDirPath: String) {

        val fileName = getFileNameInternal(uri)
        // The stream is opened before the empty name check, so it is closed there when the method
        // returns early.
        val inputStream = context.contentResolver.openInputStream(uri)
        val directory = File(saveDirPath)

        if (!directory.exists()) {
            // The directory is created even when the copy is later skipped.
            directory.mkdirs()
        }

        if (fileName.isEmpty()) {
            inputStream?.close()
            return
        }

        val destinationFile = resolveInDirectory(directory, fileName)
        if (destinationFile == null) {
            inputStream?.close()
            return
        }
        // A null stream writes nothing. Otherwise an existing file with the same name is
        // overwritten.
        inputStream?.use { input ->
            FileOutputStream(destinationFile).use { output -> input.copyTo(output) }
        }
    }

    fun isExist(filePath: String): Boolean {
        val file = File(filePath.removePrefix("file://"))
        return file.exists()
    }
}
