package co.ab180.airbridge.core.common.coroutine

import android.util.Log
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * 코루틴 블록을 Worker 내부의 채널에 등록하고 처리.
 * 먼저 요청한 블록이 우선순위가 높음.
 *
 * Worker 내부의 모든 코루틴 블록은 이전 블록이 완료되어야 동작함.
 */
class SerialCoroutineWorker(tag: String, parentScope: CoroutineScope? = null) :
    CoroutineWorker(tag, parentScope) {

    private var processorJob: Job? = null
    private val workQueue: Channel<WorkItem> = Channel(Channel.UNLIMITED)

    init {
        startProcessorJob()
    }

    override fun dealloc() {
        workQueue.close()
        super.dealloc()
    }

    override fun launch(block: suspend CoroutineScope.() -> Unit): Job {
        val parentJob: Job? = getScope().coroutineContext[Job]
        val job = Job(parentJob)

        val result = workQueue.trySend(WorkItem(block, job))
        if (result.isClosed) {
            job.completeExceptionally(CancellationException("Worker is shutting down."))
        }

        return job
    }

    private fun startProcessorJob() {
        processorJob = getScope().launch {
            Log.d("SerialCoroutineWorker", "processorJob loop start")

            for (work in workQueue) {
                Log.d("SerialCoroutineWorker", " - workQueue run")

                if (work.job.isCompleted) continue

                // 작업의 Job을 부모로 하여 블록을 실행
                val job = launch(work.job) {
                    work.block(this)
                }

                // 완료될때까지 대기 후 다음 작업을 처리 (실패는 무시)
                try {
                    job.join()
                } catch (e: Throwable) {
                }
                (work.job as? CompletableJob)?.complete()
            }

            Log.d("SerialCoroutineWorker", "processorJob loop end")
        }
    }

    /**
     * Worker 내부의 코루틴 블록을 등록할때 사용되는 래퍼 객체
     */
    data class WorkItem(val block: suspend CoroutineScope.() -> Unit, val job: Job)
}
