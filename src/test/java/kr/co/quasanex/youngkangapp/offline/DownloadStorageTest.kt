package kr.co.quasanex.youngkangapp.offline

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.download.core.DownloadManager2
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadService
import kr.co.quasanex.youngkangapp.scene.activity.LandingActivity
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import kr.co.quasanex.youngkangapp.scene.fragment.detail.DetailFragment
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J30's check before a clip download: without free storage the download does not start. */
@RunWith(RobolectricTestRunner::class)
class DownloadStorageTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    private fun find(v: View, text: String): View? = if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), text) } }

    @Test
    fun withoutFreeStorageTheDownloadButtonTellsSoAndQueuesNothing() {
        // Robolectric's device reports no free storage
        run.signIn()
        Pref.mainPopupHistory = "1, ${Long.MAX_VALUE}"
        val main = run.launch(Intent(run.app, LandingActivity::class.java).setData(Uri.parse("welaaa://audiobook/103"))) as MainActivity
        val detail = main.supportFragmentManager.fragments.filterIsInstance<DetailFragment>().single()
        run.settle(10_000) { detail.downloadAbleClipList.isNotEmpty() }
        detail.requireView().findViewById<View>(R.id.constraint_layout_download).performClick()
        find(ShadowDialog.getLatestDialog().window!!.decorView, run.app.getString(R.string.download_wifi_confirm))!!.performClick()
        run.settle(2000)
        assertNotNull(find(ShadowDialog.getLatestDialog().window!!.decorView, run.app.getString(R.string.download_storage_title)))
        assertTrue(DownloadManager2.allQueued().isEmpty())
        assertTrue(generateSequence { shadowOf(run.app).nextStartedService }.none { it.component?.className == DownloadService::class.java.name })
    }
}
