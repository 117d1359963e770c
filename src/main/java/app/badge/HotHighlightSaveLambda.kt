/*
 * Saves a popular highlight into the open EPUB viewer, but only while the user's highlight count
 * stays within LIMIT_HIGHLIGHT_COUNT. It runs as the coroutine block the save dialog launches. On
 * success it logs an analytics event, sends the serialized highlight to the viewer's web view,
 * shows a confirmation snackbar, closes the hot-highlight dialog and publishes a saved state. Over
 * the limit, it only shows a warning snackbar on the main dispatcher.
 */
package app.badge

import androidx.fragment.app.DialogFragment
import app.dispatch2.SetTextRunnable
import app.epub.viewer.EpubViewerFragment2
import epub.ui.state.EpubHotHighlightSaveState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.extensions.getProperties
import kr.co.quasanex.youngkangapp.common.extensions.isDarkMode
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.epub.LIMIT_HIGHLIGHT_COUNT
import kr.co.quasanex.youngkangapp.epub.manager.EpubHighlightManager
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager
import kr.co.quasanex.youngkangapp.R

class HotHighlightSaveLambda(private val owner: HighlightSaveDialog) : suspend (CoroutineScope) -> Unit {
    /** The coroutine-block form the dialog launches; the completion is the launch's own. */
    constructor(owner: HighlightSaveDialog, completion: Continuation<Unit>?) : this(owner)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val epubManager = EpubManager.instance
        // Adding one counts the highlight about to be saved. With a limit of N, a user holding N-1
        // highlights gets N and may save, while one holding N gets N+1 and is refused.
        val currentCount = owner.viewModel.getHighlightCount(epubManager.bookId, Pref.welaaaUserId) + 1
        val maxLimit = LIMIT_HIGHLIGHT_COUNT

        // When the owner's listener is not an EpubViewerFragment2, the save branch does nothing
        // at all.
        if (currentCount <= maxLimit) {
            (owner.listener as EpubViewerFragment2?)?.let { viewer ->
                val highlight = owner.viewModelState.highlight
                val fullText = EpubHighlightManager.highlightSerialize(highlight)
                val type = viewer.bookViewModel.epubSettingManager.highlightType.value
                // The viewer's tracking properties for its current content are extended with the
                // highlight's position percent, stored as a string, and a text excerpt.
                val properties = viewer.getProperties(viewer.bookViewModel.content)
                properties["text_index"] = highlight.percent.toString()
                // Content longer than 50 characters is logged as its first 50; shorter content is
                // logged whole.
                properties["text"] = if (highlight.content.length > 50) highlight.content.substring(0, 50) else highlight.content
                TrackingLogic.logAnalyticsLogEvent("Viewer_popular_highlight_save", properties, true)
                // View.post queues the work on the web view's UI thread. The step is skipped when
                // the viewer has no web view, and the 8 is passed through as is.
                viewer.webView?.let { webView -> webView.post(SetTextRunnable(webView, type, fullText, 8)) }

                viewer.binding?.let {
                    val isDarkMode = viewer.context?.isDarkMode() ?: false
                    WelaaaSnackBar.make(viewer.getString(R.string.epub_snack_msg_save_highlight_message), it.root.rootView).apply {
                        setPadding(top = 50f)
                        // The confirmation uses duration 800 and follows the viewer's dark or
                        // light mode; a viewer without a context is treated as light mode.
                        duration = 800
                        show(mode = when {
                            isDarkMode -> Common.Mode.DarkMode
                            else -> Common.Mode.LightMode
                        })
                    }
                }

                (viewer.childFragmentManager.findFragmentByTag("dialog_hot_highlight") as? DialogFragment)?.dismiss()
                // The dialog's view model state is replaced with a saved state, so anything
                // observing that state learns the save completed.
                owner.viewModel.state.value = EpubHotHighlightSaveState(true)
            }
        } else {
            // Showing a snackbar touches views, so it is moved to the main dispatcher. Nothing is
            // shown if the dialog's binding is already gone.
            withContext(Dispatchers.Main) {
                owner.binding?.let {
                    WelaaaSnackBar.make(owner.getString(R.string.epub_snack_msg_limit_highlight_message), it.root.rootView).apply {
                        setPadding(top = 50f)
                        show()
                    }
                }
            }
        }
    }
}
