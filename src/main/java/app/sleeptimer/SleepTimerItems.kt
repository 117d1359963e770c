package app.sleeptimer

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubTTSSleepTimerUiState

/**
 * The sleep timer sheet's rows as its list names them: (label, defaults mask, id, duration). Mask
 * bit 1 gives id 6, bit 4 the timer-off label, bit 8 a zero duration; a row starts unselected.
 */
fun EpubTTSSleepTimerUiState(label: Int, defaultsMask: Int, id: Long, time: Long): EpubTTSSleepTimerUiState =
    EpubTTSSleepTimerUiState(
        id = if (defaultsMask and 1 != 0) 6L else id,
        isSelected = false,
        title = if (defaultsMask and 4 != 0) R.string.epub_tts_sleep_timer_off else label,
        time = if (defaultsMask and 8 != 0) 0L else time
    )
