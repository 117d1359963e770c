/*
 * Renders the activate widget: onUpdate takes content from the current playback info or, when
 * there is none, from the e-book session, builds one RemoteViews, and on an IO coroutine passes
 * everything to WidgetCoverLoader before pushing those same views to every widget id. The
 * companion's pickCoverImage chooses which cover image a content item shows.
 */
package kr.co.quasanex.youngkangapp.player.widget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.widget.RemoteViews

import app.playback.EpubSession

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.model.ImageInfo

import playback.PlaybackController

import app.util.AppUtil

import app.widget.BaseWidgetProvider
import app.widget.WidgetCoverLoader

class ActivateWidgetProvider : BaseWidgetProvider() {

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // playback info wins even when it carries no content; otherwise the e-book session is used
        val playInfo = PlaybackController.instance.playInfo
        val contentInfo: ContentData? = if (playInfo != null) playInfo.data else EpubSession.contents

        val layoutId = R.layout.activate_widget_provider
        val remoteViews = RemoteViews(context.packageName, layoutId)

        // The scope is new and not tied to the provider, and views are pushed only after load()
        // returns, so each widget keeps its previous look until then.
        CoroutineScope(Dispatchers.IO).launch {
            WidgetCoverLoader(this@ActivateWidgetProvider, contentInfo, context, appWidgetIds, remoteViews, appWidgetManager).load()
            appWidgetIds.forEach {
                appWidgetManager.updateAppWidget(it, remoteViews)
            }
        }
    }

    companion object {
        const val defaultIndex = 0

        /**
         * An explicit cover_image_info always wins; otherwise offline mode takes the first list
         * entry and online mode only an entry typed "cropped-thumbnail-image", giving null when
         * data is null or nothing matches. Example: list [A "original", B
         * "cropped-thumbnail-image"] yields A offline and B online.
         */
        fun pickCoverImage(data: ContentData?): ImageInfo? {
            val cover_image_info_list = data?.cover_image_info_list
            return data?.cover_image_info ?: if (AppUtil.isOfflineMode()) {
                cover_image_info_list?.let { it.firstOrNull() }
            } else {
                cover_image_info_list?.firstOrNull { it.image_source_type_string == "cropped-thumbnail-image" }
            }
        }
    }
}
