/*
 * Drives the app's start under Robolectric with native graphics, asserting on the activities
 * started, the fragments attached, the dialog texts, the loaded URLs and the view positions. Each
 * test goes through an AppRun that launches the app, opens links, signs in or waits with settle
 * until a condition holds. Tests that need other server data change a catalog entry before calling
 * splash() or launch(), so the values are in place when the start runs. Small helpers find the
 * home tabs fragment, flatten a view tree and read the texts of a dialog that is showing.
 */
package kr.co.quasanex.youngkangapp.start

import app.dialog.CommonDialog
import app.home2.MainTabFragment
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import kr.co.quasanex.youngkangapp.scene.activity.splash.SplashActivity
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun theLauncherGoesThroughTheSplashToTheHomeTabs() {
        val main = run.launch() as MainActivity
        // started holds simple class names in launch order, so the splash must come first and hand
        // straight off to MainActivity with nothing in between.
        assertEquals(listOf("SplashActivity", "MainActivity"), run.started)
        assertTrue(main.supportFragmentManager.fragments.any { it is MainTabFragment })
    }

    @Test
    fun aSignedInStartReachesTheHomeTabsWithTheUsersProfile() {
        run.signIn()
        val main = run.launch() as MainActivity
        assertEquals(listOf("SplashActivity", "MainActivity"), run.started)
        assertTrue(main.supportFragmentManager.fragments.any { it is MainTabFragment })
        // The profile is read from Common.userInfo after launch, so the signed-in start must have
        // loaded the user before the home tabs settle.
        assertEquals("reader@example.com", kr.co.quasanex.youngkangapp.common.Common.userInfo?.email)
    }

    /**
     * first throws when no MainTabFragment is attached, failing the test instead of returning
     * null.
     */
    private fun home(main: android.app.Activity) = (main as MainActivity).supportFragmentManager.fragments.first { it is MainTabFragment } as MainTabFragment

    /** The stand-in's catalog entry [key], for a test's own data. */
    private fun catalog(key: String) = (run.server.javaClass.getDeclaredField("catalog").apply { isAccessible = true }.get(run.server) as com.google.gson.JsonObject).getAsJsonObject(key)

    /** The splash from the launcher's intent, left to run its checks. */
    private fun splash(): SplashActivity = org.robolectric.Robolectric.buildActivity(SplashActivity::class.java,
        run.app.packageManager.getLaunchIntentForPackage(run.app.packageName)).setup().get().also { run.settle(5000) { CommonDialog.dialog?.isShowing == true || it.supportFragmentManager.fragments.isNotEmpty() } }

    /**
     * Depth-first, parent before children: a group holding two leaf views yields three views, and
     * a view that is not a group yields only itself.
     */
    private fun views(v: android.view.View): List<android.view.View> =
        listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** The texts of the dialog in front, if one shows. */
    private fun dialogTexts(dialog: android.app.Dialog?) = dialog?.takeIf { it.isShowing }?.window?.decorView?.let(::views)?.filterIsInstance<android.widget.TextView>()?.map { it.text.toString() }

    @Test
    fun aStartAfterLeavingOnTheAudiobookTabOpensThatTab() {
        // Selects the tab at index 3, then launches again in the same test; the second launch is
        // expected to reopen that tab.
        home(run.launch()).binding!!.tabLayout.getTabAt(3)!!.select()
        // Lets the tab selection be handled before the relaunch reads it.
        run.settle(1000)
        val page = home(run.launch()).pagerAdapter!!.audiobookFragment
        // The assert below repeats this condition, so the test fails if the wait ends without
        // items.
        run.settle(5000) { page.isAdded && page.homeViewModel().items.isNotEmpty() }
        assertTrue(page.homeViewModel().items.isNotEmpty())
    }

    @Test
    fun backLeavesAContentDetailOpenedByLink() {
        val main = run.openLink("welaaa://audiobook/102")
        // Back is pressed only once the detail is the top fragment; otherwise it would act on
        // whatever was on top.
        run.settle(5000) { main.supportFragmentManager.fragments.lastOrNull() is DetailFragment }
        main.onBackPressedDispatcher.onBackPressed()
        run.settle(2000)
        // The fragment list is the failure message, showing what was left.
        assertTrue(main.supportFragmentManager.fragments.toString(), main.supportFragmentManager.fragments.none { it is DetailFragment })
    }

    @Test
    fun maintenanceShowsTheNoticeOnTheSplash() {
        // Marks the catalog as under inspection with a notice path before the splash is built, so
        // its checks see it.
        catalog("inspection").apply { addProperty("is_inspection", true); addProperty("popup_url", "notice/maintenance") }
        val splash = splash()
        // The notice must be a resumed PopupData, not merely added.
        assertTrue(splash.supportFragmentManager.fragments.any { it is app.webview.PopupData && it.isResumed })
        assertEquals("", splash.binding!!.progressText.text.toString())  // nothing sets it: no word at the top over the notice
    }

    @Test
    fun anOlderAppIsOfferedTheNewVersion() {
        // Only latest is raised, so the offer is optional and shows two buttons.
        catalog("version").addProperty("latest", "3.10.0")
        splash()
        // the offer's message, and its buttons on the screen: update now or later
        val shown = dialogTexts(CommonDialog.dialog).orEmpty()
        assertTrue(shown.toString(), "A new version is available" in shown)
        // Reads, through run.seen, what a dialog view with the given id presents.
        val button = { id: Int -> run.seen(CommonDialog.dialog!!.findViewById(id)) }
        assertEquals(listOf("OK", "Later"), listOf(button(kr.co.quasanex.youngkangapp.R.id.btnCommonOk), button(kr.co.quasanex.youngkangapp.R.id.btnCommonCancel)))
    }

    @Test
    fun anAppBelowTheMinimumVersionMustUpdate() {
        // Setting minimum as well as latest turns the optional offer into a required update with a
        // single button.
        catalog("version").apply { addProperty("latest", "3.10.0"); addProperty("minimum", "3.10.0") }
        val splash = splash()
        // the demand's message and its one button, which opens the store and ends the app
        assertTrue(dialogTexts(CommonDialog.dialog).toString(), "Update required" in dialogTexts(CommonDialog.dialog).orEmpty())
        val ok = CommonDialog.dialog!!.findViewById<android.view.View>(kr.co.quasanex.youngkangapp.R.id.btnCommonOk)
        assertEquals("OK", run.seen(ok))
        ok.performClick()
        // Robolectric records the started intent; OK must start an ACTION_VIEW and finish the
        // splash.
        assertEquals(android.content.Intent.ACTION_VIEW, org.robolectric.Shadows.shadowOf(run.app).nextStartedActivity?.action)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aSignedOutStartReachesHomeWithNoDialog() {
        run.launch()
        run.settle(5000)
        // dialogTexts gives null when the latest dialog is null or no longer showing.
        assertEquals(null, dialogTexts(org.robolectric.shadows.ShadowDialog.getLatestDialog()))
    }

    @Test
    fun aSignedOutUserOpensTheMyPageWithNoDialog() {
        val main = run.launch() as MainActivity
        assertEquals("My page", run.seen(home(main).binding!!.imageViewProfile))
        home(main).binding!!.imageViewProfile.performClick()
        // Waits until the LorsaVioFragment is on top, then settles again so its loading ends
        // before the screenshot.
        run.settle(8000) { main.supportFragmentManager.fragments.last() is app.membership.LorsaVioFragment }
        run.settle(3000)
        run.screenshot(main, "MyPage")
        assertEquals("My Library", run.seen(main.binding.bottomControllerView.binding.rowFifth))
        main.binding.bottomControllerView.binding.rowFifth.performClick()  // the bar's my tab
        run.settle(5000)
        run.screenshot(main, "MyLibrary")
        // Checks every dialog shown during the test, but dialogTexts maps ones no longer showing
        // to null and mapNotNull drops them, so an empty list means no dialog is open now.
        assertEquals(listOf<List<String>>(), org.robolectric.shadows.ShadowDialog.getShownDialogs().mapNotNull(::dialogTexts))
    }

    @Test
    fun theStartStartsTracking() {
        run.launch()
        // Waits until Airbridge reports that tracking is on.
        run.settle(2000) { co.ab180.airbridge.Airbridge.isTrackingEnabled() }
        assertTrue(co.ab180.airbridge.Airbridge.isTrackingEnabled())
    }

    @Test
    fun theTermsLinkLoadsThePageFromTheServer() {
        // The cast fails the test if the link's current fragment is not a PopupData.
        val page = run.openLink("welaaa://app_terms").currentFragment() as app.webview.PopupData
        assertEquals("Terms and policies", page.requireView().findViewById<android.widget.TextView>(kr.co.quasanex.youngkangapp.R.id.text_title).text.toString())
        val web = views(page.requireView()).filterIsInstance<android.webkit.WebView>().first()
        // The web view's last loaded URL must be the configured server base followed by the policy
        // path.
        assertEquals(kr.co.quasanex.youngkangapp.common.Pref.customServerApiUrl + "policy/total-terms", org.robolectric.Shadows.shadowOf(web).lastLoadedUrl)
    }

    @Test
    fun theHomeScreenShowsItsRowsAboveTheBottomBar() {
        val main = run.launch() as MainActivity
        run.settle(3000)
        // Index 1 of getLocationInWindow is the y coordinate, here the top of the bottom bar.
        val bar = IntArray(2).also { main.binding.bottomControllerView.getLocationInWindow(it) }[1]
        // Keeps visible text views with height that lie wholly between the window top and the bar;
        // with the bar at 2000, a 60-high view at y 1950 is dropped since 2010 exceeds 2000.
        val shown = views(main.window.decorView).filterIsInstance<android.widget.TextView>().filter { v ->
            v.isShown && v.height > 0 && IntArray(2).also { v.getLocationInWindow(it) }[1].let { it >= 0 && it + v.height <= bar } }
        assertTrue(shown.map { it.text.toString() }.toString(), shown.any { it.text == main.getString(kr.co.quasanex.youngkangapp.R.string.tab_recommend_category_hot) })
    }

    @Test
    fun aContentDetailIsLaidOutAtDeviceSize() {
        val main = run.openLink("welaaa://audiobook/103")
        // Waits until the detail on top has a nonzero laid-out height.
        run.settle(5000) { ((main.supportFragmentManager.fragments.lastOrNull() as? DetailFragment)?.view?.height ?: 0) > 0 }
        // The decor view must measure 1080 wide and 2340 high.
        assertEquals(listOf(1080, 2340), listOf(main.window.decorView.width, main.window.decorView.height))
    }
}
