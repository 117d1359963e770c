/*
 * Builds the reader's font choices from bundled assets and resolves the file name of a content URI
 * picked by the user. listLocalFonts walks the asset folder at fontSource.path two levels deep:
 * each subfolder is a family and each file in it becomes one LocalFont. getDisplayName uses the
 * application context captured in init and returns an empty string whenever no name can be read.
 */
package app.epub.viewer2

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.OpenableColumns
import java.util.Locale
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFont
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.GetAssetFonts
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.GetInternalFonts

/**
 * EPUB 폰트 로더.
 *
 * asset에 포함된 폰트 목록과 사용자가 선택한 content uri의 파일명을 제공한다.
 */
class EpubFontLoader(val fontSource: GetAssetFonts, val fontConfig: GetInternalFonts) {

    /**
     * Always the application context, assigned once in init and used only for contentResolver
     * queries.
     */
    val context: Context

    /**
     * fontDirectory is computed once, when the companion is first used, as the parent of filesDir
     * plus "/files/font".
     */
    companion object {
        /**
         * 기기의 epub 폰트 저장 경로.
         */
        val fontDirectory = WelaaaApplication.appContext.filesDir.parent + "/files/font"
    }

    init {
        context = WelaaaApplication.appContext
    }

    /**
     * 내장 폰트 리스트를 반환한다.
     */
    fun listLocalFonts(): List<EpubFont.LocalFont> {
        val assetPath = fontSource.path

        val assetFonts: GetAssetFonts = fontSource
        // A null listing is treated as empty, so a missing asset folder yields an empty font list
        // instead of an error.
        val fontFamily: Array<String> = assetFonts.context.assets.list(assetPath) ?: arrayOf()

        return buildList {
            for (family in fontFamily) {
                val fontDirPath = "$assetPath/$family"
                val fontFile: Array<String> = assetFonts.context.assets.list(fontDirPath) ?: arrayOf()

                addAll(fontFile.map { fileName ->
                    EpubFont.LocalFont(
                        engName = fileName.substring(0, fileName.indexOf(".")).lowercase(
                            Locale.ROOT
                        ),
                        localFilePath = "file:///android_asset/${assetPath}/${family}/${fileName}",
                        localFontFamily = fileName.substring(0, fileName.indexOf(".")),
                        localLabel = EpubFont.Companion.changeFontFamilyToKoreanLabel(
                            fileName.substring(
                                0,
                                fileName.indexOf(".")))
                    )
                })
            }
        }
    }

    /**
     * 사용자 선택된 content uri 리소스의 파일명을 반환한다.
     */
    fun getDisplayName(uri: Uri): String {
        // use closes the cursor on every path, including the early return from the first row.
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) return cursor.columnIndex()
        }

        // Reached when the query returns null or the cursor has no rows.
        return ""
    }

    private fun Cursor.columnIndex(): String {
        val columnIndex = this.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        // getColumnIndex returns -1 when the provider does not supply DISPLAY_NAME.
        if (columnIndex == -1) {
            return ""
        }

        return this.getString(columnIndex)
    }
}
