package kr.co.quasanex.youngkangapp.scene.fragment.epub.manager

import android.content.Context
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFont

/**
 * Lists bundled fonts, one subfolder per family under assets/path, and turns each file into a
 * LocalFont.
 */
class GetAssetFonts(
    val context: Context = WelaaaApplication.appContext,
    val path: String = "fonts"
) {

    private fun getEpubFont(dir : String) : Array<String> {
       return context.assets.list(dir) ?: emptyArray()
    }

    operator fun invoke() : List<EpubFont>{
        val dirs = context.assets.list(path)?: emptyArray()
        val fonts = mutableListOf<EpubFont>()
        for(dir in dirs){
            val files = getEpubFont(
                    "$path/$dir"
                ).map{
                // A file name without a dot makes indexOf return -1, and substring then throws.
                // For "Nanum.ttf" the name is "Nanum".
                val name = it.substring(0, it.indexOf("."))
                EpubFont.LocalFont(
                    engName = name.lowercase(), // css페이지에서 쓰는 소문자 폰트 이름
                    localFilePath = "file:///android_asset/$path/$dir/$it", // css에서의 폰트주소
                    localFontFamily = name, // 보여질 글꼴 이름
                    localLabel = EpubFont.changeFontFamilyToKoreanLabel(name)
                )
            }
            fonts.addAll(files)
        }

        return fonts
    }
}
