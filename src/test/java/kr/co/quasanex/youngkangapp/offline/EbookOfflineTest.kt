package kr.co.quasanex.youngkangapp.offline

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import app.browse.ContentListFragment
import app.playback.EpubSession
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.epub.domain.model.contents.OneDepthGroup
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager
import kr.co.quasanex.youngkangapp.scene.activity.LandingActivity
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.ViewerMainActivity
import kr.co.quasanex.youngkangapp.scene.activity.offline.OffLineActivity
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An e-book the app downloaded is listed and read offline, without the server. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // one sandbox per JVM: a LEGACY one beside it shares the native runtime (EpubJobsTest)
class EbookOfflineTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun aMembersDownloadedEbookIsListedOfflineAndOpensInTheReaderWithoutTheServer() {
        run.member()
        // the book's link: the app downloads the book (EpubDownloadService) and opens it in the reader
        run.launch(Intent(run.app, LandingActivity::class.java).setData(Uri.parse("welaaa://ebook_play/e200001")))
        run.runEpubDownload()
        var viewer: Intent? = null
        run.settle(8000) { viewer = shadowOf(run.app).nextStartedActivity; viewer != null }
        assertEquals(ViewerMainActivity::class.java.name, viewer!!.component!!.className)
        // then no network: the launcher goes to offline mode
        shadowOf(run.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        @Suppress("DEPRECATION") // the system's sticky network broadcast, which the splash's receiver gets on registering
        run.app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        EpubSession.clear()  // a new process holds no book
        val offline = run.launch() as OffLineActivity
        run.server.stop()  // and from here no server either
        val books = { offline.fragments[0] as? ContentListFragment }
        val row = { books()?.binding?.recycler?.let { find(it, "차 한 잔의 안내서") } }
        run.settle(5000) { row() != null }
        // the row shows the stored file's size (it showed 0KB)
        val file = java.io.File(kr.co.quasanex.youngkangapp.epub.manager.EpubFilePathManager.getEpubDirectoryPath(run.app)).listFiles()!!.single { it.name.endsWith(".epub") }
        assertEquals(kr.co.quasanex.youngkangapp.common.Utils.formatFileSize(file.length().toInt()), run.seen(generateSequence(row()!!) { it.parent as? View }
            .first { it.parent === books()!!.binding!!.recycler }.findViewById<android.widget.TextView>(kr.co.quasanex.youngkangapp.R.id.file_size)))
        // the row reads its cover's Play mark, type, title and size, and none of the words its unbound views held (Count, Subtitle, Date, Author)
        val cell = generateSequence(row()!!) { it.parent as? View }.first { it.parent === books()!!.binding!!.recycler }
        fun texts(v: View): List<String> = (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }
            ?: listOfNotNull((v as? android.widget.TextView)?.text?.toString()?.takeIf { v.isShown && it.isNotBlank() })
        assertTrue(run.seen(cell).contains("차 한 잔의 안내서"))
        assertEquals(listOf("Play", "E-book", "차 한 잔의 안내서", kr.co.quasanex.youngkangapp.common.Utils.formatFileSize(file.length().toInt())), texts(cell))
        cell.performClick()
        viewer = null
        run.settle(8000) { viewer = shadowOf(run.app).nextStartedActivity; viewer != null }
        assertEquals(ViewerMainActivity::class.java.name, viewer!!.component!!.className)
        run.launch(viewer)
        run.settle(5000) { EpubManager.getInstance().tableOfContents.isNotEmpty() }
        // the reader holds the stored book: its three chapters
        assertEquals(listOf("1. 물 끓이기", "2. 녹차", "3. 홍차"), (EpubManager.getInstance().tableOfContents.single() as OneDepthGroup).children.map { it.title })
    }

    /** Without membership: a free e-book downloaded, then tapped offline, says why it does not open (nothing showed) */
    @Test
    fun aDownloadedEbookTappedOfflineWithoutMembershipSaysWhyOverThePage() {
        run.signIn()
        run.openBook("e200002")
        shadowOf(run.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        @Suppress("DEPRECATION")
        run.app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        EpubSession.clear()
        val offline = run.launch() as OffLineActivity
        val list = { (offline.fragments[0] as? ContentListFragment)?.binding?.recycler }
        run.settle(5000) { list()?.let { find(it, "관찰 노트") } != null }
        generateSequence(find(list()!!, "관찰 노트")) { it.parent as? View }.first { it.parent === list() }.performClick()
        run.settle(8000) { app.dialog.CommonDialog.dialog?.window?.decorView?.let { find(it, run.app.getString(R.string.content_ban_title)) } != null }
        val dialog = app.dialog.CommonDialog.dialog
        run.screenshot(offline, "offline-ebook-not-available")
        // the page's dark card over the dimmed list: title, message and Cancel, whole and readable; Cancel closes it, no reader
        assertEquals(listOf(R.string.content_ban_title, R.string.content_ban_detail_msg, R.string.cancel).map { run.app.getString(it) }, dialog?.let { run.read(it) })
        val cancel = dialog!!.findViewById<View>(R.id.btnCommonOk)
        assertEquals(run.app.getString(R.string.cancel), run.seen(cancel))
        cancel.performClick()
        assertTrue(!dialog.isShowing)
        assertEquals(null, shadowOf(run.app).nextStartedActivity)
    }
}
