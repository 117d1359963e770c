/*
 * Drives the highlight widget through three refresh paths: onUpdate for each id, a
 * "REFRESH_BUTTON_CLICK" broadcast, and an orientation change seen in onAppWidgetOptionsChanged.
 * Each path first pushes views with the loading indicator shown, then on an IO coroutine calls
 * fill, which requests data through HighlightWidgetUpdater, downloads the cover with Glide and
 * applies HighlightWidgetUpdate on the main thread, after which the indicator is hidden and the
 * views are pushed again. The provider passes itself as the Requestable, so request objects are
 * kept in requestObjectList. Pref.previousOrientation carries state between option-change calls.
 */
package kr.co.quasanex.youngkangapp.player.widget

import kotlin.Pair

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.RemoteViews

import com.bumptech.glide.Glide

import java.util.ArrayList
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.connection.BaseRequestObject
import kr.co.quasanex.youngkangapp.connection.Requestable
import kr.co.quasanex.youngkangapp.connection.model.ImageInfo

import app.widget.BaseWidgetProvider
import app.widget.HighlightWidgetUpdate
import app.widget.HighlightWidgetUpdater

/**
 * 하이라이트 위젯
 *
 */

class HighlightWidgetProvider : BaseWidgetProvider(), Requestable {

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
    }

    override fun onAppWidgetOptionsChanged(context: Context?, appWidgetManager: AppWidgetManager?, appWidgetId: Int, newOptions: Bundle?) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)

        // A null context gives a null orientation, which always forces a refresh below.
        val orientation = context?.resources?.configuration?.orientation
        val previousOrientation = Pref.previousOrientation

        // Only a change from the stored orientation triggers a reload. Example: stored portrait
        // and now landscape refreshes, while resizing without rotating does not.
        if (orientation == null || previousOrientation != orientation) {
            // With no context given, the application context is used for views and the manager.
            val mContext = context ?: WelaaaApplication.appContext
            val mWidgetManager = AppWidgetManager.getInstance(mContext)!!

            val layoutId = R.layout.highlight_widget_provider
            val mRemoteViews = RemoteViews(mContext.packageName, layoutId)
            mRemoteViews.setViewVisibility(R.id.iv_loading, View.VISIBLE)
            mWidgetManager.updateAppWidget(appWidgetId, mRemoteViews)

            CoroutineScope(Dispatchers.IO).launch {
                fill(mContext, mWidgetManager, appWidgetId, mRemoteViews)
                mRemoteViews.setViewVisibility(R.id.iv_loading, View.GONE)
                mWidgetManager.updateAppWidget(appWidgetId, mRemoteViews)
            }

            // This push happens right away with the indicator still visible; the coroutine's push
            // comes only after fill completes.
            mWidgetManager.updateAppWidget(appWidgetId, mRemoteViews)
        }

        // The stored value is written after the comparison, and a null orientation is stored as
        // portrait, so a following portrait call will not refresh.
        Pref.previousOrientation = orientation ?: Configuration.ORIENTATION_PORTRAIT
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        when (intent?.action) {
            "REFRESH_BUTTON_CLICK" -> {
                // An intent without the id extra falls back to INVALID_APPWIDGET_ID.
                val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                val mContext = context ?: WelaaaApplication.appContext
                val mWidgetManager = AppWidgetManager.getInstance(mContext)!!

                val layoutId = R.layout.highlight_widget_provider
                val mRemoteViews = RemoteViews(mContext.packageName, layoutId)
                mRemoteViews.setViewVisibility(R.id.iv_loading, View.VISIBLE)
                mWidgetManager.updateAppWidget(appWidgetId, mRemoteViews)

                CoroutineScope(Dispatchers.IO).launch {
                    fill(mContext, mWidgetManager, appWidgetId, mRemoteViews)
                    mRemoteViews.setViewVisibility(R.id.iv_loading, View.GONE)
                    mWidgetManager.updateAppWidget(appWidgetId, mRemoteViews)
                }

                mWidgetManager.updateAppWidget(appWidgetId, mRemoteViews)

                // Logged on every refresh click, with con_type "ebook" after lowercasing, the
                // HIGHLIGHT widget type and button "highlight".
                TrackingLogic.sendFirebaseEvent(
                    WelaaaApplication.appContext,
                    "widget_activated",
                    hashMapOf(Pair("con_type", "eBook".lowercase(Locale.ROOT)), Pair("widget_type", Common.WidgetType.HIGHLIGHT.type), Pair("button", "highlight"), ),
                )
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val layoutId = R.layout.highlight_widget_provider

        appWidgetIds.forEach {
            // Each id gets its own RemoteViews, so each push starts with the indicator shown.
            val remoteViews = RemoteViews(context.packageName, layoutId)
            remoteViews.setViewVisibility(R.id.iv_loading, View.VISIBLE)
            appWidgetManager.updateAppWidget(it, remoteViews)

            CoroutineScope(Dispatchers.IO).launch {
                fill(context, appWidgetManager, it, remoteViews)
                remoteViews.setViewVisibility(R.id.iv_loading, View.GONE)
                appWidgetManager.updateAppWidget(it, remoteViews)
            }
        }
    }

    /**
     * A val with an initializer, so it always holds the list; requestCancelAll only empties it.
     */
    private val requestObjectList: ArrayList<BaseRequestObject>? = ArrayList()
    override fun addRequestObject(requestObject: BaseRequestObject) {
        requestObjectList?.add(requestObject)
    }

    override fun removeRequestObject(requestObject: BaseRequestObject) {
        requestObjectList?.remove(requestObject)
    }

    override fun requestCancelAll() {
        requestObjectList?.clear()
    }

    override fun requestObjects(): ArrayList<BaseRequestObject> {
        // Returns the live list itself, so callers see later additions and removals.
        return requestObjectList ?: ArrayList()
    }

    /** Fetches a random highlight and its cover, then fills [views] for widget [id] (HighlightWidgetUpdate). */
    private suspend fun fill(context: Context, manager: AppWidgetManager, id: Int, views: RemoteViews) {
        // The response can be null; then no cover is loaded and HighlightWidgetUpdate still runs
        // with a null response.
        val response = HighlightWidgetUpdater(this).update()
        // Glide's submit().get() blocks, which is why this runs on the IO dispatcher; any
        // exception from it becomes a null bitmap so the update still proceeds.
        val bitmap = response?.content?.cover_image_info?.let { try { loadThumbnail(it, context) } catch (e: Exception) { null } }
        // Switched to the main dispatcher; the caller hides the indicator and pushes the views
        // only after this returns.
        withContext(Dispatchers.Main) { HighlightWidgetUpdate(views, bitmap, this@HighlightWidgetProvider, response, context, id, manager, null).invokeSuspend(Unit) }
    }

    private fun loadThumbnail(info: ImageInfo, context: Context): Bitmap {
        // The 48×66 dp box is converted to pixels by screen density; at density 3.0 that is
        // 144×198 px, and fitCenter scales the image to fit inside it while keeping its aspect
        // ratio.
        val width = context.resources.displayMetrics.density.times(48f).toInt()
        val height = context.resources.displayMetrics.density.times(66f).toInt()
        return Glide.with(context)
            .asBitmap()
            .load(info.url)
            .override(width, height)
            .fitCenter()
            .submit().get()
    }

    companion object {
        const val initialValue = 0
    }

}
