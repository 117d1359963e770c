/*
 * Checks the storage guard on a clip download: with Robolectric's device reporting no free
 * storage, a signed-in user's download from an audiobook detail must show the storage dialog,
 * leave the download queue empty and start no download service.
 */
package kr.co.quasanex.youngkangapp.offline

import app.download.core.DownloadManager2
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadService
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The check before a clip download: without free storage the download does not start. */
@RunWith(RobolectricTestRunner::class)
class DownloadStorageTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun withoutFreeStorageTheDownloadButtonTellsSoAndQueuesNothing() {
        // Robolectric's device reports no free storage
        run.signIn()
        // The condition holds off until the detail has clips it could fetch, so the download
        // button meets a real list.
        run.downloadOnDetail("welaaa://audiobook/103") { downloadAbleClipList.isNotEmpty() }
        run.settle(2000)
        assertNotNull(find(ShadowDialog.getLatestDialog().window!!.decorView, run.app.getString(R.string.download_storage_title)))
        assertTrue(DownloadManager2.allQueued().isEmpty())
        // Drains every recorded service start, not just the latest, so any download service start
        // would fail this.
        assertTrue(generateSequence { shadowOf(run.app).nextStartedService }.none { it.component?.className == DownloadService::class.java.name })
    }
}
