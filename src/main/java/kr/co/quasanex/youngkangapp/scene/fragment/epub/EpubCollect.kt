/*
 * Loads each emitted epub entry into this fragment's web view, after clearing its cache and
 * history and fitting its margin and width to the pager. Entries without html close the activity
 * instead, but only when this fragment is the focused, non-first page.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub

import android.widget.FrameLayout
import android.widget.Toast
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kr.co.quasanex.youngkangapp.R
suspend fun EpubFragment.collectEpub() {
    epubFragmentViewModel.epub.collectLatest { epub ->
        if (epub.href.isEmpty()) {
            return@collectLatest
        }
        //불러올 html이 없으면 안내 후 화면을 닫는다
        if (epub.html.isEmpty()) {
            if (position != 0 && isCurrentFocusingFragment(position)) {
                Toast.makeText(requireContext(), R.string.emptyContentMessage, Toast.LENGTH_SHORT).show()
                // The pause gives the toast time to show before the activity finishes;
                // collectLatest cancels it if a new entry arrives.
                delay(1000)
                activity?.finish()
            }
            return@collectLatest
        }

        webView?.apply {
            //sync 초기화
            stopLoading()
            clearCache(true)
            clearHistory()
            (layoutParams as FrameLayout.LayoutParams).leftMargin = 0
            (layoutParams as FrameLayout.LayoutParams).width = vp?.width ?: 0
            layoutParams = layoutParams
        }
        //현재 보이는 페이지 기준으로 이 프래그먼트의 방향을 설정
        epubFragmentViewModel.setDirection(position - (vp?.currentItem ?: 0))

        webView?.loadDataWithBaseURL(epub.href, epub.html, epub.mimeType, "utf-8", null)
    }
}
