/*
 * Runs follow-up steps when a UiStateDialog sheet is dismissed; the click callbacks and the
 * private show and hide hooks do nothing. Every resId takes the same branch. Navigation shows the
 * progress info. Otherwise a touch-exploration dialog opens with a title read from the dialog's
 * resources, and progress is marked START. In both cases the session's viewer progress is then
 * cleared, the tooltip is shown and focus moves to the bookmark layout.
 */
package app.viewer

import app.dialog.SheetCallback
import app.dialog.UiStateDialog
import app.playback.EpubSession
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressType

class ViewerDismissListener(private val resId: Int, private val isNavigate: Boolean, private val pdfViewerFragment: PdfViewerFragment, private val uiStateDialog: UiStateDialog) : SheetCallback{
    override fun onPrimaryClick() {

    }

    override fun onDismiss() {

        when(resId){
            else ->{
                with(pdfViewerFragment){
                    if (isNavigate) {
                        showProgressInfo()
                    } else {
                        val readBookTitle = uiStateDialog.getString(R.string.viewer_slide_read_title_word)
                        showTouchExplorationDialog(isNavigate,readBookTitle)
                        viewModel.updateProgress(ViewerProgressType.START)
                    }

                    EpubSession.viewerProgress = null //진행상황 업뎃이 뜨고나면 viewer_progress 초기화

                    showSameTimeTooltip()

                    binding?.bookmarkLayout?.requestFocus()
                }
            }
        }
    }

    override fun onSecondaryClick() {}
    private fun onShowStart() {}
    private fun onShowEnd() {}
    private fun onHideStart() {}
    private fun onHideEnd() {}
}
