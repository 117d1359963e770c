/*
 * Runs as a suspend block that logs an analytics event for the current contents with option
 * delete_play, deletes the clip's local copy, then switches to the main dispatcher to run
 * PlaybackResumeJob.
 */
package playback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase

class DeleteExpiredClipJob(val clipId: String) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        TrackingLogic.logAnalyticsLogEvent("Download_expire_popup_button_click", TrackingLogic.getContentsProperties(PlaybackController.instance.getContentsInfo()) + mapOf("option" to "delete_play"))

        TotalLocalUseCase.deleteLocalClipUseCase(clipId)
        // withContext waits for the resume job, so invoke finishes only after the player is
        // prepared again and the session released.
        withContext(Dispatchers.Main, PlaybackResumeJob())
    }
}
