package app.player

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import kr.co.quasanex.youngkangapp.scene.activity.player.PlayerActivity
import kr.co.quasanex.youngkangapp.scene.activity.player.view.CaptionView
import playback.ClipCaptions
import playback.PlaybackController

/**
 * Captions are loaded before switching threads; the refresh then runs on the main dispatcher in
 * this scope.
 */
suspend fun CoroutineScope.loadAiStt(clipCaptions: ClipCaptions, activity: PlayerActivity) {
    val captions = clipCaptions.fetchCaptions()
    val aiStt = PlaybackController.instance.playInfo?.data?.ai_stt ?: false
    // AI captions count only when the server flag is set and at least one caption loaded; a
    // missing flag means false.
    val isAiStt = captions.isNotEmpty() && aiStt
    launch(Dispatchers.Main, block = CaptionRefreshJob(activity, captions, isAiStt, null) as suspend CoroutineScope.() -> Unit)
}

/** Shows the caption at the given position in the caption view (the body is CaptionLoadJob). */
suspend fun CoroutineScope.changeImage(activity: PlayerActivity, position: Long, captionView: CaptionView) =
    (CaptionLoadJob(activity, position, captionView, null) as suspend CoroutineScope.() -> Unit).invoke(this)

/** The player's new clip: its AI captions are fetched and the caption button set (as PlayerCallbacks.onMetadataChanged does). */
fun PlayerActivity.loadClipCaptions() {
    val captions = ClipCaptions(applicationContext, PlaybackController.instance.clipCode)
    captionCache = captions
    lifecycleScope.launch(Dispatchers.IO) { loadAiStt(captions, this@loadClipCaptions) }
}

/** The player's tick: the caption at [position] shows in the caption view (as PlayerCallbacks.onProgress does). */
fun PlayerActivity.showCaptionAt(position: Long) {
    val view = captionView ?: return
    lifecycleScope.launch(Dispatchers.Main) { changeImage(this@showCaptionAt, position, view) }
}
