/*
 * Keeps the app's downloaded resource folder in step with the resource_meta.enc bundled in assets.
 * execute() compares the local copy of that meta file with the asset; when they differ it
 * base64-decodes both, parses their file lists, and queues delete tasks for entries found only in
 * the old list and download tasks for entries found only in the new one, then launches a
 * preparation step on its own scope. Progress reaches collectors through downloadState, which the
 * collector feeds via _downloadState. The local meta is replaced only by overwriteToEncFile while
 * downloadFailed is false, and release() empties the queue and drops the scope.
 */
package kr.co.quasanex.youngkangapp.download.manager

import android.content.Context
import app.context.AppContextHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import kr.co.quasanex.youngkangapp.common.extensions.toJsonModel
import kr.co.quasanex.youngkangapp.common.utils.FileManager
import kr.co.quasanex.youngkangapp.download.DeleteTask
import kr.co.quasanex.youngkangapp.download.DownloadTask
import kr.co.quasanex.youngkangapp.download.WelaaaFileInfo
import kr.co.quasanex.youngkangapp.download.WelaaaFileInfos
import logging.AppLogger
import okio.ByteString.Companion.decodeBase64

class DynamicFileManager(
    val context: Context = AppContextHolder.getContext(),
    internal val downloadTaskManager: TaskManager,
) {
    /**
     * Prepare carries a run's byte total, Downloading carries cumulative bytes against that total,
     * and execute() emits Completed when there is nothing to change.
     */
    sealed interface DynamicFileState {
        data class Prepare(val totalSize: Int) : DynamicFileState
        data class Downloading(val currentFileSize: Int, val totalFileSize: Int) : DynamicFileState
        object Completed : DynamicFileState
    }

    companion object {
        const val ROOT_PATH = "welaaaResources"
    }

    /**
     * Created lazily by runTask and reused by later runs until release() cancels it and sets it
     * back to null.
     */
    private var scope: CoroutineScope? = null

    /**
     * Logs uncaught throwables of coroutines launched in scope; because the scope uses a
     * SupervisorJob, one failing child does not cancel the others.
     */
    private val handler = CoroutineExceptionHandler { _, throwable: Throwable ->
        AppLogger.log("throwable: $throwable")
    }

    /**
     * replay = 0 means a state emitted before anyone collects is lost; once the 4 extra buffer
     * slots are full, tryEmit drops the oldest buffered value so the newest state is kept.
     */
    internal val _downloadState = MutableSharedFlow<DynamicFileState>(
        replay = 0,
        extraBufferCapacity = 4,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val downloadState: SharedFlow<DynamicFileState> = _downloadState.asSharedFlow()

    /**
     * nowSize and totalSize are created once per batch and shared by every task in it, so progress
     * grows across files instead of restarting for each one.
     */
    private fun addDownloadTask(addDownloadList: List<WelaaaFileInfo>) {
        val nowSize = Ref.IntRef()
        val totalSize = addDownloadList.sumOf { it.size ?: 0 }

        addDownloadList.forEach { info ->
            downloadTaskManager.addTask(object : DownloadTask {
                override suspend fun execute() {
                    // An entry without a url is skipped with no state emitted, while its size
                    // stays in totalSize.
                    val url = info.url ?: return

                    val targetDir = File("${context.filesDir.parent}/$ROOT_PATH/${info.type}")
                    //없다면 폴더생성
                    if (!targetDir.isDirectory) {
                        targetDir.mkdirs()
                    }

                    // For "a/b/c", debugFolder is "a/b/" and parentFolder is "c"; with no slash,
                    // debugFolder is the url plus "/" and parentFolder is the whole url.
                    val debugFolder = "${url.substringBeforeLast("/")}/"
                    val startIndex = url.lastIndexOf("/")
                    val parentFolder = if (startIndex != -1) {
                        url.substring(startIndex + 1, url.length)
                    } else {
                        url
                    }

                    // Held in an ObjectRef so the collector reads this same path when it unzips
                    // and deletes the archive.
                    val zipFilePath = Ref.ObjectRef<String>()
                    zipFilePath.element = "${targetDir.path}/${info.name}.zip"
                    // The scope passed on is this IO block's own coroutine scope, not the
                    // manager's scope.
                    withContext(Dispatchers.IO){
                            ResourceDownloadCoroutine(
                                this,
                                debugFolder,
                                parentFolder,
                                zipFilePath,
                                info,
                                this@DynamicFileManager,
                                nowSize,
                                totalSize
                            )
                    }
                }
            })
        }
    }

    /**
     * runTask queues these before the downloads, so with the FIFO queue every deletion runs before
     * any download.
     */
    private fun addRemoveTask(removeList: List<WelaaaFileInfo>) {
        removeList.forEach { info ->
            downloadTaskManager.addTask(object : DeleteTask {
                override suspend fun execute() {
                    withContext(Dispatchers.IO){
                        FileDeleteCoroutine(
                            info,
                            this@DynamicFileManager,
                            null
                        ).invokeSuspend(Unit)
                    }
                }
            })
        }
    }

    /**
     * Returns true, meaning an update is needed, when the local meta is missing or its content
     * differs from the asset's.
     */
    private fun compareEncFile(filePath: String): Boolean {
        if (FileManager.isExist(filePath)) {
            val localEncContent = FileManager.readToFile(filePath)
            val assetEncContent = FileManager.readToFile(
                context.assets.open("resource_meta.enc")
            )
            return localEncContent != assetEncContent
        }
        return true
    }

    /** Set when a download of the current run fails, so its meta file is not overwritten. */
    internal var downloadFailed = false

    /**
     * Copying the asset over the local meta happens only while scope exists, so after release() or
     * before runTask() this does nothing; nor does it after a failed download, so the next run
     * retries the missing files.
     */
    internal fun overwriteToEncFile() {
        if (downloadFailed) return
        // Same path that execute() and reExecute() read as the old meta.
        val file = File("${context.filesDir.parent}/$ROOT_PATH/resource_meta.enc")
        val inputStream = context.assets.open("resource_meta.enc")

        scope?.launch(Dispatchers.IO) {
            FileWriteCoroutine(file, inputStream, null).invokeSuspend(Unit)
        }
    }

    private fun runTask(removeList: List<WelaaaFileInfo>, addList: List<WelaaaFileInfo>) {
        // Cleared at the start of each run, so only a failure in this run blocks the overwrite.
        downloadFailed = false
        addRemoveTask(removeList)
        addDownloadTask(addList)

        // Same total that addDownloadTask computes for progress, so Prepare and the Downloading
        // states share one scale.
        val sum = addList.sumOf { it.size ?: 0 }

        if (scope == null) {
            scope = CoroutineScope(
                SupervisorJob() + CoroutineName("DynamicFileManager scope") +
                        Dispatchers.Default + handler
            )
        }
        scope?.launch {
            DownloadPreparationCoroutine(
                this@DynamicFileManager,
                sum
            )
        }
    }

    fun execute() {
        val encPath = "${context.filesDir.parent}/$ROOT_PATH/resource_meta.enc"
        val isNeedUpdate = compareEncFile(encPath)
        if (isNeedUpdate) {
            // 기존 enc 파일 내용
            val oldEncFileContent =
                FileManager.readToFile(encPath).decodeBase64()?.string(Charsets.UTF_8) ?: ""

            // 새로운 enc 파일 내용
            val newEncFileContent =
                FileManager.readToFile(context.assets.open("resource_meta.enc")).decodeBase64()
                    ?.string(Charsets.UTF_8) ?: ""

            // 기존 파일 리스트
            val oldFileList = toJsonModel(
                oldEncFileContent,
                WelaaaFileInfos::class.java
            )?.files?.toSet() ?: emptySet()

            // 최신 파일 리스트
            val newFileList = toJsonModel(
                newEncFileContent,
                WelaaaFileInfos::class.java
            )?.files?.toSet() ?: emptySet()

            // Membership uses WelaaaFileInfo's equals; sortedBy puts null sizes first, then
            // smaller files, so the queue runs smallest first.
            val addDownloadList = newFileList.minus(oldFileList).sortedBy { it.size }
            val removeList = oldFileList.minus(newFileList).sortedBy { it.size }

            // Both lists can be empty even when the files differ, for instance when both parse to
            // the same entries; Completed is then emitted and the local meta stays as it was.
            if (addDownloadList.isEmpty() && removeList.isEmpty()) {
                _downloadState.tryEmit(DynamicFileState.Completed)
                return
            }

            runTask(removeList, addDownloadList)
        } else {
            _downloadState.tryEmit(DynamicFileState.Completed)
        }
    }

    /**
     * Skips the comparison: every old entry is queued for deletion and every new entry for
     * download, in file order and without removing duplicates.
     */
    fun reExecute() {
        val encPath = "${context.filesDir.parent}/$ROOT_PATH/resource_meta.enc"

        // 기존 enc 파일 내용
        val oldEncFileContent =
            FileManager.readToFile(encPath).decodeBase64()?.string(Charsets.UTF_8) ?: ""

        // 새로운 enc 파일 내용
        val newEncFileContent =
            FileManager.readToFile(context.assets.open("resource_meta.enc")).decodeBase64()
                ?.string(Charsets.UTF_8) ?: ""

        // 기존 파일 리스트
        val oldFileList = toJsonModel(
            oldEncFileContent,
            WelaaaFileInfos::class.java
        )?.files ?: emptyList()

        // 최신 파일 리스트
        val newFileList = toJsonModel(
            newEncFileContent,
            WelaaaFileInfos::class.java
        )?.files ?: emptyList()

        runTask(oldFileList, newFileList)
    }

    /**
     * Only tasks still in the queue are dropped; a null scope makes the next runTask create a
     * fresh one and turns overwriteToEncFile into a no-op until then.
     */
    fun release() {
        downloadTaskManager.cancelAllTask()
        scope?.cancel()
        scope = null
    }
}
