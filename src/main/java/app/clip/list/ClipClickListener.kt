/*
 * Handles a tap on the review entry of a clip list. It closes the owner's clip dialog and logs an
 * analytics event for the current playback's chapter. It then asks the first activity in the
 * activity list to open the review deep link for this content, and finishes the player activity.
 */
package app.clip.list

import android.view.View
import app.clip.list.PlayerClipDialog as ClipListDialog
import app.navigation.FragmentStackActivity as AppHost
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity
import playback.PlaybackController

class ClipClickListener(
    val owner: ClipListAdapter,
    val contentId: Long
) : View.OnClickListener {

    override fun onClick(view: View) {

        val dialog = owner.clipListener as ClipListDialog? ?: return
        dialog.dismiss()
        val listener = dialog.listener ?: return
        val playerActivity = listener as PlayerActivity
        val playback = PlaybackController.instance
        val properties = TrackingLogic.getContentsProperties(playback.contentsInfo)
        properties["chapter_title"] = playback.clipData?.meta?.title ?: ""
        TrackingLogic.logAnalyticsLogEvent("Player_list_chapter_review_click", properties, false)
        val topActivity = ActivityManager.shared.activityList[0] as AppHost
        // For contentId 42 the path passed is "42/false".
        topActivity.handleDeepLink("review", "$contentId/false", null)
        playerActivity.finish()
    }
}
