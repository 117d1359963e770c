/*
 * Stores each title key's element offset from the web view, passing null when webView is null,
 * then calls checkCurrentLink.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

internal suspend fun EpubFragment.settingTitleOffsetBlock() {
    epubFragmentViewModel.titleMap.keys.forEach {
        epubFragmentViewModel.settingTitleOffset(it, webView?.findElementOffset(it))
    }

    checkCurrentLink()
}
