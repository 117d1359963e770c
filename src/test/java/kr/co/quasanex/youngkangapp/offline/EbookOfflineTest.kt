package kr.co.quasanex.youngkangapp.offline

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.browse.ContentListFragment
import app.playback.EpubSession
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.epub.domain.model.contents.OneDepthGroup
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager
import kr.co.quasanex.youngkangapp.player.epub.download.EpubDownloadService
import kr.co.quasanex.youngkangapp.scene.activity.LandingActivity
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.ViewerMainActivity
import kr.co.quasanex.youngkangapp.scene.activity.offline.OffLineActivity
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J30 (e-books) and J31: an e-book the app downloaded is listed and read offline, without the server. */
@RunWith(RobolectricTestRunner::class)
class EbookOfflineTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    private fun find(v: View, text: String): View? = if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    @Test
    fun aMembersDownloadedEbookIsListedOfflineAndOpensInTheReaderWithoutTheServer() {
        run.signIn()
        // a member: the membership grants the whole book, not its preview
        run.post("__test/purchases", """{"token":"t1","paid":true}""")
        run.post("api/v1.0/payment/iap/android/subscriptions", """{"purchaseToken":"t1"}""")
        EpubSession.clear()
        Pref.mainPopupHistory = "1, ${Long.MAX_VALUE}"
        Settings.System.putInt(run.app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)
        // the book's link: the app downloads the book (EpubDownloadService) and opens it in the reader
        run.launch(Intent(run.app, LandingActivity::class.java).setData(Uri.parse("welaaa://ebook_play/e200001")))
        var download: Intent? = null
        run.settle(8000) {
            download = generateSequence { shadowOf(run.app).nextStartedService }.firstOrNull { it.component?.className == EpubDownloadService::class.java.name }
            download != null
        }
        // Robolectric records a started service without running it, nor ends it when it stops itself: the system's part
        val service = Robolectric.buildService(EpubDownloadService::class.java, download!!).create().startCommand(0, 1)
        var viewer: Intent? = null
        run.settle(8000) { viewer = shadowOf(run.app).nextStartedActivity; viewer != null }
        run.settle(3000) { shadowOf(service.get()).isStoppedBySelf }
        service.destroy()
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
        generateSequence(row()!!) { it.parent as? View }.first { it.parent === books()!!.binding!!.recycler }.performClick()
        viewer = null
        run.settle(8000) { viewer = shadowOf(run.app).nextStartedActivity; viewer != null }
        assertEquals(ViewerMainActivity::class.java.name, viewer!!.component!!.className)
        run.launch(viewer)
        run.settle(5000) { EpubManager.getInstance().tableOfContents.isNotEmpty() }
        // the reader holds the stored book: its three chapters
        assertEquals(listOf("1. 물 끓이기", "2. 녹차", "3. 홍차"), (EpubManager.getInstance().tableOfContents.single() as OneDepthGroup).children.map { it.title })
    }
}
