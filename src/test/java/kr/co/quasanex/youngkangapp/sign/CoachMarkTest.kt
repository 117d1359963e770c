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

/** The coach marks a user meets on first opening a screen. */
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
        // the sheet shows its words on the screen, and a tap on its picture closes it
        val sheet = detail!!.childFragmentManager.findFragmentByTag("coach") as MoreSheetFragment
        run.settle(500)
        assertTrue(run.seen(sheet.requireView()).startsWith("With your membership you can play, read, save and download"))
        assertEquals("Tap the picture to close", run.seen(sheet.binding!!.image))
        sheet.binding!!.image.performClick()
        run.settle(500)
        assertTrue(detail!!.childFragmentManager.findFragmentByTag("coach") == null)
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
        val guide = page!!.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<app.main.click.GuideTutorialFragment>().single()
        assertTrue(guide.isResumed)
        assertTrue(Pref.libraryTutorial)
        // its mark lies over the library's first row, scrolled onto the screen, with its words and close under it
        run.settle(1000)
        run.screenshot(main, "library-guide")
        run.seen(guide.mark!!)
        val rows = page!!.binding!!.let { listOf(it.layoutUsing, it.layoutZzim, it.layoutCompleted, it.layoutPurchase, it.layoutDownload) }
        assertEquals(IntArray(2).also { rows.first { it.root.isShown }.historyView.getLocationOnScreen(it) }.toList(), IntArray(2).also { guide.mark!!.getLocationOnScreen(it) }.toList())
        assertTrue(run.seen(guide.message!!).startsWith("Your library starts here"))
        assertEquals("Close", run.seen(guide.closeButton!!))
        // close: the guide goes and the library tutorial shows its first step
        guide.closeButton!!.performClick()
        run.settle(1000)
        val tutorial = page!!.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<app.main.click.OnboardingDialog>().single()
        assertTrue(page!!.childFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.none { it is app.main.click.GuideTutorialFragment })
        assertEquals("Your library is on your my page", tutorial.binding.textViewHeadline.text.toString())
        assertTrue(tutorial.binding.textViewHeadline.isShown && tutorial.binding.textViewBody.isShown)
        assertEquals("Close", run.seen(tutorial.binding.btnSkip))
    }

    @Test
    fun aMembersFirstEbookShowsTheReadersCoachMarks() {
        signInAsMember()
        val screen = Robolectric.buildActivity(ViewerMainActivity::class.java, run.openBook("e200001")).setup().get()
        run.settle(5000) { screen.supportFragmentManager.findFragmentByTag("coach_epub") != null }
        assertTrue(screen.supportFragmentManager.findFragmentByTag("coach_epub") is app.dialog.UiStateDialog)  // the three coach pages
        // the first page's words say what it points at
        val coach = screen.supportFragmentManager.findFragmentByTag("coach_epub") as app.dialog.UiStateDialog
        run.settle(500)
        assertEquals("Tap the middle of the page for the menus", run.seen(coach.binding!!.subtitleView))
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
