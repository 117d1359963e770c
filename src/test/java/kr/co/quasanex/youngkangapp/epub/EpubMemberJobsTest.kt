package kr.co.quasanex.youngkangapp.epub

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.databinding.DataBindingUtil
import app.badge.SearchBottomSheet
import app.databinding.ContentItemBinding4
import app.epub.viewer.EpubViewerFragment
import app.playback.EpubSession
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.player.epub.download.EpubDownloadService
import kr.co.quasanex.youngkangapp.player.playback.MediaService
import kr.co.quasanex.youngkangapp.scene.activity.LandingActivity
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.ViewerMainActivity
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import viewer.TtsManager

/**
 * J26 and J28 in a member's reader (a preview hides the search button and the sleep timer). One reader per process:
 * a second reader opened in the same process crashes (see the report of issue 12), so both jobs share one test.
 */
@RunWith(RobolectricTestRunner::class)
class EpubMemberJobsTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    private fun post(path: String, json: String) {
        val request = java.net.http.HttpRequest.newBuilder(java.net.URI.create(Pref.customServerApiUrl + path))
            .header("Content-Type", "application/json").header("Authorization", "Bearer " + Pref.welaaaAuth!!.access_token)
            .POST(java.net.http.HttpRequest.BodyPublishers.ofString(json)).build()
        java.net.http.HttpClient.newHttpClient().send(request, java.net.http.HttpResponse.BodyHandlers.ofString())
    }

    /** e200001 opened by its link, as EpubJobsTest does, by a user with a paid membership (as MembershipTest grants it). */
    private fun openReaderAsMember(): EpubViewerFragment {
        EpubSession.clear()
        run.signIn()
        post("__test/purchases", """{"token":"t1","paid":true}""")
        post("api/v1.0/payment/iap/android/subscriptions", """{"purchaseToken":"t1"}""")
        Pref.mainPopupHistory = "1, ${Long.MAX_VALUE}"
        Settings.System.putInt(run.app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)
        run.launch(Intent(run.app, LandingActivity::class.java).setData(Uri.parse("welaaa://ebook_play/e200001")))
        var download: Intent? = null
        run.settle(8000) {
            download = generateSequence { shadowOf(run.app).nextStartedService }
                .firstOrNull { it.component?.className == EpubDownloadService::class.java.name }
            download != null
        }
        Robolectric.buildService(EpubDownloadService::class.java, download!!).create().startCommand(0, 1)
        var viewer: Intent? = null
        run.settle(8000) { viewer = shadowOf(run.app).nextStartedActivity; viewer != null }
        val screen = Robolectric.buildActivity(ViewerMainActivity::class.java, viewer).setup()
        run.settle(2000)
        return screen.get().supportFragmentManager.findFragmentByTag(EpubViewerFragment::class.java.name) as EpubViewerFragment
    }

    /** J26: the search button opens the in-book search sheet; J28: the menu's listen button starts read-aloud. */
    @Test
    fun j26_j28_searchSheetAndReadAloudFromTheMembersReader() {
        val reader = openReaderAsMember()
        val search = reader.binding!!.imageViewSearchContent
        assertEquals(View.VISIBLE, search.visibility)
        search.performClick()
        run.settle(1000)
        val sheet = reader.childFragmentManager.findFragmentByTag("dialog_search_content") as SearchBottomSheet
        assertTrue(sheet.dialog!!.isShowing)
        sheet.dismiss()
        run.settle(500)

        DataBindingUtil.getBinding<ContentItemBinding4>(reader.binding!!.viewerBottomMenuLayout.getChildAt(0))!!.itemOne.performClick()
        run.settle(3000)
        assertTrue(reader.viewModel.isTtsMode.value && TtsManager.isActive())
        assertEquals(View.VISIBLE, reader.binding!!.imageViewAlarmButton.visibility)  // the sleep timer
        val media = generateSequence { shadowOf(run.app).nextStartedService }.firstOrNull { it.component?.className == MediaService::class.java.name }
        assertEquals("key_helper_tts", media!!.getStringExtra("key_helper_type"))
    }
}
