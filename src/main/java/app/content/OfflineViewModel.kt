/*
 * Keeps offline clips and e-book records in step with the server and clears expired local data. In
 * syncOfflineClips, all local clips are read and the codes of those not yet available offline go
 * to the server in chunks of 100. Each non-empty reply goes to LoadItemsCoroutine, and then
 * expired clips and e-book files are deleted. Only one sync runs at a time, because each call
 * cancels the job stored in syncJob before it launches another. All work is launched in
 * viewModelScope, so it stops when the view model is cleared.
 */
package app.content

import kotlin.Function1
import android.content.Context
import androidx.lifecycle.viewModelScope
import app.detail4.RequestTrackingViewModel
import app.playback.EpubSession
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.request.APIOffLineClips
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubInfoListUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubInfoUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetExpiredEpubInfoListUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.insert.InsertEpubInfoUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class OfflineViewModel(
    val totalLocalUseCase: TotalLocalUseCase,
    val epubInfoListUseCase: GetEpubInfoListUseCase,
    val insertEpubInfoUseCase: InsertEpubInfoUseCase,
    val epubInfoUseCase: GetEpubInfoUseCase,
    val expiredEpubInfoListUseCase: GetExpiredEpubInfoListUseCase,
    ) : RequestTrackingViewModel() {

    var bottomMenu: Common.BottomMenu? = null

    var isMenuShown: Boolean = false

    /**
     * Holds the sync launched by syncOfflineClips so the next call can cancel it first; it stays
     * non-null after completion, and cancelling a finished job does nothing.
     */
    private var syncJob: Job? = null

    /**
     * 만료된 오프라인 Clip 및 Epub 파일 삭제
     */
    private suspend fun deleteExpiredEpubFiles(context: Context) {
        // One timestamp is used for both steps, so clips and e-books are judged against the same
        // moment.
        val now = System.currentTimeMillis()
        // 만료된 오프라인 Clip 삭제
        totalLocalUseCase.clearExpiredLocalClipListUseCase.invoke(now)
        // 만료된 Epub 파일 삭제
        expiredEpubInfoListUseCase.invoke(now).forEach {
            // Deletes the stored file for each e-book record that the use case reports as expired
            // at now.
            EpubSession.deleteEpubFile(context, it.fileCode)
        }
    }

    fun refreshEpubs(clickAction : Function1<Any?, Any?>) {
        viewModelScope.launch {
            // Runs checkExpiredClips in viewModelScope and forwards each value it passes back to
            // clickAction.
            this@OfflineViewModel.checkExpiredClips { clickAction(it) }
        }
    }

    /** Refreshes the stored e-book infos from the server (syncEpubInfos), as after a sign-in. */
    fun getEpubInfoFromServer(context: Context) {
        viewModelScope.launch { syncEpubInfos() }
    }

    /**
     * 오프라인 클립 동기화
     */
    fun syncOfflineClips(context: Context) {
        // 기존 동기화 작업 취소 (중복 실행 방지)
        syncJob?.cancel()

        // A cancelled job stops at its next suspension point, such as the API wait or
        // coroutineScope, so a chunk in flight can be abandoned partway through.
        syncJob = viewModelScope.launch {
            // 1단계: 아직 오프라인 사용 가능하지 않은 로컬 클립 조회
            val list = totalLocalUseCase.getLocalClipAllList.invoke()
            // Clips already available offline need no server check, so only the rest are sent.
            val notAvailableList = list.filter { !it.offLineAvailable }

            if (notAvailableList.isNotEmpty()) {
                // Example: 250 codes become chunks of 100, 100 and 50, and each chunk is sent and
                // processed before the next one starts.
                val codeList = notAvailableList.map { it.clipCode }

                // 2단계: 100개씩 나눠서 처리
                codeList.toMutableList().chunked(100).forEach { chunk ->
                    // 3단계: API 호출 결과를 기다림
                    val result = suspendCancellableCoroutine<List<*>> { continuation ->
                        if (Pref.welaaaOauthToken.isNotEmpty()) {
                            APIOffLineClips.Request().send(
                                this@OfflineViewModel,
                                APIOffLineClips.OffLineClipBody(chunk),
                                object : APIClient.Result<Any?> {
                                    override fun onSuccess(statusCode: Int, result: Any?) {
                                        // Resumes the suspended loop with the server's list for
                                        // this chunk.
                                        continuation.resume(result as List<*>)
                                    }

                                    override fun onFailure(statusCode: Int, message: String): Boolean {
                                        // A failed request resumes with an empty list rather than
                                        // an exception, so one failed chunk does not stop the
                                        // remaining ones.
                                        continuation.resume(emptyList<Any?>())
                                        return false
                                    }
                                }
                            )
                        } else {
                            // With no OAuth token no request is sent, and the empty list makes
                            // this chunk skip loading and expired-file cleanup.
                            continuation.resume(emptyList<Any?>())
                        }
                    }

                    // 4단계: 결과가 있으면 Load Coroutine으로 처리 후 만료 Epub 삭제
                    if (result.isNotEmpty()) {
                        // coroutineScope suspends until LoadItemsCoroutine and any coroutines it
                        // starts have finished, so cleanup happens only after the chunk's items
                        // are loaded.
                        coroutineScope(
                            LoadItemsCoroutine(
                                result,
                                this@OfflineViewModel,
                                null
                            ) as suspend CoroutineScope.() -> Unit
                        )

                        // Cleanup runs after every non-empty chunk, so with several chunks it
                        // repeats, each time with a fresh timestamp.
                        deleteExpiredEpubFiles(context)
                    }
                }
            } else {
                // No clip needs a server check here, so the argument-less syncOfflineClips runs
                // inside coroutineScope, and cleanup waits for it and its children.
                coroutineScope { syncOfflineClips() }

                // 만료 Epub 삭제
                deleteExpiredEpubFiles(context)
            }
        }
    }
}
