/*
 * Fills one shared RemoteViews with the cover bitmap, a background, the icon or cover visibility,
 * a click broadcast and a progress bar, then pushes it to each widget ID in turn. The same views
 * object is edited and sent for every ID, so only the click PendingIntent and its widget-ID extra
 * differ between widgets. The background and the content type sent on click are both chosen from
 * con_class, with type as the background's fallback.
 */
package app.widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.RemoteViews
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.player.widget.ActivateWidgetProvider
import playback.PlaybackController

/**
 * 콘텐츠 정보 및 이미지로 모든 위젯 UI 업데이트 + PendingIntent 설정
 */
class ContentWidgetUpdater(
  private val appWidgetIds: IntArray,
  private val coverBitmap: Bitmap?,
  private val provider: ActivateWidgetProvider,
  private val views: RemoteViews,
  private val contentData: ContentData?,
  private val context: Context,
  private val widgetManager: AppWidgetManager
) {

  fun update() {
    for (widgetId in appWidgetIds) {
      // 이미지
      coverBitmap?.let { views.setImageViewBitmap(R.id.widget_cover, it) }

      // 배경 이미지
      val resourceId = when (contentData?.con_class) {
        1 -> R.drawable.img_1_player_widget
        2 -> R.drawable.img_2_player_widget
        3 -> R.drawable.img_3_player_widget
        else -> when(contentData?.type) {
          "video" -> R.drawable.img_1_player_widget

          "audiobook" -> R.drawable.img_2_player_widget
          else -> 0
        }
      }
      // Resource ID 0, from an unmatched class and type, clears the root background.
      views.setInt(R.id.layout_widget_root, "setBackgroundResource", resourceId)

      // 이미지 URL 유무에 따라 아이콘 또는 커버 표시
      val url = ActivateWidgetProvider.pickCoverImage(contentData)?.url ?: contentData?.cover_image_url

      // Uses the same URL choice as WidgetCoverLoader: the picked cover image's URL first, then
      // cover_image_url.
      if (url == null) {
        views.setViewVisibility(R.id.widget_icon, View.VISIBLE)
        views.setViewVisibility(R.id.widget_cover, View.GONE)
      } else {
        views.setViewVisibility(R.id.widget_icon, View.GONE)
        views.setViewVisibility(R.id.widget_cover, View.VISIBLE)
      }

      // PendingIntent 설정 (콘텐츠 타입 + ID 전달)
      val contentType = when (contentData?.con_class) {
        // Any class other than 1, 2 or 3 gives null, so the intent then carries a null
        // CONTENT_TYPE.
        2 -> Common.ContentType.audiobook
        3 -> Common.ContentType.eBook
        1 -> Common.ContentType.klass
        else -> null
      }
      val clickIntent = Intent(context, ActivateWidgetProvider::class.java).apply {
        action = "ROOT_BUTTON_CLICK"
        putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        putExtra("CONTENT_TYPE", contentType?.name)
        putExtra("CONTENT_ID", contentData?.id)
      }
      // Using widgetId as the request code keeps one PendingIntent per widget; FLAG_UPDATE_CURRENT
      // replaces that intent's extras with this content's type and ID on every update.
      val clickPendingIntent: PendingIntent? = PendingIntent.getBroadcast(
        context, widgetId, clickIntent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
      )
      views.setOnClickPendingIntent(R.id.boot_landing_container, clickPendingIntent)

      // Shows retryCount out of a fixed maximum of 100 as a determinate bar.
      views.setProgressBar(R.id.widget_progress, 100, PlaybackController.instance.retryCount, false)
      // 모든 위젯 ID하나씩 위젯을 업데이트한다.
      widgetManager.updateAppWidget(widgetId, views)
    }
  }
}
