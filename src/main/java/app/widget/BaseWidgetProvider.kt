package app.widget

import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.net.Uri
import kr.co.quasanex.youngkangapp.scene.activity.LandingActivity

/** Base of the app's home-screen widget providers: the player, activate and highlight widgets. */
abstract class BaseWidgetProvider : AppWidgetProvider() {

    /**
     * A tap on a widget's body (ROOT_BUTTON_CLICK, with the CONTENT_TYPE and CONTENT_ID the widget
     * shows) opens the app on that content's detail by its link; a widget showing none opens the app.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        if (context == null || intent?.action != "ROOT_BUTTON_CLICK") return
        val type = intent.getStringExtra("CONTENT_TYPE")?.let { if (it == "klass") "video" else it.lowercase() }
        val id = intent.extras?.get("CONTENT_ID")
        val open = Intent(context, LandingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (type != null && id != null) open.data = Uri.parse("welaaa://$type/$id")
        context.startActivity(open)
    }
}
