package kr.co.quasanex.youngkangapp.epub

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.WindowManager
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** J22: an e-book link opens the reader, signed in, as the program does. */
@RunWith(RobolectricTestRunner::class)
class EpubReadTest {
    private val run = AppRun()

    /** The reader's activity, which the test closes as the system does (one left open keeps its book, and the next link would not download it). */
    private lateinit var screen: ActivityController<FragmentActivity>

    @After
    fun stop() {
        // closing it stops its book server under page loads still running (EpubHtmlManager.getHttpUrlString leaves
        // that ConnectException uncaught): only that one is let pass, as EpubJobsTest does
        val crash = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { th, e -> if (e !is java.net.ConnectException) crash?.uncaughtException(th, e) }
        if (::screen.isInitialized && !screen.get().isFinishing) screen.pause().stop().destroy()
        run.stop()
    }

    /** Follows welaaa://ebook_play/[code]: download service started by the app, then the reader it opens. */
    private fun openBook(code: String): FragmentActivity {
        run.signIn()
        val viewer = run.openBook(code)
        @Suppress("UNCHECKED_CAST")
        screen = Robolectric.buildActivity(Class.forName(viewer.component!!.className) as Class<FragmentActivity>, viewer).setup()
        run.settle(2000)
        return screen.get()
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

    @Test
    fun theReaderKeepsTheScreenOnAsItsSettingSays() {
        val reader = openBook("e200001")
        // keep-screen-on is on by default; the reader's setting collector puts the flag on its window
        assertTrue(reader.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
    }
}
