/*
 * Holds the selected bottom info type and a flow of row states for choosing it. The flow starts
 * empty, so items has nothing to show until init runs.
 */
package app.epub.annotation

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.BottomInfoType
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.BottomInfoTypeUiState

class BottomInfoViewModel(
    var bottomInfoType: BottomInfoType = BottomInfoType.None,
) : ViewModel() {

    /**
     * Elements are typed Any, and init only ever puts BottomInfoTypeUiState values here, so
     * observers must cast.
     */
    private val _items = MutableStateFlow<List<Any>>(emptyList())
    val items: StateFlow<List<Any>> = _items.asStateFlow()

    /** Starts the dialog at [type]: one row per type, that one selected, a divider under all but the last. */
    fun init(type: BottomInfoType) {
        bottomInfoType = type
        _items.value = listOf(
            BottomInfoType.None, BottomInfoType.Progress, BottomInfoType.Page,
            BottomInfoType.ProgressWithPage, BottomInfoType.ProgressWithChapterTitle, BottomInfoType.PageWithChapterTitle
        ).mapIndexed { index, item -> BottomInfoTypeUiState(item, item.name == type.name, index != 5) }
    }
}
