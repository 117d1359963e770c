package kr.co.quasanex.youngkangapp.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import kr.co.quasanex.youngkangapp.WelaaaApplication
import kr.co.quasanex.youngkangapp.common.Pref
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.nio.file.Path
import java.time.Duration

/**
 * Runs the app as a user starts it: the stand-in server on a free port, the app's own server
 * setting pointed at it, then the launcher's intent and each activity that one starts in turn.
 */
class AppRun {
    val server: StubServer = StubServer(Path.of("stubs/server/data"), null).start(0)
    val app: WelaaaApplication = ApplicationProvider.getApplicationContext()
    /** The activities started so far, by simple class name. */
    val started = mutableListOf<String>()

    init {
        Pref.customServerApiUrl = "http://127.0.0.1:${server.port()}/"
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
    }

    fun stop() = server.stop()

    /** Lets the main looper and the requests to the server run until [done] or [millis] pass. */
    fun settle(millis: Long = 3000, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end && !done()) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** Starts [intent]'s activity and follows the activities it starts until one stays. */
    fun launch(intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)): Activity {
        var next = intent!!
        while (true) {
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
            started += activity.javaClass.simpleName
            var following: Intent? = null
            settle(10_000) { following = shadowOf(app).nextStartedActivity; following != null }
            next = following?.takeIf { it.component != null } ?: return activity
        }
    }
}
