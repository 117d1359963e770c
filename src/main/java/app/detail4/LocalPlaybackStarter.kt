/*
 * Loads a downloaded content item and its clips from local storage on the IO dispatcher. When the
 * item is playable, it sets the play info and the chapter list on the shared PlaybackController
 * instance.
 */
package app.detail4

import kotlinx.coroutines.Dispatchers
import playback.PlaybackController

class LocalPlaybackStarter(
    private val contentId: String,
    private val viewModel: OfflineLibraryViewModel,
    private val includeClips: Boolean,
) {
    suspend operator fun invoke() {
        kotlinx.coroutines.withContext(Dispatchers.IO) {
            // The media code is the text before the first underscore, so "A12_3" gives "A12"; an
            // id with no underscore is used whole.
            val mediaCode = contentId.split("_")[0]
            val content = viewModel.totalLocalUseCase.getLocalContentUseCase.invoke(mediaCode)
            val clips = viewModel.totalLocalUseCase.getLocalClipListUseCase.invoke(mediaCode, offLineAvailable = includeClips)
            // Without clips the controller is left unchanged.
            if (clips.isEmpty()) return@withContext
            val canPlay = viewModel.totalLocalUseCase.getLocalPlayableUseCase.invoke(
                contentCode = mediaCode,
                contentType = content?.contentType,
            ).first
            // A content item that cannot be played, or that is missing, also leaves the controller
            // unchanged.
            if (!canPlay || content == null) return@withContext
            // The play info is set before clipList is replaced.
            PlaybackController.instance.playInfo = viewModel.totalLocalUseCase.getLocalPlayInfoDataUseCase.invoke(content, includeClips)
            PlaybackController.instance.clipList =
                viewModel.totalLocalUseCase.getLocalChapterDataListUseCase.invoke(content, clips, includeClips).toMutableList()
        }
    }
}
