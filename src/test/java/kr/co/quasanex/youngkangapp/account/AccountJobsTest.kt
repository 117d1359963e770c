package kr.co.quasanex.youngkangapp.account

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.util.AppUtil
import app.webview.WebViewFragment
import com.google.firebase.messaging.RemoteMessage
import kr.co.quasanex.youngkangapp.common.BrazeNotificationService
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.scene.activity.LandingActivity
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    private val run = AppRun()

    @After
    fun stop() {
        run.stop()
        // the app keeps its shown dialog in a static field, which would outlive this run
        app.dialog.CommonDialog.dialog?.dismiss()
        app.dialog.CommonDialog.dialog = null
    }

    /** Starts the app from [intent] (a link or a notification tap) and returns the screen on top once it settles. */
    private fun open(intent: Intent): Fragment {
        val main = run.launch(intent) as MainActivity
        assertEquals(listOf("LandingActivity", "SplashActivity", "MainActivity"), run.started)
        run.settle(3000)
        return main.supportFragmentManager.fragments.last { it.isAdded }
    }

    private fun link(uri: String) = Intent(run.app, LandingActivity::class.java).setData(Uri.parse(uri))

    private fun loadedUrl(fragment: Fragment) = shadowOf((fragment as WebViewFragment).webView).lastLoadedUrl

    @Test
    fun aLinkGoesThroughLandingAndSplashToItsScreenOnMain() {
        assertEquals("account.AccountInfoFragment", open(link("welaaa://my_information")).javaClass.name)
    }

    @Test
    fun settingsShowTheAppVersion() {
        val settings = open(link("welaaa://app_setting")) as account.SettingsFragment
        assertEquals(AppUtil.versionName, settings.requireView().findViewById<android.widget.TextView>(
            kr.co.quasanex.youngkangapp.R.id.twoStateViewRowPreview).text.toString())
    }

    @Test
    fun theThemePickedInSettingsIsStoredAppliedAndShown() {
        val settings = open(link("welaaa://app_setting")) as account.SettingsFragment
        val binding = settings.binding as app.databinding.NotificationSettingsHandler
        binding.rowPush.performClick()
        run.settle(2000) { settings.childFragmentManager.findFragmentByTag("ThemeModeBottomDialog")?.isResumed == true }
        val sheet = settings.childFragmentManager.findFragmentByTag("ThemeModeBottomDialog") as account.ThemeModeDialog
        // light (the stored default is the system's): the device draws light already, so no screen is drawn again
        (sheet.binding as app.databinding.BookmarkItemBinding).firstText.performClick()
        run.settle(1000) { !sheet.isAdded }
        val light = kr.co.quasanex.youngkangapp.common.theme.AppThemeMode.LIGHT
        assertEquals(light, kr.co.quasanex.youngkangapp.common.Pref.getThemeMode())
        assertEquals(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO, androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode())
        assertEquals(settings.getString(light.titleResId), binding.valueText.text.toString())
    }

    @Test
    fun membershipSignedOutOpensTheMembershipPage() {
        val page = open(link("welaaa://membership"))
        assertEquals("app.membership2.MembershipWebFragment", page.javaClass.name)
        assertEquals(Common.getWebBaseUrl(Common.MEMBERSHIP_URL), loadedUrl(page))
    }

    @Test
    fun identityVerificationOpensTheVerificationPage() {
        val page = open(link("welaaa://identity_verification"))
        assertEquals("app.webview.VerificationSheet", page.javaClass.name)
        assertTrue(loadedUrl(page).startsWith(Common.getWebBaseUrl(Common.VERIFICATION_URL)))
    }

    @Test
    fun tappingAPushNotificationOpensItsLink() {
        val push = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.android_channel_id", "update_notice")
            putString("gcm.n.title", "New")
            putString("identifier", "notice")
            putString("uri", "welaaa://my_information")
        }
        Robolectric.buildService(BrazeNotificationService::class.java).create().get().onMessageReceived(RemoteMessage(push))
        val manager = run.app.getSystemService(NotificationManager::class.java)
        val posted = shadowOf(manager).allNotifications.single { it.contentIntent != null }
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals("account.AccountInfoFragment", open(tap).javaClass.name)
    }

    @Test
    fun leavingTheLastScreenClearsTheLastPlayedContent() {
        run.launch()
        kr.co.quasanex.youngkangapp.common.utils.TrackingLogic.lastPlayContentsProperties = org.json.JSONObject()
        val screens = kr.co.quasanex.youngkangapp.common.ActivityManager.shared.activityList.toList()
        screens.forEach { androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(it) }
        assertEquals(null, kr.co.quasanex.youngkangapp.common.utils.TrackingLogic.lastPlayContentsProperties)
    }

    @Test
    fun homeShowsTheServersStartPopup() {
        run.signIn()
        run.launch()
        run.settle(5000) { app.dialog.CommonDialog.dialog?.isShowing == true }
        val popup = views(app.dialog.CommonDialog.dialog!!.window!!.decorView).filterIsInstance<app.dialog.PopupView>().single()
        assertEquals("봄맞이 이벤트", popup.popupData?.title)
    }

    private fun views(v: android.view.View): List<android.view.View> =
        listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
