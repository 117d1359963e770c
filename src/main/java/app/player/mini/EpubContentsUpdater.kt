/*
 * Runnable that fills the mini controller with an e-book's contents once they are ready, then
 * refreshes the widgets through WidgetUpdater. Only kind 0 does anything; any other kind leaves
 * the view untouched. The download callback posts it with the controller as view, the contents as
 * data and a Context as extra.
 */
package app.player.mini

import android.content.Context
import android.view.View
import android.widget.ListView
import app.context.AppContextHolder
import app.widget.WidgetUpdater
import com.braze.events.FeedUpdatedEvent
import com.braze.ui.BrazeFeedFragment
import com.bumptech.glide.Glide
import kr.co.quasanex.youngkangapp.common.view.RollingTextSwitcher
import kr.co.quasanex.youngkangapp.connection.request.category.model.Contents
import kr.co.quasanex.youngkangapp.scene.activity.player.view.BottomControllerView

// app.player.mini.EpubContentsUpdater
class EpubContentsUpdater(
    val view: Any,
    val data: Any?,
    val extra: Any?,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Null contents are allowed: the code becomes empty, the empty-state view is
                // shown, and the image and title are loaded from null values.
                val contents = data as Contents?
                val code = contents?.code ?: ""
                val controller = view as BottomControllerView
                BottomControllerView.updateCode(controller, code)
                // The controller is put in its paused state before the e-book layout replaces the
                // player buttons.
                controller.showPausedState()
                val binding = controller.binding
                // shown while there is no content code
                if (contents?.code.isNullOrEmpty()) {
                    binding.viewBottomNothing.setVisibility(View.VISIBLE)
                } else {
                    binding.viewBottomNothing.setVisibility(View.GONE)
                }
                binding.layoutPlayerButton.setVisibility(View.GONE)
                binding.layoutEpubButton.setVisibility(View.VISIBLE)
                val appContext = AppContextHolder.getContext()
                Glide.with(appContext).load(contents?.cover_image_url).into(binding.miniGroupImage)
                binding.rollingText.setTexts(RollingTextSwitcher.Item(contents?.title, 600))
                binding.miniGroupImage.setClipToOutline(true)
                binding.buttonEpubOpen.setVisibility(View.VISIBLE)
                binding.layoutDownloadProgress.setVisibility(View.GONE)
                // extra must be a Context here; any other type makes this cast throw.
                val widgetContext = extra as Context
                WidgetUpdater.updateActivateWidgets(widgetContext)
                WidgetUpdater.updatePlayerWidgets(widgetContext)
            }
        }
    }
}
