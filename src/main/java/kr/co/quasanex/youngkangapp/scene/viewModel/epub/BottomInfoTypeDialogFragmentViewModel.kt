/*
 * Builds the option list for choosing the reader's bottom-info display and tracks the choice.
 * getBottomInfoTypes fills the StateFlow with six fixed options and marks the one that matches its
 * argument. selectBottomInfoType re-marks the list and records the chosen type. The flow starts
 * empty. If selectBottomInfoType runs first, it maps an empty list and only updates
 * selectedBottomInfoType.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.epub

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import androidx.lifecycle.ViewModel

import kr.co.quasanex.youngkangapp.epub.domain.model.setting.BottomInfoType
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.BottomInfoTypeUiState

class BottomInfoTypeDialogFragmentViewModel(
    private val bottomInfoType: BottomInfoType = BottomInfoType.None
) : ViewModel() {
    private val _bottomInfoTypes = MutableStateFlow<List<BottomInfoTypeUiState>>(emptyList())
    val bottomInfoTypes: StateFlow<List<BottomInfoTypeUiState>>
        get() = _bottomInfoTypes.asStateFlow()

    /**
     * Starts as the constructor argument, None by default, and changes only through
     * selectBottomInfoType, not through getBottomInfoTypes.
     */
    var selectedBottomInfoType: BottomInfoType = bottomInfoType
        private set

    fun selectBottomInfoType(uiState: BottomInfoTypeUiState) {
        _bottomInfoTypes.update { types ->
            types.map { type ->
                type.copy(isSelected = type.type.name == uiState.type.name)
            }
        }
        selectedBottomInfoType = uiState.type
    }
    fun getBottomInfoTypes(type: BottomInfoType) {
        val topInfoTypes = listOf(
            BottomInfoType.None,
            BottomInfoType.Progress,
            BottomInfoType.Page,
            BottomInfoType.ProgressWithPage,
            BottomInfoType.ProgressWithChapterTitle,
            BottomInfoType.PageWithChapterTitle
        )

        _bottomInfoTypes.update {
            topInfoTypes.mapIndexed { index, bottomInfoType ->
                BottomInfoTypeUiState(
                    type = bottomInfoType,
                    isSelected = bottomInfoType.name == type.name,
                    isVisibleDivider = index != 5
                )
            }
        }
    }
}
