/*
 * Handles one page of the controller's clip list. It keeps only OPEN clips, appends or prepends
 * them depending on the cursor used, and records that direction's pagination. If the current clip
 * is locked and the content has a first clip, it restarts the fetch around that clip. Otherwise it
 * requests downloadable clip codes and passes the response to callback.
 */
package playback

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip
import kr.co.quasanex.youngkangapp.connection.request.APIDownloadAbleClipCodeList

class ClipListCallback(
   private val after: String?,
   private val before: String?,
   private val controller: PlaybackController,
   private val callback: (APIContentsClip.Response?) -> Unit
) : APIClient.Result<Any?> {

   override fun onFailure(code: Int, message: String): Boolean {
      return false
   }

   override fun onSuccess(code: Int, result: Any?) {
      val response = result as APIContentsClip.Response?
      val clips = arrayListOf<APIContentsClip.Clip>()
      response?.clips?.forEach { clip ->
         if (clip.status == Common.ClipStatusType.OPEN) {
            clips.add(clip)
         }
      }
      val a = after
      val b = before
      // With no cursor this is the first page, so both directions start from the same pagination.
      if (a == null && b == null) {
         controller.clips?.addAll(clips)
         controller.nextPagination = response?.pagination
         controller.prevPagination = response?.pagination
      }
      if (a != null && a.isNotEmpty()) {
         controller.clips?.addAll(clips)
         controller.nextPagination = response?.pagination
      }
      if (b != null && b.isNotEmpty()) {
         // Earlier clips are inserted at index 0 in response order, ahead of the existing ones.
         controller.clips?.addAll(0, clips)
         controller.prevPagination = response?.pagination
      }
      // This searches the unfiltered response, so a locked current clip is found even though clips
      // left it out.
      val currentClip = response?.clips?.firstOrNull { it.clip_code == controller.clipCode }
      val isLock = currentClip?.status == Common.ClipStatusType.LOCK
      if (isLock) {
         if (!controller.getContentsInfo().first_clip_code.isNullOrEmpty()) {
            controller.clipCode = controller.getContentsInfo().first_clip_code ?: ""
            // callback is not invoked here; it is handed to the new fetch instead.
            controller.fetchClipsAround(controller.getContentsInfo().id, null, null, controller.getContentsInfo().first_clip_code, callback)
            return
         }
      }
      val request = APIDownloadAbleClipCodeList.Request()
      request.contentId = controller.playInfo?.data?.id ?: -1
      request.send(controller, ClipCodeListCallback(controller))
      callback.invoke(response)
   }

}
