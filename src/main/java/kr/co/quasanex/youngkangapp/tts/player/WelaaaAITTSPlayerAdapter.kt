/*
 * Plays speech audio files through one ExoPlayer and passes a reduced set of playback states to
 * one OnTTSPlayStateListener. The constructor builds the player and registers the adapter as its
 * Listener, so player callbacks arrive in onPlaybackStateChanged and onPlayerError. play turns a
 * path string into a progressive media source, prepares it and starts playback, while stop and
 * release push their own states to the listener directly. Of the player's own callbacks, only the
 * ended state and errors reach the listener. After release both the player and the listener are
 * null, so later calls do nothing and isPlaying returns false.
 */
package kr.co.quasanex.youngkangapp.tts.player

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import com.google.common.collect.ImmutableList
import androidx.media3.common.MediaItem.Builder
import androidx.media3.common.MediaItem.DrmConfiguration
import androidx.media3.common.MediaItem.LocalConfiguration
import androidx.media3.common.MediaItem.RequestMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player.Commands
import androidx.media3.common.Player.Events
import androidx.media3.common.Player.Listener
import androidx.media3.common.Player.PositionInfo
import androidx.media3.common.Timeline
import androidx.media3.common.AudioAttributes
import androidx.media3.common.BasePlayer
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.DeviceInfo
import androidx.media3.common.VideoSize
import androidx.media3.common.MediaItem.ClippingConfiguration
import androidx.media3.common.MediaItem.ClippingProperties

import androidx.media3.common.util.Assertions

import app.context.AppContextHolder

import android.content.Context
import android.net.Uri

import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import androidx.media3.exoplayer.source.ProgressiveMediaSource

import androidx.media3.datasource.DefaultDataSource

import androidx.media3.extractor.DefaultExtractorsFactory

import kr.co.quasanex.youngkangapp.tts.listener.OnTTSPlayStateListener

import logging.AppLogger

/**
 * context defaults to the app-wide context from AppContextHolder and is used both to build the
 * player and to create a data source for each play call.
 */
class WelaaaAITTSPlayerAdapter(private val context: Context = AppContextHolder.getContext()) : Listener {
    /**
     * Null only after release. Every method reaches the player through a safe call, so calls made
     * after release are no-ops.
     */
    private var _player: ExoPlayer? = null
    /**
     * Only one listener is kept. Each call to setOnPlayStateListener replaces it, and release
     * clears it.
     */
    private var _listener: OnTTSPlayStateListener? = null

    init {
        initializePlayerSetting()
    }

    /**
     * Runs once from init, so the player exists as soon as the adapter is constructed and is never
     * rebuilt.
     */
    private fun initializePlayerSetting() {
        val builder = ExoPlayer.Builder(context)
        val player = builder.build()
        // register this adapter as the player's listener
        player.addListener(this)

        _player = player
    }

    /**
     * Builds a new factory chain on every call. DefaultExtractorsFactory picks the container
     * format by inspecting the data rather than the file name.
     */
    private fun makeMediaSource(uri: Uri?): ProgressiveMediaSource {
        val dataSourceFactory = DefaultDataSource.Factory(context)
        val extractorsFactory = DefaultExtractorsFactory()
        val mediaSourceFactory = androidx.media3.exoplayer.source.ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
        // A null uri yields a media item with no local configuration. The media item gets an
        // empty string as its id.
        val mediaItem = Builder().setMediaId("").setUri(uri).build()
        return mediaSourceFactory.createMediaSource(mediaItem)
    }

    /**
     * filePath is parsed as a URI string. Setting a new media source replaces whatever was loaded,
     * so calling play during playback switches to the new file.
     */
    fun play(filePath: String) {
        val uri = Uri.parse(filePath)

        val videoSource = makeMediaSource(uri)
        (_player as ExoPlayer?)?.setMediaSource(videoSource)
        (_player as ExoPlayer?)?.setPlayWhenReady(true)
        (_player as ExoPlayer?)?.prepare()

        (_player as ExoPlayer?)?.setPlayWhenReady(true)

        // The listener is told STATE_READY as soon as prepare has been requested, without waiting
        // for the player's own callback. That callback below only logs.
        _listener?.onPlaybackStateChanged(Player.STATE_READY)
    }

    /**
     * ExoPlayer.stop keeps the player usable, so play can be called again afterwards. The listener
     * gets IDLE from here, and the player's own IDLE callback only logs.
     */
    fun stop() {
        (_player as ExoPlayer?)?.stop()

        _listener?.onPlaybackStateChanged(Player.STATE_IDLE)
    }

    /**
     * _player is never rebuilt, so this adapter cannot play again after release and a new instance
     * is needed.
     */
    fun release() {
        (_player as ExoPlayer?)?.release()
        _player = null

        _listener = null
    }

    fun setOnPlayStateListener(listener: OnTTSPlayStateListener?) {
        this._listener = listener
    }

    /**
     * Receives the player's own state changes. Only STATE_ENDED is forwarded, so the listener
     * learns that speech has finished only through this path.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> {
                AppLogger.debug("[TTS Player] state idle")
            }
            Player.STATE_BUFFERING -> {
                AppLogger.debug("[TTS Player] state buffering")
            }
            Player.STATE_READY -> {
                AppLogger.debug("[TTS Player] state ready")
            }
            Player.STATE_ENDED -> {
                AppLogger.debug("[TTS Player] state end")
                _listener?.onPlaybackStateChanged(Player.STATE_ENDED)
            }
        }
    }

    /**
     * Logs the exception, then reports state code 7 to the listener. That code is outside the four
     * Player.STATE values handled above.
     */
    override fun onPlayerError(error: PlaybackException) {
        AppLogger.error("error: $error")
        // error state for the listener
        _listener?.onPlaybackStateChanged(7)
    }

    /**
     * This override and the ones that follow have empty bodies, so these events are ignored.
     */
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}
    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onCues(cueGroup: androidx.media3.common.text.CueGroup) {}

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    override fun onIsLoadingChanged(isLoading: Boolean) {}

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

    override fun onTracksChanged(tracks: Tracks) {}

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

    override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    override fun onVolumeChanged(volume: Float) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onVideoSizeChanged(videoSize: VideoSize) {}

    override fun onRenderedFirstFrame() {}

    override fun onEvents(player: Player, events: Events) {}

    override fun onIsPlayingChanged(isPlaying: Boolean) {}

    override fun onAvailableCommandsChanged(availableCommands: Commands) {}

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {
    }

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }

    @Deprecated("Deprecated in Java")
    override fun onCues(cues: List<androidx.media3.common.text.Cue>) {}
    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {}

    /**
     * Reads isPlaying through the BasePlayer type and returns false once the player has been
     * released.
     */
    fun isPlaying(): Boolean {
        return (_player as BasePlayer?)?.isPlaying ?: false
    }

    /**
     * rate is a speed multiplier: 1.0 is normal speed and 1.5 plays 50 percent faster. The player
     * keeps this value, so it also applies to later play calls until it is changed.
     */
    fun setSpeechRate(rate: Float) {
        (_player as ExoPlayer?)?.run {
            // Only the speed is replaced by rate; the pitch is copied from the current playback
            // parameters so it is kept.
            setPlaybackParameters(PlaybackParameters(rate, playbackParameters.pitch))
        }
    }

    /**
     * Timed metadata from the stream is ignored, as are the position, timeline and media metadata
     * callbacks below.
     */
    override fun onMetadata(metadata: Metadata) {}

    override fun onPositionDiscontinuity(
        oldPosition: PositionInfo,
        newPosition: PositionInfo,
        reason: Int
    ) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}
}
