package kr.co.quasanex.youngkangapp.offline

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.content.ComponentName
import android.widget.TextView
import androidx.media.MediaBrowserServiceCompat
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.BindingUtils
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
        offline.binding!!.pager.currentItem = 1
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
        run.offlineAudiobooks()()!!.getChildAt(0).findViewById<android.view.View>(R.id.frame_layout_content).performClick()
        var player: Intent? = null
        run.settle(5000) { player = shadowOf(run.app).nextStartedActivity; player != null }
        return player
    }

    @Test
    fun j31_aMembersDownloadedClipOpensThePlayerWithoutNetwork() {
        run.signInAsMember()
        run.launch()  // online first: the app keeps the membership for offline use
        val player = playOffline("b100009", "나의 멤버십 오디오북", free = false)
        assertEquals("b100009_001", player?.getStringExtra("contentCid"))
    }

    @Test
    fun j31_aFreeDownloadedClipPlaysWithoutNetwork() {
        // a new process: no media browser yet; the media service binds as on a device
        PlaybackController.instance.apply { groupCode = ""; clipCode = ""; mediaBrowser = null; mediaController = null }
        val service = Robolectric.buildService(MediaService::class.java).create().get()
        shadowOf(run.app).setComponentNameAndServiceForBindService(ComponentName(run.app, MediaService::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
        val player = run.launch(playOffline("b100011", "내려받은 무료 강의", free = true)) as PlayerActivity
        run.settle(5000) { player.findViewById<TextView>(R.id.text_clip_title).text.isNotEmpty() }
        assertEquals("첫 장", player.findViewById<TextView>(R.id.text_clip_title).text.toString())
    }

    /** Stores [clip] as the app's download keeps it: its copy (a short WAV) where the DRM SDK puts it, its stream's address and token encrypted. */
    private fun storeCopy(content: String, title: String, free: Boolean, clip: String, token: String): java.io.File = runBlocking {
        val copy = java.io.File(run.app.getExternalFilesDir(null), "$clip/stream.mpd").apply { parentFile!!.mkdirs() }
        val pcm = ByteArray(8000)
        val header = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN).put("RIFF".toByteArray()).putInt(36 + pcm.size)
            .put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
            .put("data".toByteArray()).putInt(pcm.size).array()
        copy.writeBytes(header + pcm)
        TotalLocalUseCase.insertLocalContentUseCase(LocalContent(contentCode = content, title = title,
            contentType = "audiobook", purchase = null, ageLimitCheckResult = "available", ageLimitTypeId = 0, isFree = free))
        TotalLocalUseCase.insertLocalClipUseCase(LocalClip(clipCode = "${content}_001", contentCode = content, title = title, clipRunningTime = "1",
            clipPath = copy.path, fileSize = copy.length(), dashUrl = BindingUtils.encryptAES("http://127.0.0.1:1/media/${content}_001.wav"),
            offLineAvailable = true, token = BindingUtils.encryptAES(token), downloadExpiredAt = System.currentTimeMillis() + 86_400_000L))
        copy
    }

    /** J31: a member's downloaded clip and a free one play their downloaded copies without network; a clip kept without its token shows the player's error. */
    @Test
    fun j31_downloadedClipsPlayTheirCopiesWithoutNetwork() {
        PlaybackController.instance.apply { groupCode = ""; clipCode = ""; mediaBrowser = null; mediaController = null }
        val service = Robolectric.buildService(MediaService::class.java).create().get()
        shadowOf(run.app).setComponentNameAndServiceForBindService(ComponentName(run.app, MediaService::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)))
        run.signInAsMember()
        run.launch()  // online first: the app keeps the membership for offline use
        val member = storeCopy("b910001", "멤버 오디오북", false, "b910001_001", "token-910")
        val free = storeCopy("b600001", "무료 오디오북", true, "b600001_001", "token-600")
        storeCopy("b600002", "예전 앱의 오디오북", true, "b600002_001", "")  // an old app's download: no token kept
        val list = run.offlineAudiobooks()
        fun play(title: String): PlayerActivity {
            generateSequence(find(list()!!, title)!!) { it.parent as? android.view.View }.first { it.parent === list() }
                .findViewById<android.view.View>(R.id.frame_layout_content).performClick()
            var intent: Intent? = null
            run.settle(5000) { intent = shadowOf(run.app).nextStartedActivity; intent != null }
            return run.launch(intent) as PlayerActivity
        }
        for ((title, copy) in listOf("멤버 오디오북" to member, "무료 오디오북" to free)) {
            val player = play(title)
            val item = { PlaybackController.instance.player?.currentMediaItem?.localConfiguration?.uri }
            run.settle(5000) { item() == android.net.Uri.fromFile(copy) }
            assertEquals(android.net.Uri.fromFile(copy), item())
            assertEquals(title, player.findViewById<TextView>(R.id.text_clip_title).text.toString())
        }
        play("예전 앱의 오디오북")
        run.settle(3000) { app.dialog.CommonDialog.dialog?.isShowing == true }
        assertEquals(run.app.getString(R.string.player_error_message), app.dialog.CommonDialog.dialog!!.findViewById<TextView>(R.id.dialogViewMessage).text.toString())
    }
}
