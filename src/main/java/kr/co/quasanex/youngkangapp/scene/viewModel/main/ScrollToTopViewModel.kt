package kr.co.quasanex.youngkangapp.scene.viewModel.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the main screen and its tab pages: the screen sets [scrollToTopEvent] (reselecting
 * Home) and the tab page on show scrolls its list back to the top.
 */
class ScrollToTopViewModel : ViewModel() {
    val scrollToTopEvent = MutableLiveData<Unit>()
}
