package app.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import kr.co.quasanex.youngkangapp.common.Common

/**
 * Asks the home-screen widgets to redraw: each provider gets ACTION_APPWIDGET_UPDATE with the
 * ids of its placed widgets; a provider with no widget placed gets nothing.
 */
object WidgetUpdater {

    fun updatePlayerWidgets(context: Context) = update(context, Common.WidgetType.PLAYER)

    fun updateActivateWidgets(context: Context) = update(context, Common.WidgetType.ACTIVATE)

    /** Player, activate and highlight widgets. */
    fun updateAllWidgets(context: Context) =
        Common.WidgetType.values().forEach { update(context, it) }

    fun update(context: Context) = updateAllWidgets(context)

    private fun update(context: Context, type: Common.WidgetType) {
        val component = ComponentName(context, type.provider)
        val ids = AppWidgetManager.getInstance(context).getAppWidgetIds(component)
        if (ids.isEmpty()) return
        context.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setComponent(component)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        )
    }
}
