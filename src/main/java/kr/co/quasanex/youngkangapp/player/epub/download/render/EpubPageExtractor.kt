/*
 * Renders every chapter of an EPUB into one hidden WebView so its pages can be counted and listed
 * off-screen. On lifecycle create, the WebView is added to root and a watcher starts. When the
 * publication box first emits, and whenever the CSS setting changes, the chapter links are fetched
 * as HTML, merged into one document and loaded. Each chapter becomes a column-breaking div, with
 * its own styles scoped to that div's class. When loading finishes, page functions are called to
 * apply padding, indent and alignment, to set up horizontal columns if needed, and to report pages
 * as JSON, which fills totalPage, pageList and pageExtractStatus.
 */
package kr.co.quasanex.youngkangapp.player.epub.download.render

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import epubcheck.EpubCheckManager
import java.io.File
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.extensions.escape
import kr.co.quasanex.youngkangapp.common.extensions.toJsonModel
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.epub.domain.model.Epub
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.CssSetting
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubMargin
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import kr.co.quasanex.youngkangapp.epub.manager.EpubHtmlManager
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager
import kr.co.quasanex.youngkangapp.epub.manager.EpubSettingManager
import logging.AppLogger
import org.readium.r2.shared.Link

/**
 * Lifecycle observer that owns a WebView inserted at index 0 of root. It has to be registered with
 * a lifecycle so that onCreate creates the WebView and starts the watcher before anything is
 * loaded or searched.
 */
class EpubPageExtractor(
    private val root: ViewGroup,
    private val epubManager: EpubManager,
    private val epubHtmlManager: EpubHtmlManager,
    private val epubCheckManager: EpubCheckManager,
    private val cssSettingManager: EpubSettingManager
) : DefaultLifecycleObserver {

    /**
     * Base left and right padding for setPadding, before the step-based addition; top and bottom
     * start from the status bar height instead.
     */
    private val minSideMargin = 20
    /**
     * Null before onCreate and again after release; loadEpub, release and search reach it only
     * through a safe call.
     */
    private var _webView: WebView? = null
    /**
     * Setting read by the load-finished handler; it is replaced before each rebuild, so padding,
     * indent and alignment match the HTML built from the same setting.
     */
    private var _cssSetting: CssSetting = CssSetting()
    /**
     * Pending extraction started by the setting watcher; it is cancelled before a new one starts,
     * so only the newest setting's HTML is loaded.
     */
    private var _extractJob: Job? = null
    private var start: Long = System.currentTimeMillis()
    /**
     * Page count from the last JSON result; it stays 0 until a result arrives, and becomes 0 when
     * the result cannot be parsed.
     */
    private val _totalPage = MutableStateFlow(0)
    val totalPage = _totalPage.asStateFlow()

    /**
     * Pages from the last result; emptied as soon as a new setting arrives.
     */
    private val _pageList = MutableStateFlow<List<Page>>(emptyList())
    val pageList = _pageList.asStateFlow()

    /**
     * Set to true once a result has been handled and back to false on each new setting, so
     * observers can tell a finished list from a stale or pending one.
     */
    private val _pageExtractStatus = MutableStateFlow(false)
    val pageExtractStatus = _pageExtractStatus.asStateFlow()

    // Collects the CSS rules of every text/css <style> tag in html, puts parentClass in front of
    // each selector and returns them together in a single <style> tag (or "" when there are none)
    private fun extractClassStylesWithParent(html: String, parentClass: String): String {
        // CSS inside the <style> tags
        val styleRegex = Regex("""<style[^>]*type=["']text/css["'][^>]*>(.*?)</style>""", RegexOption.DOT_MATCHES_ALL)

        // Each match is the inside of one text/css style tag; tags without that type attribute are
        // skipped.
        val finalCss = styleRegex.findAll(html).map { match ->
            val css = match.groupValues[1]
            // Remove @font-face blocks
            val cssWithoutFontFace = css.replace(Regex("""@font-face\s*\{[^}]*\}""", RegexOption.DOT_MATCHES_ALL), "")

            // CSS rules: selectors { ... }, where an at-rule block may hold one level of inner rules
            val ruleRegex = Regex("""([^\{\}]+)\{((?:[^\{\}]*\{[^\}]*\})*[^\{\}]*)\}""")

            // Inside an at-rule block such as @media, the inner rules are scoped and the at-rule
            // itself is kept around them.
            ruleRegex.findAll(cssWithoutFontFace)
                .map { ruleMatch ->
                    val selectors = ruleMatch.groupValues[1].trim()
                    // The rule pattern lets a body hold one level of braced rules, so for @media
                    // print { p { color: red } } the selectors are "@media print" and the body is
                    // "p { color: red }".
                    val body = ruleMatch.groupValues[2].trim()
                    // For that example with parent .epub_page_0, the output is "@media print {",
                    // then ".epub_page_0 p {\n  color: red\n}", then "}". An at-rule whose body
                    // has no braces goes through the plain branch below.
                    if (selectors.startsWith("@") && body.contains("{")) {
                        return@map "$selectors {\n" + Regex("""([^\{\}]+)\{([^\}]*)\}""").findAll(body)
                            .joinToString("\n") { formatClassRule(parentClass, it) } + "\n}"
                    }
                    // Scope every selector under parentClass unless it already starts with it
                    val newSelector = selectors.split(",")
                        .joinToString(", ") { sel ->
                            val trimmed = sel.trim()
                            // The prefix check avoids double scoping: "h1, .epub_page_2 p" under
                            // ".epub_page_2" becomes ".epub_page_2 h1, .epub_page_2 p".
                            if (trimmed.startsWith(parentClass)) trimmed
                            else "$parentClass $trimmed"
                        }
                    """$newSelector {
  $body
}"""
                }
                .joinToString("\n\n")
                .trim()
        }.filter { isNotBlank(it) }.toList()

        // Returns an empty string when no style tag left a non-blank rule set, so mergeHtml then
        // inserts nothing for that page.
        return if (finalCss.isNotEmpty()) {
            buildString {
                append("<style type=\"text/css\">\n")
                append(finalCss.joinToString("\n"))
                append("\n</style>")
            }
        } else ""
    }

    /**
     * Computed on every access from the managers' host, port and permission code. It is used both
     * to build chapter URLs and to strip them back to relative hrefs in mergeHtml.
     */
    private val BASE_URL: String
        get() {
            val hostName = epubManager.getHostName()
            val portNumber = epubManager.getPortNumber()
            val permissionCode = epubCheckManager.getPermissionCode()
            return "http://${hostName}:${portNumber}/${permissionCode}"
        }

    /**
     * Creates the WebView with the application context and sizes it to fill root, so the page lays
     * out columns at the reader's size.
     */
    private fun initializeWebView(owner: LifecycleOwner) {
        val context = WelaaaApplication.appContext
        val webView = WebView(context).apply {
            // INVISIBLE, unlike GONE, still takes part in layout, so the page is measured with
            // root's size while nothing shows.
            visibility = View.INVISIBLE
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            WebView.setWebContentsDebuggingEnabled(false)
            with(settings) {
                javaScriptEnabled = true
                allowFileAccess = true
                // No cache, so each rebuild loads chapter resources again instead of reusing an
                // earlier response.
                cacheMode = WebSettings.LOAD_NO_CACHE
                defaultTextEncodingName = "utf-8"
            }
            // Text zoom is fixed at 100 percent, so page counts depend on the CSS setting and not
            // on a zoom level.
            this.settings.textZoom = 100


            webChromeClient = WebChromeClient()
            webViewClient = object : WebViewClient() {
                // Order matters: initLoadFinished runs first. Then, in the owner's scope, padding,
                // indent and alignment are each awaited through their JavaScript callbacks. Pages
                // are counted only after all three are applied.
                override fun onPageFinished(view: WebView?, url: String?) {
                    evaluateJavascript("javascript:initLoadFinished()") {
                        owner.lifecycleScope.launch {
                            setPadding(view, _cssSetting.margin)
                            setIndent(view, _cssSetting.indent)
                            setTextAlign(view, _cssSetting.align.name)
                            // Root size in pixels; the width is passed to the page as text, for
                            // example "1080.0".
                            val width = root.width.toFloat()
                            val height = root.height.toFloat()

                            val isLans = (this@apply.context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE)

                            // In landscape, dual mode follows bothSide. In portrait, it needs both
                            // bothSidePortrait and Common's width check; otherwise a single page
                            // is used.
                            val isDualMode = when {
                                isLans -> {
                                    _cssSetting.bothSide
                                }
                                _cssSetting.bothSidePortrait && Common.isPortraitBothSideWidthQualified() -> true
                                else -> false
                            }
                            // Only the Page method sets up horizontal columns; Scroll keeps the
                            // default layout before counting.
                            when (_cssSetting.method) {
                                is ViewerPageTurningMethod.Page -> {
                                    // All three arguments go in as quoted strings, for example
                                    // '1080.0', 'true', 'false'.
                                    view?.evaluateJavascript("javascript:initHorizontalDirection('${width}', '${isDualMode}','${Common.isTablet(this@apply.context)}')",null)
                                }
                                is ViewerPageTurningMethod.Scroll -> {
                                }
                            }

                            getPages(view, _cssSetting.method)
                        }
                    }

                }

                // URL-string overload: any request whose lowercased URL contains /favicon.ico gets
                // an empty image/png response with a null stream instead of a network fetch. Every
                // other request returns null and loads normally.
                override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
                    val _url =  url.lowercase(Locale.ROOT)

                    if (_url.contains("/favicon.ico")) {
                        return try {
                            WebResourceResponse("image/png", null, null)
                        } catch (e: Exception) {
                            AppLogger.log("shouldInterceptRequest: ${e.message}")
                            null
                        }
                    }
                    return null
                }

                // Request overload: only subresource requests whose path ends in /favicon.ico get
                // the empty response; main-frame requests always load normally.
                @SuppressLint("NewApi")
                override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
                    val _url = request.url.path;
                    if (!request.isForMainFrame) {
                        if (_url != null && _url.endsWith("/favicon.ico")) {
                            return try {
                                WebResourceResponse("image/png", null, null)
                            } catch (e: Exception) {
                                AppLogger.log("shouldInterceptRequest: ${e.message}")
                                null
                            }
                        }
                    }

                    return null
                }
            }
        }
        _webView = webView
        // Index 0 places the WebView beneath root's other children, so they draw over it.
        root.addView(webView,0)
    }

    private suspend fun mapLinkToEpub(links: List<Link>, cssSetting: CssSetting): List<Epub> {
        val epubList = mutableListOf<Epub>()
        for (link in links) {
            val encodedHref = "$BASE_URL${link.href}"
            val mimeType = if (link.typeLink?.contains("application/xhtml+xml", ignoreCase = true) == true) {
                "application/xhtml+xml"
            } else {
                "text/html"
            }
            val httpUrlString = epubHtmlManager.getHttpUrlString(encodedHref)
            val html = epubHtmlManager.getHtmlWithStyleCss(WelaaaApplication.appContext, encodedHref, httpUrlString, cssSetting)
            epubList.add(Epub(href = encodedHref, mimeType = mimeType, html = html))
        }
        return epubList
    }

    /**
     * Uses the middle chapter as a template: its body is emptied, and its tag-only selectors are
     * removed from the styles. Each chapter is then appended in turn inside that body, wrapped in
     * its own div.
     */
    private fun mergeHtml(epubList: List<Epub>): String {

        val h = Regex("(<body[^>]*>)[\\s\\S]*?(</body>)", RegexOption.IGNORE_CASE)
        // With 5 chapters the template is index 2. An empty list returns the text "about:blank" as
        // the merged HTML.
        val bodyMatch = h.replace(epubList.getOrNull(epubList.size / 2)?.html ?: return "about:blank", "$1$2")

        val bodyMatch2 = EpubHtmlManager.removeTagOnlySelectorsFromStyle(bodyMatch)

        val bodyRegex = Regex(
            "<body[\\s\\S]*?>([\\s\\S]*?)</body>",
            setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL)
        )

        var _bodyMatch2 = bodyMatch2

        for (index in 0 until epubList.size) {
            val page1 = epubList.getOrNull(index)?.html ?: ""

            val m1 = bodyRegex.find(_bodyMatch2)
            val m2 = bodyRegex.find(page1)

            // The same value serves as the div's id and class; scoped CSS targets the class, and
            // search defaults to epub_page_0.
            val pageId = "epub_page_$index"

            // Styles of this page, scoped to its page class
            val spanStyleBlock = extractClassStylesWithParent(page1, ".$pageId")

            // Insert them in front of the Style.css link of the merged HTML
            if (spanStyleBlock.isNotEmpty()) {
                // The page's styles are inserted only if the merged HTML holds exactly this link
                // tag; otherwise the replace changes nothing. Blocks stack before the link in
                // chapter order.
                val linkTag = "<link rel=\"stylesheet\" type=\"text/css\" href=\"file:///android_asset/css/Style.css\" />"
                _bodyMatch2 = _bodyMatch2.replace(
                    linkTag,
                    "$spanStyleBlock\n" + linkTag
                )
            }

            // A missing body in either document stops the whole merge; the callers log the
            // exception and load nothing. The message holds the title, both documents and, on API
            // 26 and up, the WebView package version.
            if (m1 == null || m2 == null) {
                var errorMsg = "두 파일 중 하나에서 <body> 태그를 찾을 수 없습니다. ==> ${epubCheckManager.contentData?.title}\nmatch1: $_bodyMatch2\nmatch2: $page1"
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                    val webViewPackage = android.webkit.WebView.getCurrentWebViewPackage()
                    val webViewVersion = webViewPackage?.versionName
                    errorMsg += "\nWebview Version: ${webViewVersion}"
                }
                throw Exception(errorMsg)
            }



            val body1 = m1.groupValues[1]
            val body2 = m2.groupValues[1]
            val chapterHref: String? = epubList.getOrNull(index)?.href?.removePrefix("$BASE_URL/")
            // break-after: column forces a column break after each chapter. body1 is everything
            // already merged, so chapters accumulate in order.
            var pageDiv = """${body1}<div id="${pageId}" class="${pageId}" style="break-after: column;" data-href="${chapterHref}">${body2}</div>"""
            // An empty div is added after the last chapter only.
            if(index == epubList.lastIndex) {
                pageDiv += "<div></div>"
            }
            // The lambda form of replace inserts pageDiv literally; the string form would treat $
            // and backslashes in chapter text as group references.
            _bodyMatch2 = h.replace(_bodyMatch2) { matchResult ->
                val prefix = matchResult.groups[1]?.value
                val suffix = matchResult.groups[2]?.value
                "$prefix\n$pageDiv\n$suffix"
            }
        }

        return _bodyMatch2
    }

    /**
     * The base URL is the parent path of the first chapter's URL, as File gives it, plus a slash;
     * relative links in the merged body resolve against it.
     */
    private fun loadEpub(epub: Epub, mergeHtml: String) {
        _webView?.loadDataWithBaseURL(
            File(epub.href).parent?.plus("/"),
            mergeHtml,
            epub.mimeType,
            "utf-8",
            null
        )
    }

    /**
     * Starts two coroutines in the owner's scope: a one-time first load when the publication box
     * emits, and a watcher that rebuilds on each setting.
     */
    private fun observeCssSetting(owner: LifecycleOwner) {
        owner.lifecycleScope.launch {
            // First extraction once the publication is available, then this listener stops
            launch {
                // collectLatest restarts the one-second wait if another emission comes. After one
                // pass, even one where the merge failed, cancel() ends this inner launch, so the
                // box is not collected again.
                epubManager.pubBox.collectLatest {
                    delay(1000)
                    _cssSetting = cssSettingManager.cssSetting.value
                    // Drops any pending setting job, so it cannot load over this first pass while
                    // that job is still waiting.
                    _extractJob?.cancel()
                    withContext(Dispatchers.IO){
                        val epubList = mapLinkToEpub(epubManager.getPages(), _cssSetting)
                        val mergeHtml = try { mergeHtml(epubList) } catch (e: Exception) {
                            AppLogger.log("mergeHtml: ${e.message}")
                            return@withContext
                        }
                        val epub = epubList.getOrNull(0)
                        start = System.currentTimeMillis()
                        if (epub != null) {
                            withContext(Dispatchers.Main) {
                                loadEpub(epub, mergeHtml)
                            }
                        }
                    }
                    cancel()
                }
            }
            // Each setting is skipped while epubManager is not alive. Otherwise the list is
            // cleared, the status is reset and the pending job is replaced.
            cssSettingManager.cssSetting.collectLatest { setting ->
                if (epubManager.isAlive() == false) return@collectLatest
                _pageList.value = emptyList()
                _pageExtractStatus.value = false
                _cssSetting = setting
                _extractJob?.cancel()
                _extractJob = launch(Dispatchers.IO) {
                    // A newer setting within 2.2 seconds cancels this job before any fetch, so
                    // rapid changes cause only one rebuild.
                    delay(2200)
                    val epubList = mapLinkToEpub(epubManager.getPages(), setting)
                    val mergeHtml = try { mergeHtml(epubList) } catch (e: Exception) {
                        AppLogger.log("mergeHtml: ${e.message}")
                        return@launch
                    }
                    val epub = epubList.getOrNull(0)
                    start = System.currentTimeMillis()
                    if (epub != null) {
                        withContext(Dispatchers.Main) {
                            loadEpub(epub, mergeHtml)
                        }
                    }
                }
            }
        }
    }

    /**
     * Suspends until the page's callback fires; the returned value is ignored.
     */
    private suspend fun setIndent(webView: WebView?, indent: Int) = suspendCancellableCoroutine<Unit> { cont ->
        webView?.evaluateJavascript("javascript:setIndent('${indent}')", { value ->
            cont.resume(Unit)
        })
    }

    private suspend fun setTextAlign(webView: WebView?, align: String) = suspendCancellableCoroutine<Unit> { cont ->
        webView?.evaluateJavascript("javascript:setTextAlign('${align}')", { value ->
            cont.resume(Unit)
        })
    }

    /**
     * The result is handled in the evaluateJavascript callback, which the WebView delivers on the
     * main thread.
     */
    private fun getPages(webView: WebView?, settingMethod: ViewerPageTurningMethod) {
        val javaScript = when (settingMethod) {
            is ViewerPageTurningMethod.Page -> "javascript:getAllHorizontalPages()"
            is ViewerPageTurningMethod.Scroll -> "javascript:getAllVerticalPages()"
        }
        webView?.evaluateJavascript(javaScript) { value ->
            handlePagesResult(value)
        }
    }

    /**
     * JSON that fails to parse gives zero pages and an empty list, but the status is still set to
     * true. The count and list are set before the status, so status observers see both filled.
     */
    private fun handlePagesResult(value: String) {
        val type = object : TypeToken<PageContainer>() {}.type
        val container: PageContainer = toJsonModel(value, type) ?: PageContainer(0, emptyList())
        _totalPage.value = container.totalPageCount
        _pageList.value = container.pages
        _pageExtractStatus.value = true
    }


    /**
     * Top equals bottom and left equals right, sent in CSS shorthand order top, right, bottom,
     * left. For example, on a phone with a 24 dp status bar, topBottom 2 and leftRight 1 give top
     * (24 + 5) + 5 × 2 = 39 and sides 20 + 5 × 1 = 25.
     */
    private suspend fun setPadding(webView: WebView?, padding: EpubMargin) =
        suspendCancellableCoroutine<Unit> { cont ->
            val _t: Int = getMinMargin() + getStep() * padding.topBottom
            val _b: Int = getMinMargin() + getStep() * padding.topBottom
            val _l: Int = minSideMargin + getStep() * padding.leftRight
            val _r: Int = minSideMargin + getStep() * padding.leftRight
            val js = "javascript:setPadding('${_t}','${_r}','${_b}','${_l}')"
            webView?.evaluateJavascript(js) { _ ->
                cont.resume(Unit)
            }
        }

    private fun getMinMargin(): Int{
        // Status bar height converted from pixels to dp, truncated to an integer, plus 5.
        return DPIUtil.shared.px2dp(DPIUtil.shared.getStatusBarHeight(WelaaaApplication.appContext).toFloat()).toInt() + 5
    }

    /**
     * Each margin step adds 15 on tablets and 5 otherwise.
     */
    private fun getStep(): Int = if(Common.isTablet(WelaaaApplication.appContext)) 15 else 5

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // The WebView is created before the watcher starts, so the first load has a target.
        initializeWebView(owner)
        observeCssSetting(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        release()
    }

    /**
     * Loads a blank page, detaches the chrome client, clears history and cache, then destroys the
     * WebView. A second call does nothing because the field is already null.
     */
    fun release() {
        _webView?.apply {
            loadUrl("about:blank")
            webChromeClient = null
            clearHistory()
            clearCache(true)
            destroy()
        }
        _webView = null
    }

    /**
     * The query is escaped and trimmed, then passed with the highlight class and page id. The JSON
     * reply becomes the result list, or null if it cannot be parsed. The isActive check avoids
     * resuming after cancellation.
     */
    suspend fun search(query: String, pageId: String = "epub_page_0"): List<EpubSearchResult>? = suspendCancellableCoroutine { cont ->
        _webView?.evaluateJavascript(
            "javascript:findSpanInText('${query.escape().trim()}','highlight_bright_green','${pageId}')"
        ) { value: String ->
            val type = object : TypeToken<List<EpubSearchResult>>() {}.type
            val subList: List<EpubSearchResult>? = toJsonModel(value, type)
            if (cont.isActive) cont.resume(subList)
        }
    }


    /**
     * Static helpers; extractClassStylesWithParent uses formatClassRule and isNotBlank.
     */
    companion object {
        /** The page list that the reader's web view reports for [extractor]. */
        fun handlePageResult(extractor: EpubPageExtractor, value: String?) = extractor.handlePagesResult(value ?: "")
        /**
         * One pass of the merge's body rewrite: the matched body's opening and closing tags around
         * the chapter div held in [pageDiv].
         */
        @JvmStatic
        fun replaceMatch(pageDiv: kotlin.jvm.internal.Ref.ObjectRef<String>, matchResult: MatchResult): String {
            val prefix = matchResult.groups[1]?.value
            val suffix = matchResult.groups[2]?.value
            // Same layout as the body rewrite in mergeHtml: opening tag, newline, chapter div,
            // newline, closing tag.
            return "$prefix\n${pageDiv.element}\n$suffix"
        }
        /** One selector of a page's CSS rule, scoped under [parentClass] unless it already starts with it. */
        @JvmStatic
        fun scopeSelectorToParent(parentClass: String, sel: String): String {
            val trimmed = sel.trim()
            // For example, " p " under ".epub_page_1" becomes ".epub_page_1 p", while
            // ".epub_page_1 em" stays unchanged.
            return if (trimmed.startsWith(parentClass)) trimmed else "$parentClass $trimmed"
        }
        /** One <style> tag's rules without @font-face blocks, each scoped under [parentClass], joined by blank lines. */
        @JvmStatic
        fun extractClassRules(parentClass: String, match: MatchResult): String {
            val cssWithoutFontFace = match.groupValues[1].replace(Regex("""@font-face\s*\{[^}]*\}""", RegexOption.DOT_MATCHES_ALL), "")
            // This pattern has no at-rule branch: every match goes straight to formatClassRule.
            return Regex("""([^\{]+)\{([^\}]*)\}""").findAll(cssWithoutFontFace)
                .map { formatClassRule(parentClass, it) }
                .joinToString("\n\n")
                .trim()
        }
        /** One CSS rule (selectors { body }) with every selector scoped under [parentClass]. */
        @JvmStatic
        fun formatClassRule(parentClass: String, ruleMatch: MatchResult): String {
            val newSelector = ruleMatch.groupValues[1].trim().split(",")
                .joinToString(", ") { scopeSelectorToParent(parentClass, it) }
            // The selectors and the trimmed body are laid out as "selectors {", then the body
            // indented by two spaces, then "}".
            return "$newSelector {\n  ${ruleMatch.groupValues[2].trim()}\n}"
        }
        /** Whether a page's scoped CSS keeps anything once trimmed; empty blocks are dropped. */
        @JvmStatic
        fun isNotBlank(css: String): Boolean = css.trim().isNotEmpty()
    }
}
