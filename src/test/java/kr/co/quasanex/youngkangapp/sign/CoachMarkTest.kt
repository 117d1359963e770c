package kr.co.quasanex.youngkangapp.sign

import app.detail3.MoreSheetFragment
import app.membership.LorsaVioFragment
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.ViewerMainActivity
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import kr.co.quasanex.youngkangapp.offline.DevicePdfRenderer
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J9: the coach marks a user meets on first opening a screen. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DevicePdfRenderer::class, DevicePdfRenderer.Page::class])  // the device's PDF engine, for the PDF reader
class CoachMarkTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    /** A user with a paid membership (the coach marks of the detail and the reader are a member's). */
    private fun signInAsMember() {
        run.signIn()
        run.post("__test/purchases", """{"token":"t1","paid":true}""")
        run.post("api/v1.0/payment/iap/android/subscriptions", """{"purchaseToken":"t1"}""")
    }

    @Test
    fun aMembersFirstDetailShowsItsCoachSheetOnce() {
        signInAsMember()
        val main = run.openLink("welaaa://audiobook/101") as MainActivity
        var detail: DetailFragment? = null
        run.settle(10_000) {
            detail = main.supportFragmentManager.fragments.lastOrNull() as? DetailFragment
            detail?.childFragmentManager?.findFragmentByTag("coach") is MoreSheetFragment
        }
        assertTrue(detail?.childFragmentManager?.findFragmentByTag("coach") is MoreSheetFragment)
        assertTrue(Pref.detailTutorial)
    }

    @Test
    fun myPageShowsTheUsersProfileAndTakesTheLibraryTutorialOnce() {
        run.signIn()
        val main = run.openLink("welaaa://mywela")
        var page: LorsaVioFragment? = null
        run.settle(8000) { page = main.currentFragment() as? LorsaVioFragment; page?.binding?.headerText?.text?.toString() == "책벌레" }
        assertEquals("책벌레", page!!.binding!!.headerText.text.toString())
        assertEquals("0개", page!!.binding!!.sectionSix.thirdText.text.toString())
        // the library tutorial lies over the page, in the page's host
        run.settle(3000) { page!!.childFragmentManager.fragments.any { h -> h.childFragmentManager.fragments.any { it is app.main.click.GuideTutorialFragment && it.isResumed } } }
        assertTrue(page!!.childFragmentManager.fragments.any { h -> h.childFragmentManager.fragments.any { it is app.main.click.GuideTutorialFragment && it.isResumed } })
        assertTrue(Pref.libraryTutorial)
    }

    @Test
    fun aMembersFirstEbookShowsTheReadersCoachMarks() {
        signInAsMember()
        val screen = Robolectric.buildActivity(ViewerMainActivity::class.java, run.openBook("e200001")).setup().get()
        run.settle(5000) { screen.supportFragmentManager.findFragmentByTag("coach_epub") != null }
        assertTrue(screen.supportFragmentManager.findFragmentByTag("coach_epub") is app.dialog.UiStateDialog)  // the three coach pages
        assertEquals(1, Pref.epubCoachVersion)  // and not again
    }

    @Test
    fun aMembersFirstPdfShowsTheReadersCoachMarks() {
        signInAsMember()
        val reader = Robolectric.buildActivity(ViewerMainActivity::class.java, run.openBook("e200002")).setup()
        val screen = reader.get()
        run.settle(5000) { screen.supportFragmentManager.findFragmentByTag("coach_epub") != null }
        assertTrue(screen.supportFragmentManager.findFragmentByTag("coach_epub") is app.dialog.StatePagerDialog)  // the three coach pages
        assertEquals(1, Pref.epubCoachVersion)
        reader.pause().stop().destroy()  // the reader closed, its timers with it
    }
}
