package app.popular

import epub.ui.state.EpubFontBoxUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives each font-box state a settings flow emits; collecting a flow with this listener hands
 * every value to [onStateChange].
 */
interface StateChangeListener : FlowCollector<EpubFontBoxUiState> {
    fun onStateChange(state: EpubFontBoxUiState)

    override suspend fun emit(value: EpubFontBoxUiState) = onStateChange(value)
}
