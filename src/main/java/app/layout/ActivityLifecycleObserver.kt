/*
 * Decides, when an activity is destroyed, whether playback needs a delayed follow-up once no
 * activity is left. Only onActivityDestroyed does work. It removes the activity from
 * ActivityManager, clears the last tracked play properties, and may post a DelayedPlayAction built
 * with 12 to the main thread.
 */
package app.layout

import app.playback.DelayedPlayAction
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import app.compat.ApiCompat
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import playback.PlaybackController

class ActivityLifecycleObserver(private val app: WelaaaApplication) : Application.ActivityLifecycleCallbacks {

    override fun onActivityDestroyed(activity: Activity) {
        ActivityManager.shared.removeActivity(activity)
        // Everything below runs only when ActivityManager reports no current activity after the
        // removal.
        if (ActivityManager.shared.currentActivity != null) return

        TrackingLogic.lastPlayContentsProperties = null

        val controller = PlaybackController.instance
        // When nothing is playing but metadata is loaded, the action is posted with no delay; in
        // both cases the method returns here.
        if (!controller.isPlaying()) {
            if (controller.metadata != null) {
                WelaaaScope.onMainDelay(0L, DelayedPlayAction(app, 12))
            }
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val channel = ApiCompat.getAppNotificationChannel(manager)
            // During playback, the action is posted after 10 ms only on API 26+ and only when the
            // app channel exists, its importance is NONE and metadata is present.
            if (channel != null && channel.importance == NotificationManager.IMPORTANCE_NONE && controller.metadata != null) {
                WelaaaScope.onMainDelay(10L, DelayedPlayAction(app, 12))
            }
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
