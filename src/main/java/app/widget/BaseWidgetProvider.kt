package app.widget

import android.appwidget.AppWidgetProvider

/** Base of the app's home-screen widget providers: the player, activate and highlight widgets. */
abstract class BaseWidgetProvider : AppWidgetProvider()
