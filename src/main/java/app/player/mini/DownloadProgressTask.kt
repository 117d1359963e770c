/*
 * Runnable that switches the mini controller to its download view, hiding the player and open
 * buttons, showing the progress layout and setting the circle to the given progress.
 */
package app.player.mini

import android.view.View
import kr.co.quasanex.youngkangapp.scene.activity.player.view.BottomControllerView

// app.player.mini.DownloadProgressTask
class DownloadProgressTask(
    val controller: BottomControllerView,
    val progress: Float
) : Runnable {

    override fun run() {
        val binding = controller.binding
        binding.layoutPlayerButton.setVisibility(View.GONE)
        binding.layoutEpubButton.setVisibility(View.VISIBLE)
        binding.buttonEpubOpen.setVisibility(View.GONE)
        binding.layoutDownloadProgress.setVisibility(View.VISIBLE)
        binding.progressCircle.setProgress(progress)
    }
}
