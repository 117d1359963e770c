package kr.co.quasanex.youngkangapp.sign

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.auth.EmailLoginFragment
import app.home2.MainTabFragment
import app.navigation.FragmentStackActivity
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.scene.activity.LandingActivity
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Opens [link] from outside the app (Landing -> Splash -> MainActivity, which opens it); returns the main screen. */
fun AppRun.openLink(link: String): FragmentStackActivity {
    val main = launch(Intent(app, LandingActivity::class.java).setData(Uri.parse(link))) as FragmentStackActivity
    settle(3000) { main.currentFragment()?.view != null }
    return main
}

/** After a sign-in the app restarts MainActivity on a new task ([activity] finishes): follows it to the home tabs. */
fun AppRun.followHome(activity: Activity): MainActivity {
    var next: Intent? = null
    settle(10_000) { next = shadowOf(app).nextStartedActivity; next != null }
    assertTrue(activity.isFinishing)
    return launch(next) as MainActivity
}

/** Keeps Firebase Sessions' background-thread failures (no lifecycle service under Robolectric) from ending the test JVM. */
fun quietFirebaseThreads() {
    val previous = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { t, e ->
        if (t.name.startsWith("Firebase Background Thread")) e.printStackTrace() else previous?.uncaughtException(t, e)
    }
}

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    private val run = AppRun()
    init { quietFirebaseThreads() }

    @After
    fun stop() = run.stop()

    @Test
    fun emailSignInOpensHomeSignedIn() {
        val main = run.openLink("welaaa://sign_in")
        val login = main.currentFragment() as EmailLoginFragment
        login.binding.emailInput.setText("reader@example.com")
        login.binding.passwordInput.setText("pass1234")
        login.binding.submitButton.performClick()
        val home = run.followHome(main)
        assertEquals("reader@example.com", Pref.welaaaAuth?.profile?.email)
        assertTrue(home.supportFragmentManager.fragments.any { it is MainTabFragment })
    }
}
