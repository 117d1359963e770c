/*
 * Once a PubBox is present, restores the reader to its latest reading history and sets up page
 * turning and the progress bar. It also emits to highlightEvents whether the saved progress
 * differs from that history.
 */
package app.epub.viewer

import app.util.AppUtil
import kotlinx.coroutines.delay
import org.readium.r2.streamer.parser.PubBox

suspend fun EpubViewerFragment.progressRestore(pubBox: PubBox?) {
		pubBox?.let {
			val readInfo = viewModel.getLatestHistory()
			val pageCount = viewModel.epubManager.getPagesSize()
			applyPageTurning(pageCount)
			val totalProgress = viewModel.epubManager.totalFileSize
			withBinding { binding ->
				binding.progressBar.progress = totalProgress
			}
			
			// Compare the saved viewer progress with the latest reading history
			viewModel.run {
				contentRepository.progressData?.let { record ->
					if (readInfo == null && record.page > 0 && record.tag_index > 0) {
						highlightEvents.tryEmit(true)
					} else if (record.page == 0 && record.tag_index == 0) {
						highlightEvents.tryEmit(false)
					} else if (readInfo == null || (record.page != readInfo.pageIndex || record.tag_index != readInfo.pageTagIndex)) {
						highlightEvents.tryEmit(true)
					} else {
						highlightEvents.tryEmit(false)
					}
				} ?: run {
					if (AppUtil.isOfflineMode())
						highlightEvents.tryEmit(false)
				}
			}

			// After a short pause the pager is moved; with no history, the pager and both counters
			// fall back to 0.
			delay(50)
			binding?.viewPager?.setCurrentItem(readInfo?.pageIndex ?: 0, false)
			viewModel.currentPage = readInfo?.pageTagIndex ?: 0
			viewModel.totalPages = readInfo?.pageTagInnerIndex ?: 0

		}
	}
