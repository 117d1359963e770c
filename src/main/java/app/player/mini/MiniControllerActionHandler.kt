/*
 * Click handler for the mini controller, where the action chosen at construction picks the
 * behavior: 0 and 1 log a thumbnail or title click and open the content, 2 opens it and logs an
 * e-book play event, and any other value logs a cancel and broadcasts a download cancel.
 */
package app.player.mini

import android.content.Intent
import android.view.View
import app.context.AppContextHolder
import app.util.AppUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.scene.activity.player.view.BottomControllerView

// app.player.mini.MiniControllerActionHandler
class MiniControllerActionHandler(
    val controller: BottomControllerView,
    val action: Int
) : (View) -> Unit {

    override fun invoke(view: View) {
        when (action) {
            0 -> {
                // The event name gets an "e" form when the current code starts with "e".
                controller.logClick(if (controller.code.startsWith("e", ignoreCase = false)) "mini_e_thumbnail" else "mini_thumbnail")
                controller.openContent()
            }
            1 -> {
                controller.logClick(if (controller.code.startsWith("e", ignoreCase = false)) "mini_e_title" else "mini_title")
                controller.openContent()
            }
            2 -> {
                // The play event is sent only when the app is not in offline mode; the content
                // opens either way.
                if (!AppUtil.isOfflineMode()) {
                    TrackingLogic.sendFirebaseEvent(controller.context, "mini_e_play", emptyMap())
                }
                controller.openContent()
            }
            else -> {
                TrackingLogic.sendFirebaseEvent(controller.context, "mini_e_cancel", emptyMap())
                val intent = Intent()
                // The cancel goes out as a broadcast with only this action set, sent through the
                // holder's context.
                intent.setAction("EPUB_DOWNLOAD_ACTION_CANCEL")
                AppContextHolder.getContext().sendBroadcast(intent)
            }
        }
    }
}
