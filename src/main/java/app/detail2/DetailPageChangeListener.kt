/*
 * Reacts to page changes in the cover pager set up by DetailCoverAdapter, where page 0 is the
 * ebook and page 1 the audiobook. When the selected page differs from detailData.bookType, it asks
 * bookTypeListener to switch format and logs an analytics event. It then clears clickSource and
 * cross-fades the two backgrounds.
 */
package app.detail2

import android.animation.ObjectAnimator
import androidx.viewpager2.widget.ViewPager2
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.request.APIDetailContent

class DetailPageChangeListener(private val adapter: DetailCoverAdapter) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                // Selecting the page that already matches returns early, which skips the log, the
                // clickSource reset and the fade.
                if (adapter.detailData?.bookType == Common.BookType.EBOOK) {
                    return
                } else {
                    adapter.bookTypeListener?.updateConnectedContent(Common.BookType.EBOOK)
                }

                val params = TrackingLogic.getContentsProperties(
                    adapter.detailData ?: APIDetailContent.DetailData()).apply {
                    // Logged as "tab" only when the adapter recorded a tab click; any other
                    // source, including null, counts as a swipe.
                    put("button_type", if (adapter.clickSource == "tab") {"tab"} else {"swipe"})
                    put("convert_contents", "전자책")
                }
                TrackingLogic.logAnalyticsLogEvent("Detail_conver_contents_click", params)
            }
            1 -> {
                if (adapter.detailData?.bookType == Common.BookType.AUDIOBOOK) {
                    return
                } else {
                    adapter.bookTypeListener?.updateConnectedContent(Common.BookType.AUDIOBOOK)
                }

                val params = TrackingLogic.getContentsProperties(adapter.detailData ?: APIDetailContent.DetailData()).apply {
                    put("button_type", if (adapter.clickSource == "tab") {"tab"} else {"swipe"})
                    put("convert_contents", "오디오북")
                }
                TrackingLogic.logAnalyticsLogEvent("Detail_e_conver_contents_click", params)
            }
        }
        // Cleared after each switch, so the next page change counts as a swipe unless a tab click
        // sets it again.
        adapter.clickSource = null
        adapter.detailData?.takeIf { it.changeable }?.let {
            // Fades in the background opposite to bookType as read here and fades out the matching
            // one, each over 300 ms. For example, landing on page 0 while bookType is still
            // AUDIOBOOK fades the ebook background in and the audiobook one out. Only changeable
            // content animates.
            val (show, hide) = if (it.bookType == Common.BookType.EBOOK) {
                adapter.binding?.imageViewAudioBackground to adapter.binding?.imageViewEbookBackground
            } else {
                adapter.binding?.imageViewEbookBackground to adapter.binding?.imageViewAudioBackground
            }
            show?.let { showView -> ObjectAnimator.ofFloat(showView, "alpha", 0f, 1f).apply { duration = 300 }.start() }
            hide?.let { hideView -> ObjectAnimator.ofFloat(hideView, "alpha", 1f, 0f).apply { duration = 300 }.start() }
        }
    }
}
