/*
 * Runs the app end to end under Robolectric through an AppRun harness. Each test starts the app
 * from a deep link, a notification tap or a plain launch, lets the looper settle, then drives the
 * top screen's views and checks what they show. It also checks what Pref stores and what the
 * harness's server state holds. open(), settings() and withdrawal() build on each other to reach a
 * screen, and user() reads the account back from the server state. stop() ends the run and resets
 * statics that would otherwise carry into the next test.
 */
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
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.scene.activity.LandingActivity
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.sign.dialogButtons
import kr.co.quasanex.youngkangapp.sign.dialogMessage
import kr.co.quasanex.youngkangapp.sign.dialogWords
import kr.co.quasanex.youngkangapp.sign.inWindow
import kr.co.quasanex.youngkangapp.sign.scrollOnto
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // one sandbox per JVM: a LEGACY one beside it shares the native runtime (EpubJobsTest)
class AccountJobsTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own harness,
     * and stop() ends it.
     */
    private val run = AppRun()

    @After
    fun stop() {
        // The run ends first, and the statics below are reset whatever state the test left them
        // in.
        run.stop()
        // the app keeps its shown dialog in a static field, which would outlive this run
        app.dialog.CommonDialog.dialog?.dismiss()
        // The dialog is cleared as well as dismissed, so the next test's waits on
        // CommonDialog.dialog can only see a dialog that test raised itself.
        app.dialog.CommonDialog.dialog = null
        androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)  // a theme a test picked ends with it
    }

    /** Starts the app from [intent] (a link or a notification tap) and returns the screen on top once it settles. */
    private fun open(intent: Intent): Fragment {
        // The cast fails the test at once if the launch chain ends on an activity other than
        // MainActivity.
        val main = run.launch(intent) as MainActivity
        // run.started lists the launched activity names in order, so every entry must pass through
        // LandingActivity and then SplashActivity before MainActivity.
        assertEquals(listOf("LandingActivity", "SplashActivity", "MainActivity"), run.started)
        // Gives the launch 3000 ms of harness time to settle before the fragment stack is read.
        run.settle(3000)
        // The last added fragment is the screen on top. Fragments still listed but no longer added
        // are skipped, and last throws if none is added.
        return main.supportFragmentManager.fragments.last { it.isAdded }
    }

    /**
     * Links enter through LandingActivity with the URI as the intent's data, the way an outside
     * deep link arrives.
     */
    private fun link(uri: String) = Intent(run.app, LandingActivity::class.java).setData(Uri.parse(uri))

    /**
     * Valid only for WebViewFragment screens. The shadow reports the URL the fragment's WebView
     * was last told to load.
     */
    private fun loadedUrl(fragment: Fragment) = shadowOf((fragment as WebViewFragment).webView).lastLoadedUrl

    @Test
    fun aLinkGoesThroughLandingAndSplashToItsScreenOnMain() {
        // The screen is matched by its class name as a string.
        assertEquals("account.AccountInfoFragment", open(link("welaaa://my_information")).javaClass.name)
    }

    @Test
    fun settingsShowTheAppVersion() {
        // The settings row must show exactly the build's versionName.
        val settings = open(link("welaaa://app_setting")) as account.SettingsFragment
        assertEquals(AppUtil.versionName, settings.requireView().findViewById<android.widget.TextView>(
            kr.co.quasanex.youngkangapp.R.id.twoStateViewRowPreview).text.toString())
    }

    @Test
    fun settingsRowsShowWhatTheyOpen() {
        // The binding names do not match what the rows show; for example, rowPush is the Theme row
        // and rowData is Log out. Each row is scrolled into view before run.seen reads it, so rows
        // below the fold are checked too.
        val b = (open(link("welaaa://app_setting")) as account.SettingsFragment).binding!!
        assertEquals(listOf("Theme System default", "Delete cache", "Account info", "Change password", "Withdraw", "Open source license", "Log out"),
            listOf(b.rowPush, b.cardView, b.rowLock, b.rowBadge, b.rowNight, b.rowPreview, b.rowData).map { scrollOnto(it); run.seen(it) })
    }

    @Test
    fun theThemePickedInSettingsIsStoredAppliedAndShown() {
        val settings = open(link("welaaa://app_setting")) as account.SettingsFragment
        // The cast to the generated binding class gives access to rowPush and valueText.
        val binding = settings.binding as app.databinding.NotificationSettingsHandler
        assertEquals("Theme System default", run.seen(binding.rowPush))
        binding.rowPush.performClick()
        // Waits up to 2000 ms for the sheet tagged ThemeModeBottomDialog to be resumed in the
        // settings' child fragment manager, so the clicks below reach live views.
        run.settle(2000) { settings.childFragmentManager.findFragmentByTag("ThemeModeBottomDialog")?.isResumed == true }
        val sheet = settings.childFragmentManager.findFragmentByTag("ThemeModeBottomDialog") as account.ThemeModeDialog
        // In this sheet's binding, firstText is the Light option and secondText is the Dark
        // option.
        val light = (sheet.binding as app.databinding.BookmarkItemBinding).firstText
        assertEquals("Light", run.seen(light))
        // light (the stored default is the system's): the device draws light already, so no screen is drawn again
        light.performClick()
        // The sheet removes itself after a pick. Waiting until it is no longer added makes the
        // checks below run after the pick has been handled.
        run.settle(1000) { !sheet.isAdded }
        val mode = kr.co.quasanex.youngkangapp.common.theme.AppThemeMode.LIGHT
        // The pick is checked in three places: the stored Pref value, AppCompatDelegate's default
        // night mode, and the settings row's value text, which must show the mode's title string.
        assertEquals(mode, kr.co.quasanex.youngkangapp.common.Pref.getThemeMode())
        assertEquals(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO, androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode())
        assertEquals(settings.getString(mode.titleResId), binding.valueText.text.toString())
    }

    @Test
    fun membershipSignedOutOpensTheMembershipPage() {
        // No sign-in happens before this link, so the membership link is followed while signed
        // out.
        val page = open(link("welaaa://membership"))
        assertEquals("app.membership2.MembershipWebFragment", page.javaClass.name)
        // The loaded URL must equal the membership base URL exactly, with nothing added to it.
        assertEquals(Common.getWebBaseUrl(Common.MEMBERSHIP_URL), loadedUrl(page))
    }

    @Test
    fun identityVerificationOpensTheVerificationPage() {
        val page = open(link("welaaa://identity_verification"))
        assertEquals("app.webview.VerificationSheet", page.javaClass.name)
        // Only the prefix is compared, so the verification page's URL may carry more after its
        // base.
        assertTrue(loadedUrl(page).startsWith(Common.getWebBaseUrl(Common.VERIFICATION_URL)))
    }

    @Test
    fun tappingAPushNotificationOpensItsLink() {
        // The bundle is wrapped as the RemoteMessage the service receives. The gcm.n keys give the
        // notification's channel and title, and uri holds the deep link that the tap must follow.
        val push = Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.android_channel_id", "update_notice")
            putString("gcm.n.title", "New")
            putString("identifier", "notice")
            putString("uri", "welaaa://my_information")
        }
        // The service is built through Robolectric and its handler is called directly, so the
        // message needs no real delivery.
        Robolectric.buildService(BrazeNotificationService::class.java).create().get().onMessageReceived(RemoteMessage(push))
        val manager = run.app.getSystemService(NotificationManager::class.java)
        // Exactly one posted notification may carry a content intent, because single throws on
        // none or on several.
        val posted = shadowOf(manager).allNotifications.single { it.contentIntent != null }
        // The PendingIntent's saved intent stands for the user's tap. open() then requires it to
        // take the same Landing, Splash and Main path as a link.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals("account.AccountInfoFragment", open(tap).javaClass.name)
    }

    @Test
    fun leavingTheLastScreenClearsTheLastPlayedContent() {
        // A plain launch, with no link or notification intent.
        run.launch()
        // Any non-null value works here, because the test only checks that the value is cleared.
        kr.co.quasanex.youngkangapp.common.utils.TrackingLogic.lastPlayContentsProperties = org.json.JSONObject()
        // A copy is taken, so the loop walks a fixed list of the screens that are open now.
        val screens = kr.co.quasanex.youngkangapp.common.ActivityManager.shared.activityList.toList()
        screens.forEach { androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(it) }
        // Once every open screen is destroyed, the last played content must be null.
        assertEquals(null, kr.co.quasanex.youngkangapp.common.utils.TrackingLogic.lastPlayContentsProperties)
    }

    @Test
    fun homeShowsTheServersStartPopup() {
        // Signs in before the launch. The wait below gives up to 5000 ms for CommonDialog's static
        // dialog to start showing.
        run.signIn()
        run.launch()
        run.settle(5000) { app.dialog.CommonDialog.dialog?.isShowing == true }
        // The dialog's whole view tree is walked with views(), and exactly one PopupView must be
        // found in it.
        val popup = views(app.dialog.CommonDialog.dialog!!.window!!.decorView).filterIsInstance<app.dialog.PopupView>().single()
        assertEquals("봄맞이 이벤트", popup.popupData?.title)
    }

    /** The settings screen of a signed-in user, from its link. */
    private fun settings(user: String = "reader@example.com", password: String = "pass1234"): Pair<account.SettingsFragment, app.databinding.NotificationSettingsHandler> {
        // The default arguments match the account that user() looks up, so settings() with no
        // arguments and user() both refer to the same record.
        run.signIn(user, password)
        val settings = open(link("welaaa://app_setting")) as account.SettingsFragment
        return settings to settings.binding as app.databinding.NotificationSettingsHandler
    }

    /**
     * Looks the user up in the live users array on each call, so it reflects changes the app made
     * on the server. It returns null once the account is gone, as after withdrawal.
     */
    private fun user() = run.serverState().getAsJsonArray("users").map { it.asJsonObject }.firstOrNull { it["email"].asString == "reader@example.com" }

    @Test
    fun accountInfoShowsThePhoneNumberAsStoredAndItsBackReturnsToSettings() {
        val (settings, binding) = settings()
        // The number is written into the server's user record after sign-in but before the info
        // screen opens.
        user()!!.addProperty("mobile_no", "010-7100-0061")
        val main = settings.requireActivity() as MainActivity
        binding.rowLock.performClick()  // Settings' "Account info" row
        // currentFragment() is MainActivity's own view of the top screen. The wait ends once that
        // screen is the account info screen.
        run.settle(3000) { main.currentFragment() is account.AccountInfoFragment }
        val info = main.currentFragment() as account.AccountInfoFragment
        // The footer's parent is read as a whole, so the label and the number are checked
        // together.
        assertEquals("Phone 010-7100-0061", run.seen(info.binding!!.footerText.parent as android.view.View))
        // the header's Back takes the user back to Settings
        val back = info.requireView().findViewById<kr.co.quasanex.youngkangapp.common.view.HeaderView>(R.id.view111).buttonBack!!
        assertEquals("Back", run.seen(back))
        back.performClick()
        // The identity check means Back must return to the very same Settings instance, not a
        // newly created one.
        run.settle(3000) { main.currentFragment() === settings }
        assertEquals("account.SettingsFragment", main.currentFragment()!!.javaClass.name)
        assertTrue(main.currentFragment() === settings && !info.isAdded)
    }

    @Test
    fun settingsShowTheDayTheUserAgreedToMarketing() {
        Pref.libraryTutorial = true  // a returning user: the library guide seen before
        Pref.mainPopupHistory = "1, ${Long.MAX_VALUE}"  // and home's start pop-up hidden
        run.signIn()
        // The marketing date is set on the server record before the launch. The wait further down
        // holds until Common.userInfo carries it.
        user()!!.addProperty("marketing_agreement_date", "2024-03-05T10:00:00")
        val main = run.launch() as MainActivity
        // Re-read on each call, because the top screen changes as screens open.
        val top = { main.supportFragmentManager.fragments.last { it.isAdded } }
        run.settle(5000) { top() is app.home2.MainTabFragment }
        assertTrue(run.tap((top() as app.home2.MainTabFragment).binding!!.imageViewProfile))  // the my page, then its Settings
        // Waits for both the my page and the loaded user info with its marketing date.
        run.settle(8000) { top() is app.membership.LorsaVioFragment && Common.userInfo?.marketing_agreement_date != null }
        run.settle(1000)  // the veil the page's opening put up (600 ms) lifts
        assertTrue(run.tap((top() as app.membership.LorsaVioFragment).binding!!.statusText))
        run.settle(3000) { top() is account.SettingsFragment }
        val b = (top() as account.SettingsFragment).binding!!
        scrollOnto(b.textBirthday)
        // The date 2024-03-05T10:00:00 must be shown as a day in Korean year, month and day form.
        // If the view is hidden, takeIf gives null, and the compared text becomes "null".
        assertEquals("Agreed to marketing messages on 2024년 03월 05일", b.textBirthday.takeIf { it.isShown }?.text.toString())
    }

    @Test
    fun theWifiAndPushSwitchesChangeTheSettingsAndTheServer() {
        val (_, binding) = settings()
        // Both Pref values are read before the clicks, so each switch is checked to flip whatever
        // value it started from.
        val view = Pref.onlyWifiView
        val download = Pref.onlyWifiDownload
        assertEquals(listOf("Play over Wi-Fi only", "Download over Wi-Fi only", "Challenge notifications"),
            listOf(binding.switchWifiPlay, binding.switchWifiDownload, binding.switchChallengePush).map { run.seen(it) })
        binding.switchWifiPlay.performClick()
        binding.switchWifiDownload.performClick()
        binding.switchChallengePush.performClick()
        // Waits on the server, where the challenge switch must set challenge_push_agree to true on
        // the user record.
        run.settle(3000) { user()!!.get("challenge_push_agree")?.asBoolean == true }
        assertEquals(!view, Pref.onlyWifiView)
        assertEquals(!download, Pref.onlyWifiDownload)
        assertEquals(true, user()!!.get("challenge_push_agree")?.asBoolean)
        scrollOnto(binding.vibrateSwitch)
        assertEquals(run.app.getString(R.string.form_service_push), run.seen(binding.vibrateSwitch))
        binding.vibrateSwitch.performClick()  // a marketing channel on, then off: the last one off asks first
        run.settle(3000)
        binding.vibrateSwitch.performClick()
        // Waits for the confirmation dialog that the second click raises.
        run.settle(3000) { dialogMessage() != null }
        // dialogWords lists the title, then the message. This dialog has no title.
        assertEquals(listOf(null, "Stop receiving marketing information? You will no longer hear about events and benefits."), dialogWords())
        assertEquals(listOf("Stop receiving", "Cancel"), run.dialogButtons())
    }

    @Test
    fun aDarkThemeRedrawsTheScreensStackReadablyAndSettingsHaveBackInTheirHeader() {
        Pref.libraryTutorial = true  // a returning user: the library guide seen before
        val (settings, binding) = settings()
        // the launcher's screens, finished, are gone as on a device (the harness keeps them)
        val delegates = androidx.appcompat.app.AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as Iterable<*>
        delegates.mapNotNull { (it as java.lang.ref.WeakReference<*>).get()?.let { d -> d.javaClass.getDeclaredField("mHost").apply { isAccessible = true }.get(d) as? android.app.Activity } }
            .filter { it.isFinishing }.forEach { androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(it) }
        assertEquals("Theme System default", run.seen(binding.rowPush))
        binding.rowPush.performClick()
        run.settle(2000) { settings.childFragmentManager.findFragmentByTag("ThemeModeBottomDialog")?.isResumed == true }
        val sheet = settings.childFragmentManager.findFragmentByTag("ThemeModeBottomDialog") as account.ThemeModeDialog
        val dark = (sheet.binding as app.databinding.BookmarkItemBinding).secondText
        assertEquals("Dark", run.seen(dark))
        dark.performClick()
        run.settle(3000)
        // The main activity is taken afresh from ActivityManager after the theme change, rather
        // than through the settings fragment held from before it.
        val main = kr.co.quasanex.youngkangapp.common.ActivityManager.shared.currentActivity as MainActivity
        val top = { main.supportFragmentManager.fragments.last { it.isAdded } }
        val home = top() as app.home2.MainTabFragment
        // The activity's own configuration must carry the night bit, not just the stored
        // preference.
        assertEquals(android.content.res.Configuration.UI_MODE_NIGHT_YES, main.resources.configuration.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK)
        // Home's tab names, the my page (its profile picture) and Settings (the my page's Settings), top and bottom, read in Dark
        assertEquals(listOf<String>(), run.faint(home.binding!!.tabLayout))
        assertEquals(run.app.getString(R.string.home_my_page), run.seen(home.binding!!.imageViewProfile))  // the my page's button, its word readable
        assertEquals(listOf<String>(), run.faint(home.requireView().findViewById(R.id.text_my_page)))
        home.binding!!.imageViewProfile.performClick()
        // Waits until the my page shows a name, so its views are filled in before they are
        // checked.
        run.settle(8000) { (top() as? app.membership.LorsaVioFragment)?.binding?.textName?.text?.isNotEmpty() == true }
        val my = top() as app.membership.LorsaVioFragment
        assertEquals(listOf<String>(), run.faint(my.requireView()))
        run.settle(1000)  // the veil the page's opening put up (600 ms) lifts
        assertEquals("Settings", run.seen(my.binding!!.statusText))
        my.binding!!.statusText.performClick()
        run.settle(3000) { top() is account.SettingsFragment }
        val shown = top() as account.SettingsFragment
        // The ScrollView is view1's grandparent. The second faint pass runs after scrolling to the
        // content's height, so it covers the bottom rows as well.
        val scroll = shown.binding!!.view1.parent.parent as android.widget.ScrollView
        assertEquals(listOf<String>(), run.faint(shown.requireView()) + run.faint(shown.requireView().also { scroll.scrollTo(0, scroll.getChildAt(0).height) }))  // the header's Back too, on the art HeaderView tints #222222
        // Back lies in the header at the top, beside the screen's title, and takes the user back to the my page
        val header = shown.headerView!!
        assertEquals(listOf("Back", "Settings"), listOf(header.buttonBack!!, header.textTitle!!).map { run.seen(it) })
        // The header's top edge must sit at y 0 on the screen.
        assertEquals(0, IntArray(2).also { header.getLocationOnScreen(it) }[1])
        header.buttonBack!!.performClick()
        run.settle(3000) { top() is app.membership.LorsaVioFragment }
        assertTrue(top() is app.membership.LorsaVioFragment)
    }

    @Test
    fun theLicencesListTheLibrariesTheAppIsBuiltWith() {
        val (settings, binding) = settings()
        // rowPreview is the Open source license row, and it lies below the fold.
        scrollOnto(binding.rowPreview)
        assertEquals("Open source license", run.seen(binding.rowPreview))
        binding.rowPreview.performClick()
        run.settle(2000) { (settings.requireActivity() as MainActivity).currentFragment() is account.LicenseFragment }
        val list = ((settings.requireActivity() as MainActivity).currentFragment() as account.LicenseFragment).binding.recyclerView
        // The RecyclerView is measured and laid out by hand at 1080 by 2340 pixels, so it binds
        // item views that views() can search.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(2340, android.view.View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2340)
        // The list must hold more than 100 entries, and one laid-out row must read Activity.
        assertTrue(list.adapter!!.itemCount > 100)
        assertTrue(views(list).filterIsInstance<android.widget.TextView>().any { it.text.toString() == "Activity" })
    }

    @Test
    fun theStorageAndLogOutDialogsSayWhatTheyDo() {
        val (_, binding) = settings()
        assertEquals("Delete cache", run.seen(binding.cardView))
        // Both dialogs are read right after their click, with no settle, so each must show at
        // once.
        binding.cardView.performClick()
        assertEquals("Delete the app's stored files and cache? Downloaded content is deleted too.", dialogMessage())
        scrollOnto(binding.rowData)
        assertEquals("Log out", run.seen(binding.rowData))
        binding.rowData.performClick()
        assertEquals("Do you want to log out?", dialogMessage())
    }

    @Test
    fun thePasswordChangeRefusesMistakesThenChangesItOnTheServer() {
        val (settings, binding) = settings()
        scrollOnto(binding.rowBadge)  // below the header, past the screen's end
        assertEquals("Change password", run.seen(binding.rowBadge))
        binding.rowBadge.performClick()
        val main = settings.requireActivity() as MainActivity
        run.settle(2000) { main.currentFragment() is account.LoginViewModel }
        val form = (main.currentFragment() as account.LoginViewModel).binding
        assertEquals(listOf("Current password", "New password", "Confirm new password", "Change password"),
            listOf(form.passwordField, form.nameField, form.emailField, form.secondContainer).map { run.seen(it) })
        form.passwordField.setText("pass1235")  // the current password, mistyped
        form.nameField.setText("newpass1!")
        assertEquals("This password is safe to use.", form.errorView.takeIf { it.isShown }?.text.toString())  // the hint under the field
        form.emailField.setText("newpass2!")  // its confirmation
        // The mismatched confirmation is refused before any server answer, since the error is read
        // without waiting.
        form.secondContainer.performClick()
        assertEquals(listOf("Error", "The new passwords don't match."), dialogWords())
        form.emailField.setText("newpass1!")
        form.secondContainer.performClick()
        // With matching new passwords, the wrong current password is answered with this message.
        // The wait allows up to 3000 ms for it.
        run.settle(3000) { dialogMessage() == "현재 비밀번호가 일치하지 않습니다." }
        assertEquals("현재 비밀번호가 일치하지 않습니다.", dialogMessage())
        form.passwordField.setText("pass1234")
        form.secondContainer.performClick()
        // The server record keeps the password as entered, so the wait ends when it holds the new
        // one.
        run.settle(3000) { user()!!["password"].asString == "newpass1!" }
        assertEquals("newpass1!", user()!!["password"].asString)
    }

    /** The withdrawal form from the settings' row, of user [id] with no points left (the welcome points used), whom the app lets leave. */
    private fun withdrawal(id: Int, user: String, password: String): app.databinding.FormScrollBinding {
        // The point use of 1000 for user id is added before sign-in and before the form opens, so
        // the form's points check already sees it.
        run.serverState().add("point_uses", com.google.gson.JsonParser.parseString("""[{"user_id":$id,"point":1000}]"""))
        val (settings, binding) = settings(user, password)
        scrollOnto(binding.rowNight)
        assertEquals("Withdraw", run.seen(binding.rowNight))
        binding.rowNight.performClick()
        val main = settings.requireActivity() as MainActivity
        // Withdraw opens MembershipInfoFragment as the current screen, and its binding is the
        // withdrawal form.
        run.settle(3000) { main.currentFragment() is account.MembershipInfoFragment }
        val form = (main.currentFragment() as account.MembershipInfoFragment).binding
        run.settle(3000) { form.labelTwo.text.isNotEmpty() }  // the form, with the account, once the server said no points are left
        return form
    }

    @Test
    fun aKakaoUsersWithdrawalAsksWithoutAPassword() {
        // No password is typed for user 2. After the notice box is ticked, Withdraw goes straight
        // to the delete dialog.
        val form = withdrawal(2, "listener@example.com", "pass5678")
        form.sectionOne.performClick()  // the notice read
        form.sectionTwo.performClick()
        assertEquals(listOf("Delete account", "Delete your account? Your records and purchases are deleted and cannot be restored."), dialogWords())
        assertEquals(listOf("Delete account", "Cancel"), run.dialogButtons())
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // inWindow gives a view's vertical span in its window. The title's last row must lie above
        // the message's first row.
        assertTrue(inWindow(dialog.findViewById(R.id.dialogViewTitle)).last < inWindow(dialog.findViewById(R.id.dialogViewMessage)).first)
        assertTrue(inWindow(dialog.findViewById(R.id.btnCommonCancel)).last < dialog.window!!.decorView.height)  // whole in the window
    }

    @Test
    fun withdrawalChecksThePasswordThenLeavesOnTheServer() {
        val form = withdrawal(1, "reader@example.com", "pass1234")
        assertEquals(listOf("Password", "I have read the notice on leaving and agree", "Withdraw"),
            listOf(form.editTextPassword, form.sectionOne, form.sectionTwo).map { run.seen(it) })
        form.editTextPassword.setText("pass1235")
        form.sectionOne.performClick()  // the notice read
        form.sectionTwo.performClick()
        // The wrong password is rejected with this message, after the notice box was ticked.
        run.settle(3000) { dialogMessage() == "비밀번호가 일치하지 않습니다." }
        assertEquals("비밀번호가 일치하지 않습니다.", dialogMessage())
        form.editTextPassword.setText("pass1234")
        // The notice box stays ticked from before, so only Withdraw is tapped again.
        form.sectionTwo.performClick()
        run.settle(3000) { dialogMessage()?.startsWith("Delete your account?") == true }
        assertEquals(listOf("Notice", "Delete your account? Your records and purchases are deleted and cannot be restored."), dialogWords())
        assertEquals(listOf("OK", "Cancel"), run.dialogButtons())
        // The deletion is confirmed through the OK button of the latest dialog Robolectric
        // recorded.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btnCommonOk).performClick()
        // The account counts as gone from the server state once user() returns null.
        run.settle(3000) { user() == null }
        assertNull(user())
    }

    /**
     * Lists a view and all its descendants depth first, each parent before its children. A view
     * that is not a group gives only itself.
     */
    private fun views(v: android.view.View): List<android.view.View> =
        listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
}
