/*
 * Keeps the player widget in step with PlaybackController by registering the provider as a
 * ForegroundCallback listener; playback callbacks call refreshWidgets, which finds every id of
 * this provider and runs updateWidgets. updateWidgets takes content from the current playback info
 * and saves it as a WidgetContentCache in Pref, or, when playback gives no title, rebuilds content
 * from that cache if the user is logged in and a recent playlist key exists. It then sets cover
 * visibility, loads the thumbnail on an IO coroutine, applies PlayerWidgetUpdate on the main
 * thread and pushes the views to each id. Companion helpers pick a cover image and decide
 * accessibility.
 */
package kr.co.quasanex.youngkangapp.player.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.support.v4.media.MediaMetadataCompat
import android.view.View
import android.widget.RemoteViews

import com.bumptech.glide.Glide

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.connection.model.ImageInfo
import kr.co.quasanex.youngkangapp.connection.model.Teacher
import kr.co.quasanex.youngkangapp.connection.request.ContentsInfoData

import playback.ForegroundCallback
import playback.PlaybackController

import app.util.AppUtil

import app.widget.BaseWidgetProvider
import app.widget.PlayerWidgetUpdate
import app.widget.WidgetContentCache

class PlayerWidgetProvider : BaseWidgetProvider(), ForegroundCallback {

    override fun onEnabled(context: Context) {
        // Drops any earlier registration of this instance before adding it again.
        PlaybackController.instance.let { pCtrl ->
            pCtrl.removeListener(this)
            pCtrl.addListener(this)
        }
    }

    override fun onDisabled(context: Context) {
        PlaybackController.instance.let { pCtrl ->
            pCtrl.removeListener(this)
            // Playback is stopped only when no activity is current and nothing is playing, so
            // removing the last widget leaves an open screen or active playback alone.
            if (ActivityManager.shared.currentActivity == null && !pCtrl.isPlaying())
                pCtrl.stopPlayback()
        }
    }

    // playerWidget 자동 변경
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        // Controller work needs a logged-in user, but updateWidgets below runs either way.
        if (Pref.welaaaAuth != null) {
            val pCtrl = PlaybackController.instance
            pCtrl.removeListener(this)
            pCtrl.addListener(this)
            // 재생중인 상태가 아닐 때
            if (pCtrl.metadata == null && ActivityManager.shared.currentActivity == null) {
                // The queue id is the part of welaaaPlayListCurrnetCKey before the first "_"; for
                // example "123_456" gives "123", and an empty key gives "", which skips loading.
                val queueId = Regex("_").split(Pref.welaaaPlayListCurrnetCKey, 0).toTypedArray().getOrNull(0) ?: ""
                if (queueId.isNotEmpty())
                    // The trailing lambda refreshes all widgets so they can show the restored
                    // queue.
                    pCtrl.playGroupDefaults(queueId, autoPlay = false) {
                        refreshWidgets()
                    }
            } else {
                // Otherwise the widgets are refreshed through the same path as a playing-state
                // change.
                onPlayingChanged(false)
            }
        }

        // Renders right away with whatever data exists, before any queue restored above has called
        // back.
        updateWidgets(context, appWidgetManager, appWidgetIds)
    }

    override fun onPlay() {
        refreshWidgets()
    }

    override fun onBuffering() {
        refreshWidgets()
    }

    override fun onPause() {
        refreshWidgets()
    }

    /**
     * Stopping does not refresh, so widgets keep their last content.
     */
    override fun onStop() {
    }

    override fun onMetadataChanged(metadataCompat: MediaMetadataCompat?) {
        refreshWidgets()
    }

    override fun onProgress(progress: Long) {
        // ignored
    }

    override fun onPlayingChanged(isPlaying: Boolean) {
        if (PlaybackController.instance.isPlaying())
            refreshWidgets()
        else
            refreshWidgets()
    }

    fun refreshWidgets() {
        val context = WelaaaApplication.appContext
        val mWidgetManager = AppWidgetManager.getInstance(context)
        val componentName = ComponentName(context, PlayerWidgetProvider::class.java)
        // getAppWidgetIds returns every id placed for this provider; the !! throws if the manager
        // returns null.
        updateWidgets(context, mWidgetManager, mWidgetManager.getAppWidgetIds(componentName)!!)
    }

    private fun updateWidgets(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        var contentsData = PlaybackController.instance.playInfo?.data
        // Playback data counts only with a non-empty title; otherwise the cache branch below is
        // tried.
        if (contentsData != null && !contentsData.title.isNullOrEmpty()) {
            // 재생정보가 있으면 - PlaybackController
            val coverImageUrl = pickCoverImage(contentsData)?.url
            val id = contentsData.id
            val title = contentsData.title
            val teacherName = contentsData.teacher?.name ?: ""
            val conCalss = contentsData.con_class
            val firstClipCode = contentsData.first_clip_code ?: ""
            val widgetCache = WidgetContentCache(
                id = id,
                title = title,
                teacherName = teacherName,
                conClass = conCalss,
                firstClipCode = firstClipCode,
                coverImageUrl = coverImageUrl ?: ""
            )
            Pref.apply {
                // Pref is written only when the cache differs by equals from the stored one.
                if (this.playerWidgetContentCache != widgetCache) {
                    this.playerWidgetContentCache = widgetCache
                }
            }
        } else {
            // 재생정보 없으면 - Pref에 저장된 widget 캐시 활용
            if (Pref.welaaaAuth != null && Pref.welaaaPlayListCurrnetCKey.isNotEmpty()) {
                // 로그인 상태에서 최근재생 컨텐츠 있으면
                val widgtCache = Pref.playerWidgetContentCache
                if (widgtCache != null) {
                    contentsData = ContentsInfoData().apply {
                        id = widgtCache.id
                        title = widgtCache.title
                        con_class = widgtCache.conClass
                        first_clip_code = widgtCache.firstClipCode
                        teacher = Teacher().apply {
                            name = widgtCache.teacherName
                        }
                        // Only cover_image_info is set here, so pickCoverImage returns it
                        // directly, with an empty url if the cache stored none.
                        cover_image_info = ImageInfo(url = widgtCache.coverImageUrl)
                    }
                }
            }
        }

        val layoutId = R.layout.player_widget_provider
        val remoteViews = RemoteViews(context.packageName, layoutId)

        val coverImageInfo = pickCoverImage(contentsData)
        val conClass = contentsData?.con_class
        // The cover shows only when an image exists and con_class is not 3; for con_class 3 or no
        // image, the pattern view is shown instead and the default cover view is hidden.
        val shouldShowCoverImage = coverImageInfo != null && (conClass == null || conClass != 3)
        val visibilityVisible = if (shouldShowCoverImage) View.GONE else View.VISIBLE
        remoteViews.setViewVisibility(R.id.widget_cover_image_pattern, visibilityVisible)
        remoteViews.setViewVisibility(R.id.widget_cover_image_default, if (shouldShowCoverImage) View.VISIBLE else View.GONE)

        CoroutineScope(Dispatchers.IO).launch {
            // A failed download becomes a null bitmap, so PlayerWidgetUpdate still runs.
            val bitmap = coverImageInfo?.let { try { loadThumbnail(it, context) } catch (e: Exception) { null } }
            withContext(Dispatchers.Main) { PlayerWidgetUpdate(appWidgetIds, bitmap, this@PlayerWidgetProvider, remoteViews, contentsData, context, appWidgetManager, null).invokeSuspend(Unit) }
            // Views are pushed after PlayerWidgetUpdate has applied its changes on the main
            // thread.
            appWidgetIds.forEach {
                appWidgetManager.updateAppWidget(it, remoteViews)
            }
        }
    }

    private fun loadThumbnail(info: ImageInfo?, context: Context): Bitmap {
        // The 53×78 dp box is scaled by density; at 2.0 that is 106×156 px. submit().get() blocks,
        // so callers run this off the main thread.
        val width = context.resources.displayMetrics.density.times(53f).toInt()
        val height = context.resources.displayMetrics.density.times(78f).toInt()
        return Glide.with(context)
            .asBitmap()
            .load(info?.url)
            .override(width, height)
            .fitCenter()
            .submit().get()
    }

    companion object {
        const val defaultIndex = 0

        /**
         * Same choice as the activate widget: explicit cover first, then the first list entry
         * offline, or an entry typed "cropped-thumbnail-image" online.
         */
        fun pickCoverImage(data: ContentsInfoData?): ImageInfo? {
            val coverImageList = data?.cover_image_info_list
            val cover_image_info = data?.cover_image_info
            return cover_image_info ?: if (AppUtil.isOfflineMode()) {
                coverImageList?.let { it.firstOrNull() }
            } else {
                coverImageList?.firstOrNull { it.image_source_type_string == "cropped-thumbnail-image" }
            }
        }

        /**
         * Returns false only when online or Pref.isMembershipWidget is set, and data is non-null
         * with con_class other than 3 and a non-empty first_clip_code. Example: online, con_class
         * 1, first_clip_code "a" gives false; offline without the membership flag always gives
         * true.
         */
        fun isFullyAccessible(data: ContentsInfoData?) : Boolean {
            if (!AppUtil.isOfflineMode() || Pref.isMembershipWidget)  {
                val con_class = data?.con_class
                val first_clip_code = data?.first_clip_code
                if (data != null && con_class != 3 && first_clip_code != null && first_clip_code.isNotEmpty()) {
                    return false
                }
            }
            return true
        }
    }
}
