/*
 * Fetches the content's cover as a bitmap, then redraws every given widget through
 * ContentWidgetUpdater in the main context. The fetch blocks the calling thread, so load must be
 * called off the main thread.
 */
package app.widget

import kotlinx.coroutines.Dispatchers
import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.widget.RemoteViews
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.player.widget.ActivateWidgetProvider

class WidgetCoverLoader(
  private val provider: ActivateWidgetProvider,
  private val contentData: ContentData?,
  private val context: Context,
  private val appWidgetIds: IntArray,
  private val views: RemoteViews,
  private val widgetManager: AppWidgetManager
) {
  suspend fun load() {
    val coverBitmap = try {
      val url = ActivateWidgetProvider.pickCoverImage(contentData)?.url ?: contentData?.cover_image_url

      val requestBuilder = com.bumptech.glide.Glide.with(context).asBitmap().load(url)
      // Blocks until Glide finishes; any exception, for example from a failed load, leaves the
      // bitmap null so that the widgets are still updated.
      requestBuilder.fitCenter().submit().get()
    } catch (e: Exception) {
      null
    }

    // The widget update runs in the Dispatchers.Main context after the blocking image fetch finishes.
    withContext(Dispatchers.Main) {
      ContentWidgetUpdater(
        appWidgetIds = appWidgetIds,
        coverBitmap = coverBitmap,
        provider = provider,
        views = views,
        contentData = contentData,
        context = context,
        widgetManager = widgetManager,
      ).update()
    }
  }
}
