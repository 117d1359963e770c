package kr.co.quasanex.youngkangapp.scene.fragment.epub.manager

import android.content.Context

import java.io.File

import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFont

class GetInternalFonts(private val context: Context = WelaaaApplication.context) {

    operator fun invoke(
        saveDirPath: String
    ): List<EpubFont> {
        // Files are ordered newest first by modification time; a missing or unreadable directory
        // gives an empty list instead of failing.
        val fonts = (File(saveDirPath).listFiles())?.sortedByDescending { it.lastModified() }?.map {
            // Both indexes are taken from the file name part, so the name runs from the last slash to
            // the last dot after it, or to the end of the path when the file name has no dot.
            val start = it.path.lastIndexOf("/")
            val end = it.path.lastIndexOf(".").takeIf { dot -> dot > start } ?: it.path.length
            EpubFont.RemoteFont(
                engName = it.path.substring(startIndex = start + 1, endIndex = end).lowercase(),
                remoteFontFamily = it.path.substring(startIndex = start + 1, endIndex = end).lowercase(),
                remoteFilePath = "file://" + it.path,
                remoteLabel = "font_${it.lastModified()}",
                fileName = it.path.substring(startIndex = start + 1, endIndex = end).lowercase(),
            )
        } ?: listOf()
        return fonts
    }
}
