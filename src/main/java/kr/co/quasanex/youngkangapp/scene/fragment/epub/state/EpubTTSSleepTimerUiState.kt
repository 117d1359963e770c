package kr.co.quasanex.youngkangapp.scene.fragment.epub.state

import kr.co.quasanex.youngkangapp.R
/**
 * By default the entry is unselected, with time 0, the default title and id 6.
 */
data class EpubTTSSleepTimerUiState(
    val id: Long = 6,
    val isSelected: Boolean = false,
    val title: Int = R.string.sleepTimerDefaultLabel,
    val time: Long = 0
)
