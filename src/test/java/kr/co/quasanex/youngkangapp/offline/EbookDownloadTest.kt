package kr.co.quasanex.youngkangapp.offline

import app.playback.EpubSession
import kotlinx.coroutines.runBlocking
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

/** Issue 13/12: the e-book detail's download button stores the book without opening the reader. */
@RunWith(RobolectricTestRunner::class)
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
}
