package kr.co.quasanex.youngkangapp.offline

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import kr.co.quasanex.youngkangapp.scene.activity.offline.OffLineActivity
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OfflineModeTest {
    private val run = AppRun().also { ignoreSessionsMessengerCrash() }

    @After
    fun stop() = run.stop()

    @Test
    fun withoutNetworkTheLauncherOpensTheDownloads() {
        val cm = run.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        @Suppress("DEPRECATION")
        run.app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        val offline = run.launch() as OffLineActivity
        assertEquals(listOf("SplashActivity", "OffLineActivity"), run.started)
        assertEquals(3, offline.binding!!.pager.adapter!!.itemCount)
    }
}

/**
 * Without a network Firebase Sessions' background thread sends its lifecycle message to a Messenger
 * with no target (Robolectric's bound service), and Crashlytics ends the process; the app's own threads
 * keep the handler Crashlytics installed.
 */
internal fun ignoreSessionsMessengerCrash() {
    val crashlytics = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { thread, e ->
        if (!thread.name.startsWith("Firebase Background Thread")) crashlytics?.uncaughtException(thread, e)
    }
}
