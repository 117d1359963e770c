/*
 * Turns a content's local clips into chapter clip models, one per clip in list order. For each
 * clip it first loads that clip's play history, then hands the content, clip, history and offline
 * flag to the chapter-data use case. The clips run one after another as a flow, and the results
 * are gathered into an ArrayList.
 */
package kr.co.quasanex.youngkangapp.offline.domain.usecase.get

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toCollection
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.connection.request.APIContentsClip
import kr.co.quasanex.youngkangapp.offline.data.LocalClip
import kr.co.quasanex.youngkangapp.offline.data.LocalContent

class GetLocalChapterDataListUseCase private constructor(
    private val getLocalClipPlayHistoryUseCase : GetLocalClipPlayHistoryUseCase
    , private val getLocalChapterDataUseCase : GetLocalChapterDataUseCase
) {

    suspend operator fun invoke(content : LocalContent, clipList : List<LocalClip>
        , offLineAvailable : Boolean = false
    ) : List<APIContentsClip.Clip> = coroutineScope {
        clipList.asFlow().map { clip ->
            val playHistory = getLocalClipPlayHistoryUseCase(clip.clipCode)
            getLocalChapterDataUseCase(content, clip, playHistory, offLineAvailable)
        }.catch {
            BindingUtils.printErrorMessage(it)
        }.toCollection(ArrayList())
    }

    companion object {
        private var instance: GetLocalChapterDataListUseCase? = null
        /**
         * Returns the cached instance once one exists, ignoring the use cases passed on later
         * calls.
         */
        fun instance(
                getLocalClipPlayHistoryUseCase: GetLocalClipPlayHistoryUseCase,
                getLocalChapterDataUseCase: GetLocalChapterDataUseCase
        ) =
                instance ?: GetLocalChapterDataListUseCase(getLocalClipPlayHistoryUseCase, getLocalChapterDataUseCase)
                        .apply {
                            instance = this
                        }
    }
}
