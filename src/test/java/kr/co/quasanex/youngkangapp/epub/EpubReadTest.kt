package kr.co.quasanex.youngkangapp.epub

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import app.epub.viewer.EpubViewerFragment
import app.playback.EpubSession
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.epub.domain.model.contents.OneDepthGroup
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager
import kr.co.quasanex.youngkangapp.player.epub.download.EpubDownloadService
import kr.co.quasanex.youngkangapp.scene.activity.LandingActivity
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.ViewerMainActivity
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J22: an e-book link opens the reader, signed in, as the program does. */
@RunWith(RobolectricTestRunner::class)
class EpubReadTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    /** Follows welaaa://ebook_play/[code]: download service started by the app, then the reader it opens. */
    private fun openBook(code: String): FragmentActivity {
        run.signIn()
        val activity = run.launch(run.openBook(code)) as FragmentActivity
        run.settle(2000)
        return activity
    }

    @Test
    fun aBookLinkDownloadsTheBookAndOpensItInTheReader() {
        val reader = openBook("e200001")
        assertTrue(reader is ViewerMainActivity)
        assertNotNull(reader.supportFragmentManager.findFragmentByTag(EpubViewerFragment::class.java.name))
        assertEquals("e200001", EpubSession.contents?.code)
        assertEquals("e200001_001", EpubSession.permission?.code)
        // the reader holds the served book: its three chapters
        assertEquals(listOf("1. 물 끓이기", "2. 녹차", "3. 홍차"), (EpubManager.getInstance().tableOfContents.single() as OneDepthGroup).children.map { it.title })
    }
}
