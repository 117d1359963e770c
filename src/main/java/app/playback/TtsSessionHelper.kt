package app.playback

import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.notification.NotificationHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import java.text.SimpleDateFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.withContext
import kr.co.quasanex.youngkangapp.epub.data.repository.EpubLocalRepositoryImpl
import kr.co.quasanex.youngkangapp.epub.data.source.LocalDataSource
import kr.co.quasanex.youngkangapp.epub.domain.model.Epub
import kr.co.quasanex.youngkangapp.epub.manager.EpubManager
import kr.co.quasanex.youngkangapp.player.epub.download.render.TTSExtractor
import kr.co.quasanex.youngkangapp.player.playback.MediaService
import kr.co.quasanex.youngkangapp.tts.listener.OnTTSPlayStateListener
import logging.AppLogger
import viewer.TtsManager

/**
 * The e-book read-aloud side of MediaService: it owns the media session the TTS controls reach,
 * follows the engine's play state (1 stopped, 3 speaking, 4 sentence done, 7 error) into the
 * session's playback state and the one foreground notification (id 123123), and saves the
 * sentence being read as the book's latest reading position.
 */
class TtsSessionHelper(val service: MediaService) : BasePlaybackService(), OnTTSPlayStateListener {

    /** The service, by the name the notification and page jobs use. */
    val mediaService: MediaService
        get() = service

    var mediaSession: MediaSessionCompat? = null

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Set once a start command has put the read-aloud notification up; cleared when it stops. */
    @JvmField
    var initialized = false

    @JvmField
    val appSession: EpubSession = EpubSession

    val epubSession: EpubSession
        get() = appSession

    /** Reads sentences and their scroll offsets from the page being read (on the app's context: the service has none while it is constructed). */
    @JvmField
    val extractor = TTSExtractor()

    /** What MediaService releases when it is destroyed: the extractor's page renderer. */
    val resource: TTSExtractor
        get() = extractor

    val ttsManager: TtsManager
        get() = TtsManager

    val epubManager: EpubManager
        get() = EpubManager.getInstance()

    val notificationHelper: NotificationHelper by lazy { NotificationHelper(service) }

    /** The pages loaded for read-aloud; EpubLoadJob loads each page reading moves on to. */
    val pageManager = PageManager()

    inner class PageManager {
        /** The page reading has moved on to. */
        val pageIndexFlow: SharedFlow<Int>
            get() = TtsManager.captureModeFlow

        val loadedPages = HashMap<Int, Epub>()

        /** Keeps the styled page and hands it to the extractor, which reads its sentences. */
        fun exoPlayerManager(href: String, mimeType: String, html: String, index: Int) {
            val page = Epub(href, mimeType, html)
            loadedPages[index] = page
            extractor.extract(page, index)
        }
    }

    private val sessionCallback = object : MediaSessionCompat.Callback() {
        override fun onPlay() {
            TtsManager.play()
        }

        override fun onPause() {
            TtsManager.pause()
        }

        override fun onStop() {
            TtsManager.stop()
        }
    }

    override fun createSession(): MediaSessionCompat.Callback = sessionCallback

    /** Puts the session up and starts the service in the foreground with the book's cover. */
    override fun onStartCommand(intent: Intent?, i: Int, id: Int): Int {
        initialized = true
        mediaSession?.isActive = true
        loadCover(NotificationUpdateAction(this, 2))
        return Service.START_NOT_STICKY
    }

    override fun onStop() {
        initialized = false
        TtsManager.stop()
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE)
        notificationHelper.notificationManager.cancel(123123)
    }

    override fun onPlaybackStateChanged(state: Int) {
        val playing = state == 3 || state == 4
        val sessionState =
            when (state) {
                3, 4 -> PlaybackStateCompat.STATE_PLAYING
                7 -> PlaybackStateCompat.STATE_ERROR
                1 -> PlaybackStateCompat.STATE_STOPPED
                else -> PlaybackStateCompat.STATE_PAUSED
            }
        mediaSession?.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(
                    PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
                        PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_STOP,
                )
                .setState(sessionState, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 1f)
                .build(),
        )
        // A sentence done (4) changes nothing the notification shows.
        if (initialized && state != 4) {
            loadCover(NotificationUpdateAction(this, if (playing) 0 else 1))
        }
    }

    /** Follows the sentence being read and saves each as the latest reading position. */
    suspend fun subscribeTTSPlayState() {
        coroutineScope {
            with(EpubSettingsCoroutine(this@TtsSessionHelper)) { run() }
        }
    }

    /** Loads the book's cover and hands title, author and cover to [callback] (see CoverArtTarget). */
    private fun loadCover(callback: (String, String, Bitmap?) -> Unit) {
        @Suppress("UNCHECKED_CAST")
        val target = CoverArtTarget(0, this, callback) as CustomTarget<Bitmap>
        Glide.with(service)
            .asBitmap()
            .load(EpubSession.contents?.cover_image_url)
            .into(target)
    }

    companion object {

        /** Publishes title, author and cover as the session's metadata. */
        @JvmStatic
        fun updateMediaMetadata(helper: TtsSessionHelper, title: String, author: String, bitmap: Bitmap?) {
            val builder =
                MediaMetadataCompat.Builder()
                    .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                    .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, author)
            if (bitmap != null) {
                builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap)
            }
            helper.mediaSession?.setMetadata(builder.build())
        }

        /**
         * Saves the sentence being read (its tag and inner index on the page) into the book's
         * latest history. Only a book that already has a history is updated: the page index
         * comes from it.
         */
        @JvmStatic
        suspend fun saveLatestHistory(
            controller: TtsSessionHelper,
            ttsSpeed: Float,
            ttsVoice: Int,
            tagIndex: Int,
            innerIndex: Int,
        ) {
            AppLogger.log("saveLatestHistory speed $ttsSpeed, voice $ttsVoice")
            val bookId = controller.epubManager.bookId
            withContext(Dispatchers.IO) {
                val repository = EpubLocalRepositoryImpl(LocalDataSource.getInstance(controller.service))
                val history = repository.getEpubLatestHistory(bookId) ?: return@withContext
                val now = System.currentTimeMillis()
                repository.insertEpubLatestHistory(
                    history.copy(
                        pageTagIndex = tagIndex,
                        pageTagInnerIndex = innerIndex,
                        updateAt = SimpleDateFormat("yyyy-MM-dd").format(now),
                        updateTimeStamp = now,
                    ),
                )
            }
        }
    }
}
