/*
 * Gathers the local audiobook and class content and sends their content codes to the
 * offline-contents API. The returned list is then handed to checkIsUpdateContentsUseCase.
 */
package app.content

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.suspendCancellableCoroutine
import kr.co.quasanex.youngkangapp.connection.request.APIOffLineClips.OffLineContentResponse as OffLineContentList
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.request.APIOffLineContents

suspend fun OfflineViewModel.syncOfflineClips() {
    val contentTypes = listOf(Common.ContentType.audiobook, Common.ContentType.klass)
    // Each type maps to its local list in order, and toList plus flatten join the lists. If a
    // lookup throws, catch emits one empty list and the flow ends. So a failing audiobook lookup
    // gives no clips at all, because the class lookup never runs.
    val clips = contentTypes
        .asFlow()
        .map { contentType ->
            totalLocalUseCase.getLocalContentListUseCase(contentType)
        }
        .catch { emit(listOf()) }
        .toList()
        .flatten()

    val offLineContentList = suspendCancellableCoroutine<List<OffLineContentList>> {
        // welaaa 토큰이 있을 때만 오프라인 콘텐츠 정보를 요청
        if (Pref.welaaaOauthToken.isNotEmpty()) {
            val data = APIOffLineContents.Request()
            // The body holds the contentCode of every collected item. OfflineContentsCallback
            // resumes with the server's list, or with an empty list on failure.
            data.send(this, APIOffLineContents.OffLineContentBody(clips.map { content -> content.contentCode }), OfflineContentsCallback(it))
        }
    }
    // The update check runs only after the offline list has been received.
    coroutineScope {
        totalLocalUseCase.checkIsUpdateContentsUseCase(offLineContentList)
    }
}
