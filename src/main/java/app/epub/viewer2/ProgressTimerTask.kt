package app.epub.viewer2

import java.util.TimerTask
import kr.co.quasanex.youngkangapp.connection.request.epub.ViewerProgressType

/** Runs every minute while the viewer is open and saves the reading time so far as an ING progress. */
class ProgressTimerTask(private val tracker: ProgressManager, private val fileCode: String) : TimerTask() {
    override fun run() {
        tracker.saveProgress(ViewerProgressType.ING, fileCode)
    }
}
