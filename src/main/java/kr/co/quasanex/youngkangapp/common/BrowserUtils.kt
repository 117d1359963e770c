package kr.co.quasanex.youngkangapp.common

import android.content.Context
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity

/**
 * Opens the app's own screens from the reader.
 */
object BrowserUtils {
    /**
     * Opens the detail screen of the e-book [content] through the app's "ebook" link, on the
     * screen host below the reader (the reader's context when it is one, else the current one).
     */
    fun startNextBookDetailActivity(context: Context, content: ContentData) {
        val activity = context as? WelaaaBaseActivity
            ?: ActivityManager.shared.currentActivity as? WelaaaBaseActivity
            ?: return
        activity.parseDeepLink("ebook", content.id.toString())
    }
}
