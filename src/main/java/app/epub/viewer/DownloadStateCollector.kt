/*
 * Updates the fragment's download UI on the main thread for each file state. Prepare sets the
 * progress bar maximum and the total-size label. Downloading moves the bar and updates the
 * progress label. Completed hides the loading view, then calls onListen and saveCurrentPage in
 * that order.
 */
package app.epub.viewer

import androidx.core.view.isVisible
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.download.manager.DynamicFileManager

class DownloadStateCollector(private val owner: EpubViewerFragment) : suspend (DynamicFileManager.DynamicFileState) -> Unit {
    override suspend fun invoke(fileState: DynamicFileManager.DynamicFileState) {
        withContext(Dispatchers.Main) {
            when (fileState) {
                is DynamicFileManager.DynamicFileState.Completed -> {
                    owner.binding?.loadingView?.isVisible = false
                    // The short suspend runs after the loading view is hidden and before onListen,
                    // without blocking the main thread.
                    delay(100)
                    owner.onListen()
                    owner.saveCurrentPage()
                }

                is DynamicFileManager.DynamicFileState.Downloading -> {
                    owner.binding?.progressBar?.progress = fileState.currentFileSize
                    // Sizes are shown in whole megabytes by integer division, so 2,500,000 shows
                    // "2" and anything under 1,000,000 shows "0".
                    owner.binding?.progressText?.text = owner.getString(R.string.book_download_process, (fileState.currentFileSize / 1000000).toString())
                }

                is DynamicFileManager.DynamicFileState.Prepare -> {
                    owner.binding?.progressBar?.max = fileState.totalSize
                    owner.binding?.sizeText?.text = owner.getString(R.string.book_download_process, (fileState.totalSize / 1000000).toString())
                }
            }
        }
    }
}
