/*
 * Reads an offline content record and its clip list on the IO dispatcher. If clips exist, the
 * content is playable and the record exists, it sets the content's play info and chapter list on
 * the shared playback controller instance. Any failed check returns early and leaves the
 * controller as it was.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import playback.PlaybackController as PlaybackManager

/**
 * 전체 플레이 대한 정보 설정.
 */
internal suspend fun LocalViewModel.settingPlayInfo(clipCode: String, offLineAvailable: Boolean) {
    withContext( Dispatchers.IO) {
        // The content code is the text before the first underscore, so "A12_003" gives "A12", and
        // a code with no underscore is used whole.
        val contentCode = clipCode.split("_")[0]

        val localContentEntity =
            totalLocalUseCase.getLocalContentUseCase.invoke(contentCode)

        val localClipEntityList =
            totalLocalUseCase.getLocalClipListUseCase.invoke(
                contentCode,
                offLineAvailable = offLineAvailable
            )

        if (localClipEntityList.isEmpty()) {
            return@withContext
        }

        // contentType is null when no content record was found, and only the first value of the
        // returned pair decides playability.
        val isPlayableContent =
            totalLocalUseCase.getLocalPlayableUseCase.invoke(contentCode =  contentCode, contentType =  localContentEntity?.contentType).first

        if (!isPlayableContent) {
            return@withContext
        }

        if (localContentEntity == null) {
            return@withContext
        }

        val playInfoData =
            totalLocalUseCase.getLocalPlayInfoDataUseCase.invoke(localContentEntity)

        val playbackManager = PlaybackManager.instance
        playbackManager.playInfo = playInfoData

        val chapterInfoDataList = totalLocalUseCase.getLocalChapterDataListUseCase.invoke(
            localContentEntity,
            localClipEntityList
        )

        playbackManager.setChapterList(chapterInfoDataList.toMutableList())

    }
}
