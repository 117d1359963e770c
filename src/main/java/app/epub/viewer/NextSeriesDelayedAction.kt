package app.epub.viewer

import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import app.navigation.FragmentStackActivity

/**
 * Posted by the next-series popup once the viewer has finished: kind 0 opens the next e-book
 * through the current activity's deep-link handling (nothing opens when that activity is not a
 * FragmentStackActivity, the main screen's host).
 */
class NextSeriesDelayedAction(private val content: ContentData, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (ActivityManager.shared.currentActivity as? FragmentStackActivity)?.handleDeepLink("ebook", content.id.toString(), null)
        }
    }
}
