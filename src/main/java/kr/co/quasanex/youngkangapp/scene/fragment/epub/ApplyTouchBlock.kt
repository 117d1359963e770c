/*
 * Forwards a touch-block flag to the fragment's web view, skipping a null view.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

internal fun EpubFragment.applyTouchBlock(blocked: Boolean) {
        webView?.setTouchableBlock(blocked)
    }
