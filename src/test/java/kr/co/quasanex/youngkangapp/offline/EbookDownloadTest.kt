package kr.co.quasanex.youngkangapp.offline

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.playback.EpubSession
import kotlinx.coroutines.runBlocking
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.epub.manager.EpubFilePathManager
import kr.co.quasanex.youngkangapp.player.epub.download.EpubDownloadService
import kr.co.quasanex.youngkangapp.scene.activity.LandingActivity
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Issue 13/12: the e-book detail's download button stores the book without opening the reader. */
@RunWith(RobolectricTestRunner::class)
class EbookDownloadTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    private fun find(v: View, text: String): View? = if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    /** A member on the detail of e200001, its permissions loaded. */
    private fun memberOnDetail(): DetailFragment {
        run.signIn()
        run.post("__test/purchases", """{"token":"t1","paid":true}""")
        run.post("api/v1.0/payment/iap/android/subscriptions", """{"purchaseToken":"t1"}""")
        EpubSession.clear()
        Pref.mainPopupHistory = "1, ${Long.MAX_VALUE}"
        Settings.System.putInt(run.app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)
        val main = run.launch(Intent(run.app, LandingActivity::class.java).setData(Uri.parse("welaaa://ebook/201"))) as MainActivity
        val detail = main.supportFragmentManager.fragments.filterIsInstance<DetailFragment>().single()
        run.settle(10_000) { detail.detailData?.code == "e200001" && detail.detailViewModel.permissionData.value != null }
        return detail
    }

    /** Runs the e-book download service the app started, until it stops itself. */
    private fun runDownload() {
        var download: Intent? = null
        run.settle(8000) {
            download = generateSequence { shadowOf(run.app).nextStartedService }.firstOrNull { it.component?.className == EpubDownloadService::class.java.name }
            download != null
        }
        // Robolectric records a started service without running it: the system's part
        val service = Robolectric.buildService(EpubDownloadService::class.java, download!!).create().startCommand(0, 1)
        run.settle(8000) { shadowOf(service.get()).isStoppedBySelf }
        service.destroy()
    }

    @Test
    fun aMembersDownloadButtonOnAnEbookDetailStoresTheBookWithoutOpeningTheReader() {
        memberOnDetail().requireView().findViewById<View>(R.id.constraint_layout_download).performClick()
        // downloading over the mobile network asks first: the user confirms
        val confirm = { ShadowDialog.getLatestDialog()?.window?.decorView?.let { find(it, run.app.getString(R.string.download_wifi_confirm)) } }
        run.settle(5000) { confirm() != null }
        confirm()!!.performClick()
        runDownload()
        run.settle(1000)
        // the book is in the local store with its file, and the reader never opened
        val info = runBlocking { EpubSession.getEpubInfoUseCase()("e200001") }!!
        assertEquals("차 한 잔의 안내서", info.title)
        assertTrue(EpubFilePathManager.isExistsFile(run.app, info.fileCode))
        assertNull(shadowOf(run.app).nextStartedActivity)
    }
}
