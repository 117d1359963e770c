/*
 * Turns one file's download states into overall progress on the manager's shared flow and unzips
 * each finished archive into the resource folder. nowSize and zipFilePath are refs shared with the
 * manager's download task, so the byte count added here carries across every file of one run, and
 * totalSize is that run's sum. Each emit first checks the scope, so a cancelled scope stops
 * processing with a CancellationException.
 */
package kr.co.quasanex.youngkangapp.download.manager

import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kr.co.quasanex.youngkangapp.common.utils.FileManager
import kr.co.quasanex.youngkangapp.connection.request.DownloadState
import kr.co.quasanex.youngkangapp.download.DynamicFileExtractor
import kr.co.quasanex.youngkangapp.download.WelaaaFileInfo

class DownloadStateCollector(
    private val scope: CoroutineScope,
    private val info: WelaaaFileInfo,
    private val manager: DynamicFileManager,
    private val nowSize: Ref.IntRef,
    private val totalSize: Int,
    private val zipFilePath: Ref.ObjectRef<String>,
) : FlowCollector<DownloadState> {

    override suspend fun emit(value: DownloadState) {
        // Throws CancellationException when the scope's job is cancelled, so no state is reported
        // or file written afterwards.
        scope.ensureActive()

        when (value) {
            is DownloadState.Downloading -> {
                // Progress scales this file's size: with info.size 2000, progress 0.25 and 3000
                // bytes of earlier files already counted, the state reports 3500 of totalSize.
                val currentSize = info.size?.toFloat() ?: 0f
                val progressSize = value.progress.toFloat()
                val sum = currentSize * progressSize

                // tryEmit never suspends; with DROP_OLDEST it always succeeds, though an older
                // buffered state may be dropped.
                manager._downloadState.tryEmit(
                    DynamicFileManager.DynamicFileState.Downloading(
                        currentFileSize = nowSize.element + sum.toInt(),
                        totalFileSize = totalSize
                    )
                )
            }

            is DownloadState.Finished -> {
                //압축풀기 완료 후 삭제
                val extractor = DynamicFileExtractor(manager.context)
                // Counting, writing and deleting happen only when unzip returns bytes; on null the
                // zip file stays on disk, nowSize does not grow and the run counts as failed.
                extractor.unzip(zipFilePath.element, info)?.let { bytes ->
                    nowSize.element += info.size ?: 0
                    // Now the whole file size is counted, so this state reports the finished file
                    // in full whatever the last progress value was.
                    manager._downloadState.tryEmit(
                        DynamicFileManager.DynamicFileState.Downloading(
                            currentFileSize = nowSize.element,
                            totalFileSize = totalSize
                        )
                    )

                    //파일생성
                    val fullFilePath =
                        "${manager.context.filesDir.parent}/${DynamicFileManager.ROOT_PATH}/${info.type}/${info.name}"
                    // The extracted file goes into the same type folder as the zip, named
                    // info.name without the .zip suffix.
                    FileManager.writeToFile(File(fullFilePath), bytes)
                    FileManager.deleteToFile(File(zipFilePath.element))
                } ?: run { manager.downloadFailed = true }
            }

            is DownloadState.Failed -> {
                // The meta file is then left as it was, so the next run downloads this file again.
                manager.downloadFailed = true
            }
        }
    }
}
