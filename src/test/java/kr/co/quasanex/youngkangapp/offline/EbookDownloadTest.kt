package kr.co.quasanex.youngkangapp.offline

import android.content.Intent
import android.view.View
import app.myactivity.MyLibraryFragment
import app.playback.EpubSession
import kotlinx.coroutines.runBlocking
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.epub.manager.EpubFilePathManager
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The e-book detail's download button stores the book without opening the reader. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // one sandbox per JVM: a LEGACY one beside it shares the native runtime (EpubJobsTest)
class EbookDownloadTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aMembersDownloadButtonOnAnEbookDetailStoresTheBookWithoutOpeningTheReader() {
        run.member()
        run.downloadOnDetail("welaaa://ebook/201") { detailData?.code == "e200001" && detailViewModel.permissionData.value != null }
        run.runEpubDownload()
        run.settle(1000)
        // the book is in the local store with its file, and the reader never opened
        val info = runBlocking { EpubSession.getEpubInfoUseCase()("e200001") }!!
        assertEquals("차 한 잔의 안내서", info.title)
        assertTrue(EpubFilePathManager.isExistsFile(run.app, info.fileCode))
        assertNull(shadowOf(run.app).nextStartedActivity)
    }

    /** Two e-books downloaded from their details, whose info line reads the book's size; the download page's rows read their files' sizes and a tap on a row or its Play opens the reader on that book. */
    @Test
    @org.robolectric.annotation.Config(shadows = [DevicePdfRenderer::class, DevicePdfRenderer.Page::class])  // the PDF reader opens too
    fun theDownloadPagesEbooksReadTheirSizesAndOpenInTheReader() {
        run.member()
        val detail = run.downloadOnDetail("welaaa://ebook/203") { detailData?.code == "e200003" && detailViewModel.permissionData.value != null }
        run.runEpubDownload()
        val file = { code: String -> EpubFilePathManager.getInternalEpubFilePath(run.app, runBlocking { EpubSession.getEpubInfoUseCase()(code) }!!.fileCode) }
        val size = { code: String -> Utils.formatFileSize(java.io.File(file(code)).length().toInt()) }
        // the detail's info line, scrolled into view: pages, the book's size, type (it read "4 0 KB E-book")
        detail.binding!!.list.scrollBy(0, 700)
        val info = run.seen(detail.requireView().findViewById(R.id.constraint_layout_root))
        assertTrue(info, info.endsWith("4 ${size("e200003").dropLast(2)} KB E-book"))
        run.screenshot(detail.requireActivity(), "ebook-detail-info")
        Pref.onlyWifiDownload = true  // confirming turned Wi-Fi only off: on again, the second download asks too
        run.downloadOnDetail("welaaa://ebook/201") { detailData?.code == "e200001" && detailViewModel.permissionData.value != null }
        run.runEpubDownload()
        val main = run.openLink("welaaa://download_page/eBook")
        val rows = main.supportFragmentManager.fragments.filterIsInstance<MyLibraryFragment>().single().binding!!.listView
        run.settle(5000) { find(rows, "사계절 정원") != null && find(rows, "차 한 잔의 안내서") != null }
        val row = { title: String -> generateSequence(find(rows, title)) { it.parent as? View }.first { it.parent === rows } }
        run.screenshot(main, "ebook-download-page")
        // each row reads its file's size (they read 0KB)
        assertTrue(run.seen(row("사계절 정원")).contains("사계절 정원 ${size("e200003")}"))
        assertTrue(run.seen(row("차 한 잔의 안내서")).contains("차 한 잔의 안내서 ${size("e200001")}"))
        // an e-book row has no episodes, so no arrow; a finger on the row or on its Play opens the reader on that book
        val tap = { v: View -> run.seen(v).also { generateSequence(v) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick() } }
        // each reader opens with no error over it (its series check asked the server for content 0: "no content 0")
        fun texts(v: View): List<String> = listOfNotNull((v as? android.widget.TextView)?.text?.toString()) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList())
        val errors = { org.robolectric.shadows.ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }.filter { it.startsWith("no content") } }
        val reader = { var v: Intent? = null; run.settle(8000) { v = shadowOf(run.app).nextStartedActivity; v != null }
            run.launch(v) { true }; run.settle(3000); assertEquals(listOf<String>(), errors()); v?.getStringExtra("key_file_path") }
        assertEquals(listOf(false, false), listOf("차 한 잔의 안내서", "사계절 정원").map { row(it).findViewById<View>(R.id.icon5).isShown })
        assertTrue(tap(row("차 한 잔의 안내서")).contains("차 한 잔의 안내서"))
        assertEquals(file("e200001"), reader())
        assertEquals(run.app.getString(R.string.play), tap(row("사계절 정원").findViewById(R.id.image_view_play)))
        assertEquals(file("e200003"), reader())
        // another user of the device, without membership: a tap on the row says why the book does not open (it said nothing)
        run.signIn("listener@example.com", "pass5678")
        val other = run.openLink("welaaa://download_page/eBook")
        val otherRows = other.supportFragmentManager.fragments.filterIsInstance<MyLibraryFragment>().single().binding!!.listView
        run.settle(5000) { find(otherRows, "차 한 잔의 안내서") != null }
        generateSequence(find(otherRows, "차 한 잔의 안내서")) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        run.settle(5000) { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        run.screenshot(other, "ebook-download-page-not-available")
        // on its light card: title, message and Confirm, whole and readable; Confirm closes it
        assertEquals(listOf(R.string.content_disabled_title, R.string.content_disabled_message, R.string.confirm).map { run.app.getString(it) }, run.read(dialog))
        assertEquals(run.app.getString(R.string.confirm), run.seen(dialog.findViewById(R.id.btnOk)))
        dialog.findViewById<View>(R.id.btnOk).performClick()
        assertTrue(!dialog.isShowing)
        assertNull(shadowOf(run.app).nextStartedActivity)
        // over Home the header's Back returns there; the My Library tab (nothing under it) shows none (it showed one that did nothing)
        val header = { (other.currentFragment() as MyLibraryFragment).binding!!.headerView }
        val words = listOf(run.seen(header())).also { header().buttonBack!!.performClick() }
        run.settle(2000)
        assertTrue(other.currentFragment() is app.home2.MainTabFragment)
        (other as kr.co.quasanex.youngkangapp.scene.activity.MainActivity).binding.bottomControllerView.binding.rowFifth.performClick()
        run.settle(3000) { other.currentFragment() is MyLibraryFragment }
        run.screenshot(other, "my-library-tab")
        assertEquals(listOf("Back My Library", "My Library"), words + run.seen(header()))
    }
}
