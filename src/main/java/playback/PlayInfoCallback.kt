/*
 * Handles the content play-info response. It connects the media controller when the browser is
 * already connected, sets PlaybackSession's current to null and stores the data on the controller.
 * Content without a first clip ends in the permission check or a wearable notice, followed by a
 * widget release. Otherwise it fetches clips around the chosen clip, then loads one, passing
 * callback through.
 */
package playback

import app.navigation.FragmentStackActivity
import app.player.checkPlayPermission
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.PlayInfoData
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity
import app.playback.EpubSession as PlaybackSession

class PlayInfoCallback(
   private val controller: PlaybackController,
   private val startClipCode: String?,
   private val callback: (Boolean) -> Unit
) : APIClient.Result<Any?> {

   /**
    * On failure, groupCode and clipCode are cleared so no codes from the failed request remain on
    * the controller.
    */
   override fun onFailure(code: Int, message: String): Boolean {
      APIClient.hideLoading()
      callback.invoke(false)
      PlaybackController.finishPlayerActivity()
      controller.groupCode = ""
      controller.clipCode = ""
      return false
   }

   override fun onSuccess(code: Int, result: Any?) {
      // This is a bare cast: it throws if result is of another type, and a null result passes
      // through to playInfo.
      result as PlayInfoData?
      if (controller.mediaController == null) {
         val mediaBrowser = controller.mediaBrowser
         if (mediaBrowser != null && mediaBrowser.isConnected) {
            controller.connectController(controller.mediaBrowser?.sessionToken)
         }
      }

      PlaybackSession.setCurrent(null)

      controller.playInfo = result
      // Both a missing data object and an empty first_clip_code take this branch.
      if (result?.data?.first_clip_code.isNullOrEmpty()) {
         APIClient.hideLoading()
         val currentActivity = ActivityManager.shared.currentActivity
         if (currentActivity is PlayerActivity) {
            currentActivity.checkPlayPermission()
         } else {
            controller.wearableManager.onSendIsFreeChapter(false)
         }
         (ActivityManager.shared.currentActivity as? FragmentStackActivity)?.resetBottomView()

         controller.checkWidgetsAndRelease()

         return
      }

      // An empty start clip falls back to the history clip.
      val clipCode = if (startClipCode.isNullOrEmpty()) controller.playInfo?.history?.clip_code ?: "" else startClipCode
      controller.clipCode = clipCode
      val id = controller.playInfo?.data?.id ?: 0
      // the content info has come: the count playGroupDefaults raised for it is lowered (the clip requests show their own)
      APIClient.hideLoading()
      // With neither, the clip list picks it: the first playable clip (currentClipIndex).
      controller.fetchClipsAround(id, null, null, controller.clipCode) {
         // When this runs the clip list has been filled, so an empty clipCode resolves to the clip
         // at currentClipIndex, or to an empty code if there is none.
         controller.loadClip(controller.clipCode.ifEmpty { controller.clips?.getOrNull(controller.currentClipIndex())?.clip_code ?: "" }, callback = callback)
      }
   }

}
