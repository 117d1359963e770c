/*
 * Loads one EPUB page through the app's local HTTP server and hands the styled result to the page
 * manager on the main thread. The URL is built from the host and port, then the session's
 * permission code, then the page's href. The style is always built for scroll page turning.
 */
package app.playback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.CssSetting
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod
import kr.co.quasanex.youngkangapp.epub.manager.EpubHtmlManager

/**
 * 로컬 서버에서 EPUB 페이지를 불러와 스타일을 적용한 뒤 메인 스레드에서 전달하는 코루틴 함수입니다.
 *
 * 이미 불러온 페이지이거나 링크가 없으면 아무것도 하지 않습니다.
 */
suspend fun EpubPageLoadJob(
    service: TtsSessionHelper,
    scope: CoroutineScope,
    index: Int
) {
    if (service.pageManager.loadedPages[index] != null) return
    val link = service.epubManager.getLink(index) ?: return

    val hostName = service.epubManager.getHostName()
    val portNumber = service.epubManager.getPortNumber()
    val obfuscation = service.epubSession.getPermissionCode()

    val modifiedHref = "http://${hostName}:${portNumber}/${obfuscation}" + link.href

    // The match ignores case and accepts extra text such as parameters. A null type falls through
    // to "text/html".
    val typeLink = if (link.typeLink?.contains("application/xhtml+xml", ignoreCase = true) == true) {
        "application/xhtml+xml"
    } else {
        "text/html"
    }

    val httpUrlString = EpubHtmlManager.getHttpUrlString(modifiedHref)
    val originalText =
        EpubHtmlManager.getHtmlWithStyleCss(
            service.mediaService,
            modifiedHref,
            httpUrlString,
            CssSetting(method = ViewerPageTurningMethod.Scroll)
        )

    // Only the hand-off moves to Main; the fetch above runs on the caller's dispatcher. The launch
    // is a separate job in the given scope, so this function returns before exoPlayerManager runs.
    scope.launch(Dispatchers.Main) {
        service.pageManager.exoPlayerManager(modifiedHref, typeLink, originalText, index)
    }
}
