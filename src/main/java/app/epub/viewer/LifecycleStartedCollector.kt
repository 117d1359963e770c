package app.epub.viewer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import app.popular.ShareByImageBackgroundTypeUiState

/** STARTED 상태 동안 뷰어의 뷰모델 수집을 반복한다. */
suspend fun LifecycleStartedCollector(firstOwner: ViewerFragment, secondOwner: ViewerFragment) {
    // Collection stops below STARTED and starts again from scratch on each restart: the background list
    // (backgroundAdapterLazy), the font list (fontAdapterLazy), the book's title and author on the card and the chosen
    // background drawn on the card (ReaderStateCollector).
    firstOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch { secondOwner.viewModel.backgroundList.collectLatest(ListUpdateCollector(secondOwner, null) as suspend (List<*>) -> Unit) }
        launch { secondOwner.viewModel.fontListState.collectLatest(ListUpdateCoroutine2(secondOwner, null) as suspend (List<*>) -> Unit) }
        launch { secondOwner.viewModel.shareImageState.collectLatest(ContentSelector(secondOwner, null) as suspend (ContentData?) -> Unit) }
        launch { secondOwner.viewModel.selectedBackground.collectLatest(ReaderStateCollector(secondOwner, null) as suspend (ShareByImageBackgroundTypeUiState.Background) -> Unit) }
    }
}
