package kr.co.quasanex.youngkangapp.scene.fragment.epub.state

import resources.StringResources

/**
 * By default the entry is unselected, with time 0, the default label and id 6.
 */
data class EpubTTSSleepTimerUiState(
    val id: Long = 6,
    val isSelected: Boolean = false,
    val label: Int = StringResources.sleepTimerDefaultLabel,
    val time: Long = 0
)
