package kr.co.quasanex.youngkangapp.epub

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.dialog.CommonDialog
import kr.co.quasanex.youngkangapp.sign.dialogWords
import kr.co.quasanex.youngkangapp.sign.dialogButtons
import app.dialog.UiStateDialog
import app.badge.HighlightBookmarkFragment
import app.databinding.TabPagerBaseBinding2
import app.databinding.SelectableLabelBinding
import app.epub.viewer.EpubViewerFragment
import app.epub.viewer.EpubViewerFragment2
import app.playback.EpubSession
import app.startup.TableOfContentsSheet
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.epub.domain.model.contents.OneDepthGroup
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager
import kr.co.quasanex.youngkangapp.player.epub.download.EpubDownloadService
import kr.co.quasanex.youngkangapp.scene.activity.LandingActivity
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.ViewerMainActivity
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.EpubHotHighlightListFragment
import kr.co.quasanex.youngkangapp.scene.fragment.epub.view.CheckTextView
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** An e-book link opens the reader, signed in, as the program does. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // one sandbox per JVM: a LEGACY one beside it shares the native runtime (EpubJobsTest)
class EpubReadTest {
    private val run = AppRun()

    /** The reader's activity, which the test closes as the system does (one left open keeps its book, and the next link would not download it). */
    private lateinit var screen: ActivityController<FragmentActivity>

    @After
    fun stop() {
        // a finished reader is destroyed too, or it keeps collecting the shared book and answers the next test's reader
        if (::screen.isInitialized && !screen.get().isDestroyed) screen.pause().stop().destroy()
        run.settle(1000)  // the closing reader's last progress saves (one 300 ms after the coach marks close) reach this test's server, not the next one's
        run.stop()
    }

    /** Signs in and buys the membership in the store (the test's own purchase), as the server then knows it. */
    private fun becomeMember() {
        run.signIn()
        run.post("__test/purchases", """{"token":"t1","paid":true}""")
        run.post("api/v1.0/payment/iap/android/subscriptions", """{"purchaseToken":"t1"}""")
    }

    /** Starts the activity that [viewer] names (the reader), as the system does with the app's intent. */
    private fun read(viewer: Intent): FragmentActivity {
        @Suppress("UNCHECKED_CAST")
        screen = Robolectric.buildActivity(Class.forName(viewer.component!!.className) as Class<FragmentActivity>, viewer).setup()
        return screen.get()
    }

    /** Runs the book download the app started, then the reader it opens. */
    private fun downloadAndRead() = read(run.followDownload())

    private fun openBook(code: String): FragmentActivity {
        run.signIn()
        return read(run.openBook(code)).also { run.settle(2000) }
    }

    @Test
    fun aBookLinkDownloadsTheBookAndOpensItInTheReader() {
        becomeMember()
        val reader = openBook("e200001")
        assertTrue(reader is ViewerMainActivity)
        assertNotNull(reader.supportFragmentManager.findFragmentByTag(EpubViewerFragment::class.java.name))
        assertEquals("e200001", EpubSession.contents?.code)
        assertEquals("e200001_001", EpubSession.permission?.code)
        // the reader holds the served book: its three chapters
        assertEquals(listOf("1. 물 끓이기", "2. 녹차", "3. 홍차"), (EpubManager.getInstance().tableOfContents.single() as OneDepthGroup).children.map { it.title })
        // each page's web view is given its own chapter, as the book server serves it
        val pages = reader.supportFragmentManager.findFragmentByTag(EpubViewerFragment::class.java.name)!!.childFragmentManager.fragments.filterIsInstance<EpubViewerFragment2>()
        assertTrue(pages.size > 1)
        pages.forEach { page ->
            val loaded = shadowOf(page.webView).lastLoadDataWithBaseURL
            assertTrue(loaded.baseUrl.endsWith(page.viewerViewModel.epubManager.getLink(page.pageIndex)!!.href!!))
            assertTrue("<h1>" in loaded.data)
        }
    }

    /** A non-member's link to a members-only book opens its preview, as the permission names it: the preview clip's file, the book's first chapter alone. */
    @Test
    fun aNonMembersLinkOpensThePreviewOfAMembersOnlyBook() {
        val reader = openBook("e200001")
        assertEquals("e200001_001_preview", EpubSession.permission?.code)
        assertEquals(listOf("1. 물 끓이기"), (EpubManager.getInstance().tableOfContents.single() as OneDepthGroup).children.map { it.title })
        val viewer = reader.supportFragmentManager.findFragmentByTag(EpubViewerFragment::class.java.name) as EpubViewerFragment
        assertEquals(1, viewer.binding!!.viewPager.adapter!!.itemCount)
        reader.finish()  // closing the preview asks first
        assertEquals(listOf("Preview only", "Only members can keep this book on their bookshelf and download it. Highlights made in the preview are not saved."), dialogWords())
    }

    /** A member's read button on the e-book detail downloads the book and opens it in the reader; once stored, read opens it again. */
    @Test
    fun aMembersReadButtonOnTheEbookDetailOpensTheBookInTheReader() {
        becomeMember()
        EpubSession.clear()
        Pref.mainPopupHistory = "1, ${Long.MAX_VALUE}"
        Settings.System.putInt(run.app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)
        val main = run.launch(Intent(run.app, LandingActivity::class.java).setData(Uri.parse("welaaa://ebook/201"))) as MainActivity
        val detail = main.supportFragmentManager.fragments.filterIsInstance<DetailFragment>().single()
        run.settle(10_000) { detail.detailData?.code == "e200001" && detail.detailViewModel.permissionData.value != null }
        val read = detail.requireView().findViewById<View>(R.id.constraint_layout_play)
        assertEquals("Read with the membership", run.seen(read))
        read.performClick()
        val reader = downloadAndRead()
        assertNotNull(reader.supportFragmentManager.findFragmentByTag(EpubViewerFragment::class.java.name))
        assertEquals(listOf("1. 물 끓이기", "2. 녹차", "3. 홍차"), (EpubManager.getInstance().tableOfContents.single() as OneDepthGroup).children.map { it.title })
        // back on the detail, read again: the stored book opens without a new download
        reader.finish()
        screen.pause().stop().destroy()  // the system's part after finish()
        read.performClick()
        var viewer: Intent? = null
        run.settle(8000) { viewer = shadowOf(run.app).nextStartedActivity; viewer != null }
        assertEquals(ViewerMainActivity::class.java.name, viewer?.component?.className)
        assertNull(generateSequence { shadowOf(run.app).nextStartedService }.firstOrNull { it.component?.className == EpubDownloadService::class.java.name })
    }

    /** The table of contents: a member's contents button lists the book's chapters, and the chapter tapped is the page the reader turns to. */
    @Test
    fun theContentsButtonListsTheChaptersAndTurnsToTheOneTapped() {
        becomeMember()  // a preview shows no contents
        val reader = openBook("e200001").supportFragmentManager.findFragmentByTag(EpubViewerFragment::class.java.name) as EpubViewerFragment
        run.screenshot(reader.requireActivity(), "EpubReader")
        assertEquals("Table of contents", run.seen(reader.binding!!.contentsButton))  // in the top bar, on the screen
        // the notice's button says what its tap does, and its word follows the notice shown or hidden
        val notice = reader.binding!!.imageViewAlarmButton
        fun word() = if (reader.binding!!.constraintLayoutNoticeParent.isShown) "Hide the notice" else "Show the notice"
        val before = run.seen(notice)
        assertEquals(word(), before)
        notice.performClick()
        assertEquals(word(), run.seen(notice))
        assertTrue(before != run.seen(notice))
        reader.binding!!.contentsButton.performClick()
        run.settle(1500)
        val rows = (reader.parentFragmentManager.findFragmentByTag("dialog_epub_contents") as TableOfContentsSheet).binding.recyclerView
        rows.scrollToPosition(1)  // the book's chapters, below the book's header
        run.settle(500)
        fun chapters(v: View): List<CheckTextView> = (v as? CheckTextView)?.let { listOf(it) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { chapters(g.getChildAt(it)) } }.orEmpty()
        val chapter = chapters(rows.findViewHolderForAdapterPosition(1)!!.itemView)[2]
        assertEquals("3. 홍차", chapter.state.text)
        chapter.performClick()
        run.settle(2000)
        assertEquals(2, reader.binding!!.viewPager.currentItem)  // the third chapter's page
    }

    /** The error path: an unknown book's link gets the server's error, and the app shows the server's message. */
    @Test
    fun anUnknownBooksLinkShowsTheServersMessage() {
        run.signIn()
        Pref.mainPopupHistory = "1, ${Long.MAX_VALUE}"
        run.openLink("welaaa://ebook_play/e999999")
        run.settle(8000) { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        assertEquals("no content e999999", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString())
    }

    /** Resuming: the server holds the member's reading position; accepting the continue-reading prompt turns the reader there. */
    @Test
    fun theReaderOffersTheServersReadingPositionAndTurnsToIt() {
        becomeMember()
        run.post("api/v1.0/play/clips/progress/e200001_001", """{"page":2,"tag_index":1,"progress":0.9}""")
        val reader = openBook("e200001").supportFragmentManager.findFragmentByTag(EpubViewerFragment::class.java.name) as EpubViewerFragment
        // the first visit's coach marks come first; the question shows once they are dismissed
        run.settle(20_000) { reader.parentFragmentManager.findFragmentByTag("coach_epub") != null }
        (reader.parentFragmentManager.findFragmentByTag("coach_epub") as? UiStateDialog)?.dismiss()
        run.settle(10_000) { CommonDialog.dialog?.isShowing == true }
        assertEquals(listOf("Continue", "No"), run.dialogButtons())
        CommonDialog.dialog!!.findViewById<View>(R.id.btnCommonOk).performClick()
        run.settle(5000) { reader.binding!!.viewPager.currentItem == 2 }
        assertEquals(2, reader.binding!!.viewPager.currentItem)  // the third chapter's page
    }

    /** Next in series: at the book's end the next-in-series button shows, and taking it opens the series' next book. */
    @Test
    fun atTheBooksEndTheNextInSeriesButtonOpensTheNextBook() {
        becomeMember()  // a preview shows no next book
        val reader = openBook("e200001").supportFragmentManager.findFragmentByTag(EpubViewerFragment::class.java.name) as EpubViewerFragment
        (reader.parentFragmentManager.findFragmentByTag("coach_epub") as? UiStateDialog)?.dismiss()
        reader.binding!!.viewPager.currentItem = 2  // the last chapter
        run.settle(1500)
        val last = reader.childFragmentManager.fragments.filterIsInstance<EpubViewerFragment2>().single { it.pageIndex == 2 }
        last.webView!!.scrollTo("scroll", 0, 0)  // the page's script reports its layout (no script runs here)
        run.settle(1500)
        assertEquals(View.VISIBLE, reader.binding!!.nextSeries.visibility)
        assertEquals("Next in the series", run.seen(reader.binding!!.nextSeries))
        reader.binding!!.nextSeries.performClick()
        run.settle(3000) { CommonDialog.dialog?.isShowing == true }
        assertEquals(listOf("Next in the series", "Would you like to open the next book in this series?"), dialogWords())
        assertEquals(listOf("Open next book", "Cancel"), run.dialogButtons())
        CommonDialog.dialog!!.findViewById<View>(R.id.btnCommonOk).performClick()
        run.settle(3000)
        assertTrue(reader.requireActivity().isFinishing)
        // the main screen opens the next book's detail
        val main = ActivityManager.shared.currentActivity as MainActivity
        fun detail() = main.supportFragmentManager.fragments.filterIsInstance<DetailFragment>().lastOrNull()?.detailData?.code
        run.settle(8000) { detail() == "e200002" }
        assertEquals("e200002", detail())
    }

    @Test
    fun theReaderKeepsTheScreenOnAsItsSettingSays() {
        val reader = openBook("e200001")
        // keep-screen-on is on by default; the reader's setting collector puts the flag on its window
        assertTrue(reader.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
    }

    /** A popular-highlights link from outside (welaaa://epub_popular_highlight/CODE) downloads the book, opens it in the reader and there the records screen on that tab (its label the one shown selected), listing the server's highlight with its save count. */
    @Test
    fun aPopularHighlightsLinkOpensTheReadersRecordsOnThatTab() {
        run.signIn()
        run.post("api/v1.0/action/record/highlight?bookId=e200001", """{"chapter":1,"title":"1. 물 끓이기","data":[{"bookId":"e200001","content":"물은 한 번 끓여 식힌다","style":"yellow","chapter":1,"clipCode":"e200001_001","startOffset":0,"endOffset":9}]}""")
        EpubSession.clear()
        Pref.mainPopupHistory = "1, ${Long.MAX_VALUE}"
        Settings.System.putInt(run.app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)
        run.openLink("welaaa://epub_popular_highlight/e200001")
        downloadAndRead()
        // Robolectric leaves the activity's base context unmarked (CONTEXT_TYPE_ACTIVITY = 2), so it has no display
        screen.get().baseContext.javaClass.getDeclaredField("mContextType").apply { isAccessible = true }.setInt(screen.get().baseContext, 2)
        fun texts(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()
        fun records() = screen.get().supportFragmentManager.fragments.filterIsInstance<HighlightBookmarkFragment>().singleOrNull()
        fun list() = records()?.childFragmentManager?.fragments?.filterIsInstance<EpubHotHighlightListFragment>()?.singleOrNull()?.view
        run.settle(8000) { list()?.let { "10회 미만 저장" in texts(it) } == true }
        assertTrue(texts(list()!!).containsAll(listOf("물은 한 번 끓여 식힌다", "10회 미만 저장")))
        val tabs = DataBindingUtil.getBinding<TabPagerBaseBinding2>(records()!!.requireView())!!
        assertEquals(2, tabs.viewPager.currentItem)
        val labels = (0..2).map { DataBindingUtil.getBinding<SelectableLabelBinding>((tabs.tabLayout.getTabAt(it)!!.customView as ViewGroup).getChildAt(0))!!.titleText }
        assertEquals(listOf(false, false, true), labels.map { it.isSelected })
        assertEquals(listOf("1 Highlights", "0 Bookmarks", "Popular highlights"), (0..2).map { run.seen(tabs.tabLayout.getTabAt(it)!!.view) })
    }
}
