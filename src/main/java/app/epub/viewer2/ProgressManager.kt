/*
 * Drives a viewer's progress display and progress saving through one shared instance. setProgress
 * turns a 0–1 fraction into the bound controller's progress bar weight, stores a newly arrived
 * subtitle in EpubSession and copies the percentage into PlaybackController's retryCount.
 * saveProgress hands each save to progressSaveCoroutine on a private supervisor scope. cancelTasks
 * stops and drops the held Timer and TimerTask. The Requestable members keep no state, and
 * requestObjects returns a new empty list each time.
 */
package app.epub.viewer2

import app.playback.EpubSession
import playback.PlaybackController
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.BindingUtils.setWeight
import kr.co.quasanex.youngkangapp.connection.BaseRequestObject
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressType
import kr.co.quasanex.youngkangapp.scene.activity.player.view.BottomControllerView

class ProgressManager: Requestable {
    companion object {
        /**
         * Public and mutable, so setting it to null makes the next getInstance call build a fresh
         * manager.
         */
        var instance: ProgressManager? = null

        /** The shared manager, made on first use (JVM name apart from the property's getter). */
        @JvmName("obtainInstance")
        fun getInstance(): ProgressManager = instance ?: ProgressManager().also { instance = it }
    }

    var timer: Timer? = null
    var progressTask: TimerTask? = null

    val dispatcherLazy = lazy { Dispatchers.Main }
    val ioDispatcherLazy = lazy { viewer.EpubHistoryManager }
    val scopeLazy = lazy {
        EpubSession.getEpubInfoUseCase()
    }
    // Failures of progress requests are swallowed by the handler
    private val scope = CoroutineScope(
        CoroutineName("Progress Manager Scope") +
                SupervisorJob() + CoroutineExceptionHandler { _, _ -> }
    )

    var binding: ProgressBarTarget?=null

    var createdTime = System.currentTimeMillis()

    /**
     * Nothing happens while binding is null.
     */
    fun setProgress(progress: Float, subTitle: String) {

        binding?.let { v ->
            if(EpubSession.permission?.is_preview == true) return /** 미리보기 에서는 표시 안함 */

            (v.controller as BottomControllerView).binding.layoutProgress.setWeight(weight = progress)

            // An unchanged subtitle stops here after the weight is set, so retryCount keeps its
            // old value.
            if(EpubSession.contents?.subTitle == subTitle) { // 이미 있는데 들어오는 경우에는 리턴
                return
            }

            // An empty subtitle keeps the stored one but still falls through to the retryCount
            // update.
            if(subTitle.isNotEmpty()) {
                EpubSession.contents?.subTitle = subTitle.toString()
            }

            // toInt truncates, so a progress of 0.427 gives 42.7 and stores 42.
            PlaybackController.instance.retryCount = (progress * 100).toInt()
        }
    }

    fun saveProgress(type: ViewerProgressType, bookId: String, isRetry: Boolean = false) {
        // SupervisorJob keeps one failed save from cancelling the other saves launched on this
        // scope.
        scope.launch {
            progressSaveCoroutine(this, type, this@ProgressManager, bookId, isRetry)
        }
    }

    /**
     * Both are cancelled and then cleared, so a second call finds null and does nothing.
     */
    fun cancelTasks() {
        timer?.cancel()
        progressTask?.cancel()
        timer = null
        progressTask = null
    }

    override fun addRequestObject(requestObject: BaseRequestObject) {
    }

    override fun removeRequestObject(requestObject: BaseRequestObject) {
    }

    override fun requestObjects(): ArrayList<BaseRequestObject> {
        return arrayListOf()
    }

    override fun requestCancelAll() {
    }
}
