/*
 * Runnable that ends the download view on the mini controller by showing the open button again and
 * hiding the progress layout; action 0 and any other action value produce this same result.
 */
package app.player.mini

import android.view.View
import kr.co.quasanex.youngkangapp.scene.activity.player.view.BottomControllerView

// app.player.mini.EpubButtonResetTask
class EpubButtonResetTask(
    val controller: BottomControllerView,
    val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            0 -> {
                controller.binding.buttonEpubOpen.setVisibility(View.VISIBLE)
                controller.binding.layoutDownloadProgress.setVisibility(View.GONE)
            }
            else -> {
                controller.binding.buttonEpubOpen.setVisibility(View.VISIBLE)
                controller.binding.layoutDownloadProgress.setVisibility(View.GONE)
            }
        }
    }
}
