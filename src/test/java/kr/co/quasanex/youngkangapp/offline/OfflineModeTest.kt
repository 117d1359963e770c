package kr.co.quasanex.youngkangapp.offline

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.content.ComponentName
import android.widget.TextView
import androidx.media.MediaBrowserServiceCompat
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.player.playback.MediaService
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity
import org.robolectric.Robolectric
import playback.PlaybackController
import app.browse.FileDetailFragment
import kotlinx.coroutines.runBlocking
import kr.co.quasanex.youngkangapp.offline.data.LocalClip
import kr.co.quasanex.youngkangapp.offline.data.LocalContent
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase
import kr.co.quasanex.youngkangapp.scene.activity.offline.OffLineActivity
import kr.co.quasanex.youngkangapp.start.AppRun
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)  // one sandbox per JVM: a LEGACY one beside it shares the native runtime (EpubJobsTest)
class OfflineModeTest {
    private val run = AppRun()

    @After
    fun stop() = run.stop()

    @Test
    fun withoutNetworkTheLauncherListsTheDownloadedAudiobook() {
        // an audiobook clip downloaded earlier, as the clip download stores it
        runBlocking {
            TotalLocalUseCase.insertLocalContentUseCase(LocalContent(contentCode = "b100003", title = "작은 습관의 힘",
                contentType = "audiobook", purchase = null, ageLimitCheckResult = "available", ageLimitTypeId = 0, isFree = true))
            TotalLocalUseCase.insertLocalClipUseCase(LocalClip(clipCode = "b100003_001", contentCode = "b100003", title = "들어가며",
                offLineAvailable = true, token = "token", downloadExpiredAt = System.currentTimeMillis() + 86_400_000L))
        }
        val cm = run.app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        @Suppress("DEPRECATION") // the system's sticky network broadcast, which the splash's receiver gets on registering
        run.app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))

        val offline = run.launch() as OffLineActivity
        assertEquals(listOf("SplashActivity", "OffLineActivity"), run.started)
        // the e-book page, with nothing downloaded, says so; the Audiobook tab shows with its word and opens its page
        val empty = { (offline.fragments[0] as? app.browse.ContentListFragment)?.binding?.container }
        run.settle(5000) { empty()?.isShown == true }
        assertEquals(run.app.getString(R.string.empty_download), run.seen(empty()!!))
        val tab = offline.binding!!.tabLayout.getTabAt(1)!!.view
        assertEquals(run.app.getString(R.string.content_type_audiobook), run.seen(tab))
        tab.performClick()
        val list = { (offline.fragments[1] as? FileDetailFragment)?.binding?.recyclerView }
        run.settle(5000) { (list()?.childCount ?: 0) > 0 }
        val texts = mutableListOf<String>()
        fun collect(v: android.view.View) {
            if (v is TextView) texts += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        list()?.let(::collect)
        assertTrue(texts.toString(), "작은 습관의 힘" in texts)
    }

    /** Stores [code] as a downloaded audiobook with one clip, starts without network and taps its row; gives the intent the tap started. */
    private fun playOffline(code: String, title: String, free: Boolean): Intent? {
        storeDownload(code, title, "audiobook", free, "${code}_001", "첫 장", "token")
        val cover = run.offlineAudiobooks()()!!.getChildAt(0).findViewById<android.view.View>(R.id.frame_layout_content)
        assertEquals(run.app.getString(R.string.play), run.seen(cover))  // the cover's play mark says what a tap does
        run.screenshot(kr.co.quasanex.youngkangapp.common.ActivityManager.shared.currentActivity!!, "offline-audiobooks")
        assertEquals(emptyList<String>(), run.faint(cover))  // readable on it
        cover.performClick()
        var player: Intent? = null
        run.settle(5000) { player = shadowOf(run.app).nextStartedActivity; player != null }
        return player
    }

    @Test
    fun aMembersDownloadedClipOpensThePlayerWithoutNetwork() {
        run.signInAsMember()
        run.launch()  // online first: the app keeps the membership for offline use
        storeDownload("b100009", "나의 멤버십 오디오북", "audiobook", false, "b100009_001", "첫 장", "token")
        val list = run.offlineAudiobooks()
        assertTrue(run.seen(list()!!.getChildAt(0)).contains("나의 멤버십 오디오북"))
        val rows = list()!!.childCount  // a title an earlier test of this JVM stored may stand below it
        list()!!.getChildAt(0).performClick()  // the title's row opens its episodes under it
        run.settle(3000) { list()!!.childCount > rows }
        val episode = list()!!.getChildAt(1)
        // the episode's row shows its title and is lower than its title's row (the piled-up row was 921 px high)
        assertTrue(run.seen(episode).contains("첫 장") && episode.height < list()!!.getChildAt(0).height)
        episode.performClick()
        var player: Intent? = null
        run.settle(5000) { player = shadowOf(run.app).nextStartedActivity; player != null }
        assertEquals("b100009_001", player?.getStringExtra("contentCid"))
    }

    /** As a new process: no media browser yet; the media service binds as on a device; then plays [code] offline ([playOffline]). */
    private fun openPlayer(code: String, title: String): PlayerActivity {
        PlaybackController.instance.apply { groupCode = ""; clipCode = ""; mediaBrowser = null; mediaController = null }
        val service = Robolectric.buildService(MediaService::class.java).create().get()
        shadowOf(run.app).setComponentNameAndServiceForBindService(ComponentName(run.app, MediaService::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
        return run.launch(playOffline(code, title, free = true)) as PlayerActivity
    }

    @Test
    fun aFreeDownloadedClipPlaysWithoutNetwork() {
        val player = openPlayer("b100011", "내려받은 무료 강의")
        run.settle(5000) { player.findViewById<TextView>(R.id.text_clip_title).text.isNotEmpty() }
        assertEquals("첫 장", player.findViewById<TextView>(R.id.text_clip_title).text.toString())
    }

    @Test
    fun aDownloadedClipWhoseLicenceCannotBeHadOfflineStopsWithAReadableError() {
        // the clip's copy where the download puts it; the stand-in DRM holds no licence and none is fetched offline
        java.io.File(run.app.getExternalFilesDir(null), "b100012_001/stream.mpd").apply { parentFile!!.mkdirs() }.writeText("<MPD/>")
        val player = openPlayer("b100012", "내려받은 강의")
        run.settle(5000) { app.dialog.CommonDialog.dialog?.isShowing == true }
        val error = app.dialog.CommonDialog.dialog!!
        run.screenshot(player, "offline-playback-error")
        // the dark card's title, message and OK, whole and readable over the dimmed player; OK closes it, the clip stays stopped
        assertEquals(listOf(R.string.player_error_title, R.string.player_error_message, R.string.dialog_ok).map { run.app.getString(it) }, run.read(error))
        val ok = error.findViewById<android.view.View>(R.id.btnCommonOk)
        assertEquals(run.app.getString(R.string.dialog_ok), run.seen(ok))
        ok.performClick()
        run.settle(500)
        assertTrue(!error.isShowing)
        assertEquals(run.app.getString(R.string.play), run.seen(player.findViewById(R.id.button_play)))  // stopped: the player offers Play
    }
}
