package app.viewer

import app.badge.CountdownDialog
import app.flow.StateFlowFactory
import app.navigation.FragmentStackActivity
import viewer.SleepTimerState

/**
 * Feeds every viewerState value from the view model to an EpubWebViewListener for this fragment.
 */
internal class ViewerStateCollector(private val fragment: PdfViewerFragment) {
    suspend fun collect() {
        StateFlowFactory.collect(fragment.viewModel.viewerState, EpubWebViewListener(fragment))
    }
}

/**
 * When the sleep timer runs out (any timer but 6, which is "off"), the reading-timer dialog asks
 * whether to keep reading; the fragment gets its answer.
 */
internal class EpubWebViewListener(private val fragment: PdfViewerFragment) : suspend (SleepTimerState) -> Unit {
    override suspend fun invoke(state: SleepTimerState) {
        if (state !is SleepTimerState.Finished || state.id == 6L) return
        if (fragment.context == null || fragment.activity?.isDestroyed == true) return
        val manager = fragment.parentFragmentManager
        // Showing after the state is saved would throw, and an open dialog is not shown twice.
        if (manager.isStateSaved || manager.findFragmentByTag("epub_timer_dialog") != null) return
        (fragment.activity as? FragmentStackActivity)?.restoreSystemBars()
        CountdownDialog().apply { listener = fragment }.show(manager, "epub_timer_dialog")
    }
}
