/*
 * Gives a LinkTextView one fixed pattern, a Korean inquiry label, for any index. Checking any URL
 * ignores that URL, pushes a popup of the site's Q&A page and reports the link handled.
 */
package app.membership2

import app.webview.PopupData
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.view.LinkTextView

class QnaLinkListener(private val fragment: MembershipHistoryFragment) : LinkTextView.LinkListener {
    override fun getPatternCount(): Int {
        return 1
    }

    override fun getPatternInfo(i: Int): LinkTextView.HyperlinkPatternInfo {
        return LinkTextView.HyperlinkPatternInfo("1:1 게시판 문의", "")
    }

    override fun checkScheme(url: String): Boolean {
        val data = PopupData()
        data.url = Common.WEB_URL + "cs/qna"
        fragment.pushFragment(data)
        return true
    }
}
