/*
 * Runs highlightSelection each time the fragment reaches STARTED, cancels it when the fragment
 * drops below STARTED, and runs it afresh on the next start.
 */
package app.epub.viewer

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import epub.ui.EpubWebView
import kr.co.quasanex.youngkangapp.epub.domain.model.highlight.EpubHighlightType

private suspend fun Fragment.highlightShow(viewerFragment: EpubViewerFragment2,
                                           webView: EpubWebView,
                                           highlightType: EpubHighlightType){
    repeatOnLifecycle(Lifecycle.State.STARTED){
        viewerFragment.highlightSelection(webView, highlightType)
    }
}
