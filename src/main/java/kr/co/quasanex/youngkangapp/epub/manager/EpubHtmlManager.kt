/*
 * Prepares EPUB chapter HTML for the viewer and downloads remote pages. getHtmlWithStyleCss first
 * strips bare-tag selectors from text/css style tags through removeTagOnlySelectorsFromStyle,
 * replaceMatch and restoreMatch. It then injects asset CSS, scripts, a viewport tag and
 * getFontStyle's rules before the closing head tag, adds setting-derived classes to the html tag
 * and may add a spacer before the closing body tag. getHttpUrlString picks its decoding charset
 * through charsetNameForURLConnection.
 */
package kr.co.quasanex.youngkangapp.epub.manager

import android.content.Context
import java.net.URL
import java.net.URLConnection
import java.nio.charset.Charset
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.CssSetting
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubFont
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod

object EpubHtmlManager {


    private fun getFontStyle(font: EpubFont) : String {
        return when(font.fontFamily) {
            "default" -> ""
            else -> """
            <style>
        @font-face{
            font-family : '${font.fontFamily}';
            src: url('${font.filePath}');
        }

        /* font */
        .${font.fontFamily}, .${font.fontFamily} p, .${font.fontFamily} div, .${font.fontFamily} span {
            font-family : "${font.fontFamily}", sans-serif !important;
        }
        </style>
    """.trimIndent()
        }
    }

    // Downloads the page on the IO dispatcher, decoding it with the charset from its Content-Type
    suspend fun getHttpUrlString(href: String) : String = withContext(Dispatchers.IO) {
        val connection = URL(href).openConnection()
        connection.getInputStream().use {
            it.readBytes().toString(Charset.forName(charsetNameForURLConnection(connection)))
        }
    }

    /**
     * For "text/html; Charset=ISO-8859-1", the second part trims and matches case-insensitively,
     * and "ISO-8859-1" is returned with its case kept. A missing or empty charset gives "UTF-8",
     * and a connection with no Content-Type makes the !! throw.
     */
    fun charsetNameForURLConnection(connection : URLConnection) : String {
        var encoding : String? = null
        val contentType: String = connection.contentType!!
        val values = contentType.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        for (value in values) {
            val nv: String = value.trim { it <= ' ' }
            if (nv.lowercase(Locale.ROOT).startsWith("charset=")) {
                encoding = nv.substring("charset=".length)
                break
            }
        }

        return if (encoding.isNullOrEmpty()) "UTF-8" else encoding!!
    }

    /**
     * Its space-separated words are spliced into the html class attribute, so each word, such as
     * "padding:" or "10px", becomes its own class token.
     */
    private fun internalApplyStyle(setting: CssSetting) : String {
        return "padding: ${setting.margin.topBottom}px ${setting.margin.leftRight}px text-align: ${setting.align.name} " +
                "text-indent: ${setting.indent} bothSide: ${setting.bothSide}"

    }


    fun getHtmlWithStyleCss(context: Context, url:String, htmlContent: String, setting: CssSetting) : String {
        var html: String = htmlContent
        // CSS와 JS를 /head 앞에 삽입
        val headInserts = arrayOf(
            context.getString(R.string.css_tag).format("file:///android_asset/css/Style.css"),
            context.getString(R.string.script_tag).format("file:///android_asset/js/jsface.min.js"),
            context.getString(R.string.script_tag).format("file:///android_asset/js/jquery-3.4.1.min.js"),
            context.getString(R.string.script_tag).format("file:///android_asset/js/rangy-core.js"),
            context.getString(R.string.script_tag).format("file:///android_asset/js/rangy-highlighter.js"),
            context.getString(R.string.script_tag).format("file:///android_asset/js/rangy-classapplier.js"),
            context.getString(R.string.script_tag).format("file:///android_asset/js/rangy-serializer.js"),
            context.getString(R.string.script_tag).format("file:///android_asset/js/selection.js"),
            context.getString(R.string.script_tag).format("file:///android_asset/js/Bridge.js"),
            context.getString(R.string.script_tag).format("file:///android_asset/js/rangefix.js"),
            context.getString(R.string.script_tag).format("file:///android_asset/js/readium-cfi.umd.js"),
            context.getString(R.string.script_tag_method_call).format("setMediaOverlayStyleColors('#C0ED72','#C0ED72')"),
            """<meta name="viewport" content="height=device-height, user-scalable=no" />""",
        ).joinToString("\n")
        val addStyle = getFontStyle(setting.font)

        // The inserted text ends with its own "</head>" because it replaces the original one; a
        // page without "</head>" gets none of these inserts.
        val added = "\n" + headInserts + "\n" + addStyle + "</head>"

        // Style settings and a timestamp become classes on the <html> tag
        val htmlClass = " ${internalApplyStyle(setting)} ${setting.font.fontFamily} ${setting.fontSize.name} " +
                "${setting.colorSet.name} ${setting.lineSpacing.name} ${System.currentTimeMillis()}"

        // Stripping runs on the page as received, before anything is inserted; the timestamp class
        // makes every result differ.
        html = removeTagOnlySelectorsFromStyle(html)
            .replace("</head>", added)
            .replace("<html", "<html class=\"$htmlClass\"")

        try {
            // Page mode adds a 3px-high element with id width_checker before "</body>". Scroll
            // mode adds a 180px spacer only when the page is over 1000 characters, counted after
            // the head inserts and classes were added.
            if(setting.method is ViewerPageTurningMethod.Page) {
                html = html.replace("</body>", "<div id=\"width_checker\" style=\"width:100%; height:3px;\"> </div>\n</body>")
            }
            else if(setting.method is ViewerPageTurningMethod.Scroll) {
                // 너무 적은 스트링은 변경하지 않는다.
                if(html.length > 1000)
                    html = html.replace("</body>", "<div style=\"width:100%; height:180px;\"> </div>\n</body>")
            }
        } catch (e: Exception) {
        }


        return html
    }

    /**
     * Only style tags whose type is text/css, in either quote style, are rewritten; the lazy match
     * stops each at its own closing tag across line breaks.
     */
    fun removeTagOnlySelectorsFromStyle(html: String): String {
        // <style type="text/css"> 내부 content만 수정
        return Regex("<style[^>]*type=[\"']text/css[\"'][^>]*>(.*?)</style>", RegexOption.DOT_MATCHES_ALL).replace(html) { replaceMatch(it) }
    }

    /** [removeTagOnlySelectorsFromStyle]'s step for one text/css style tag: the tag rebuilt from its kept blocks. */
    fun replaceMatch(matchResult: MatchResult): String {
        // Text before "{" becomes a block's selectors and text up to the next "}" its properties,
        // so text between blocks joins the next selectors and text after the last block is
        // dropped. "@media print { p { color: red } }" yields selectors "@media print" with
        // properties "p { color: red". The rebuilt tag keeps no other attribute.
        val styleContent = matchResult.groupValues[1]

        // 모든 CSS 블록 { ... } 분해하고 각각 처리
        val newStyleContent = Regex("([^\\{]+)\\{([^\\}]*)\\}").findAll(styleContent)
            .mapNotNull { restoreMatch(it) }
            .joinToString("\n\n")

        // 다시 style 태그로 감싸기
        return "<style type=\"text/css\">\n$newStyleContent\n</style>"
    }

    /** [removeTagOnlySelectorsFromStyle]'s step for one CSS block: the block without its bare-tag selectors, or null when none is left. */
    fun restoreMatch(block: MatchResult): String? {
        // For example, "h1, .title p, div { color: red }" keeps only ".title p". Selectors like
        // "h1.title" or "*" survive, because only a lone letter-initial alphanumeric name counts
        // as a bare tag.
        val selectorPart = block.groupValues[1].trim()
        val propertiesPart = block.groupValues[2].trim()

        // selector가 여러 개일 수 있으니 쉼표(,) 기준으로 나눔
        val selectors = selectorPart.split(",")
            .map { it.trim() }
            .filterNot { selector ->
                // selector가 순수 태그만일 경우 ex) "h1", "p", "div"
                Pattern.compile("^[a-zA-Z][a-zA-Z0-9]*$").matcher(selector).matches()
            }

        // A null drops the whole block through mapNotNull in replaceMatch.
        return if (selectors.isNotEmpty()) {
            "${selectors.joinToString(", ")} {\n  $propertiesPart\n}"
        } else {
            // 태그 제거만 한 selector이면 아예 통째로 삭제
            null
        }
    }
}
