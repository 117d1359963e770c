package kr.co.quasanex.youngkangapp.offline.domain.usecase.get

import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.connection.request.HistoryData

/**
 * 컨텐츠의 마지막 재생 히스토리 구하기: the last played clip of a content that is stored on the device.
 */
class GetRecentPlayHistoryDataUseCase private constructor(
    private val getLocalClipPlayHistoryListUseCase: GetLocalClipPlayHistoryListUseCase,
    private val getLocalClipUseCase: GetLocalClipUseCase
) {

    /**
     * The newest history among the clips of contentCode (the part of a clip code before its first
     * underscore) whose clip is stored, and playable offline when offLineAvailable; null when there
     * is none. The position is given in whole seconds.
     */
    suspend operator fun invoke(contentCode: String, offLineAvailable: Boolean): HistoryData? {
        val histories = getLocalClipPlayHistoryListUseCase()
            .filter { it.clip_code.split("_")[0] == contentCode }
            .sortedByDescending { it.last_play_time ?: 0L }
        for (history in histories) {
            val clip = getLocalClipUseCase(history.clip_code) ?: continue
            if (offLineAvailable && !clip.offLineAvailable) continue
            return HistoryData(
                id = clip.id ?: 0L,
                played_at = Utils.longToDateString(history.last_play_time ?: 0L, "yyyy-MM-dd'T'HH:mm:ssZZZZZ"),
                start_seconds = (history.play_position ?: 0L) / 1000L,
                clip_code = clip.clipCode
            )
        }
        return null
    }

    companion object {
        private var instance: GetRecentPlayHistoryDataUseCase? = null

        fun instance(
            getLocalClipPlayHistoryListUseCase: GetLocalClipPlayHistoryListUseCase,
            getLocalClipUseCase: GetLocalClipUseCase
        ): GetRecentPlayHistoryDataUseCase {
            return instance ?: GetRecentPlayHistoryDataUseCase(getLocalClipPlayHistoryListUseCase, getLocalClipUseCase).also { instance = it }
        }
    }
}
