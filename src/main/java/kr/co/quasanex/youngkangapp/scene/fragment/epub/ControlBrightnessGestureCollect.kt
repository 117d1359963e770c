/*
 * Passes each brightness gesture setting value to the web view's up/down gesture handling, doing
 * nothing while the web view is null.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import kotlinx.coroutines.flow.collectLatest

suspend fun EpubFragment.collectControlBrightnessGesture() {
    epubViewerViewModel.settingManager.controlBrightnessGesture.collectLatest {
        webView?.setUpDownGesture(it)
    }
}
