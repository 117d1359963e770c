package kr.co.quasanex.youngkangapp.tts.player

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import com.google.common.collect.ImmutableList
import androidx.media3.common.MediaItem.Builder as A_2
import androidx.media3.common.MediaItem.DrmConfiguration as B_2
import androidx.media3.common.MediaItem.LocalConfiguration as E_2
import androidx.media3.common.MediaItem.RequestMetadata as F_2
import androidx.media3.common.MediaItem as H_2
import androidx.media3.common.MediaMetadata as K_2
import androidx.media3.common.Metadata as M_2
import androidx.media3.common.PlaybackException as Q
import androidx.media3.common.PlaybackParameters as S_2
import androidx.media3.common.Player.Commands as T_2
import androidx.media3.common.Player.Events as U_2
import androidx.media3.common.Player.Listener as V_2
import androidx.media3.common.Player.PositionInfo as W_2
import androidx.media3.common.Player as X_2
import androidx.media3.common.Timeline as c0_2
import androidx.media3.common.AudioAttributes as e_2
import androidx.media3.common.BasePlayer as g_2
import androidx.media3.common.TrackSelectionParameters as h0_2
import androidx.media3.common.Tracks as j0_2
import androidx.media3.common.DeviceInfo as k_2
import androidx.media3.common.VideoSize as n0_2
import androidx.media3.common.MediaItem.ClippingConfiguration.Builder as x_2
import androidx.media3.common.MediaItem.ClippingProperties as z_2

import androidx.media3.common.util.Assertions as b_2

import com.google.common.collect.ImmutableList as f0_2

import app.context.AppContextHolder

import androidx.media3.exoplayer.ExoPlayer as D_2
import androidx.media3.exoplayer.ExoPlayer.Builder as p_2

import android.content.Context
import android.net.Uri

import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import androidx.media3.exoplayer.source.ProgressiveMediaSource as C_2

import androidx.media3.datasource.DefaultDataSource as c_2

import androidx.media3.extractor.DefaultExtractorsFactory as m_2

import kr.co.quasanex.youngkangapp.tts.listener.OnTTSPlayStateListener

import logging.AppLogger

class WelaaaAITTSPlayerAdapter(private val context: Context = AppContextHolder.getContext()) : V_2 {
    private var _player: ExoPlayer? = null
    private var _listener: OnTTSPlayStateListener? = null

    init {
        initializePlayerSetting()
    }

    private fun initializePlayerSetting() {
        val builder = p_2(context)
        val player = builder.build()
        // register this adapter as the player's listener
        player.addListener(this)

        _player = player
    }

    private fun makeMediaSource(uri: Uri?): C_2 {
        val dataSourceFactory = c_2.Factory(context)
        val extractorsFactory = m_2()
        val mediaSourceFactory = androidx.media3.exoplayer.source.ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
        // A null uri yields a media item with no local configuration. The media item gets an
        // empty string as its id.
        val mediaItem = A_2().setMediaId("").setUri(uri).build()
        return mediaSourceFactory.createMediaSource(mediaItem)
    }

    /**
     * filePath is parsed with Uri.parse, so a plain path with no scheme is passed on as given.
     */
    fun play(filePath: String) {
        val uri = Uri.parse(filePath)

        val videoSource = makeMediaSource(uri)
        (_player as D_2?)?.setMediaSource(videoSource)
        (_player as D_2?)?.setPlayWhenReady(true)
        (_player as D_2?)?.prepare()

        (_player as D_2?)?.setPlayWhenReady(true)

        // The listener is told STATE_READY as soon as playback is requested, without waiting for
        // the player to report it; the player's own READY callback only logs.
        _listener?.onPlaybackStateChanged(Player.STATE_READY)
    }

    fun stop() {
        (_player as D_2?)?.stop()

        // The listener is told STATE_IDLE even when no player exists, such as after release.
        _listener?.onPlaybackStateChanged(Player.STATE_IDLE)
    }

    fun release() {
        (_player as D_2?)?.release()
        // Clearing the reference turns later play, stop, isPlaying and setSpeechRate calls into
        // no-ops; the adapter does not create a new player.
        _player = null

        // The listener is dropped so it gets no callbacks after release.
        _listener = null
    }

    fun setOnPlayStateListener(listener: OnTTSPlayStateListener?) {
        this._listener = listener
    }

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
                // Only the ended state is forwarded from the player's callbacks; idle, buffering
                // and ready are logged and not passed on.
                _listener?.onPlaybackStateChanged(Player.STATE_ENDED)
            }
        }
    }

    override fun onPlayerError(error: Q) {
        AppLogger.error("error: $error")
        // error state for the listener
        _listener?.onPlaybackStateChanged(7)
    }

    override fun onDeviceInfoChanged(deviceInfo: k_2) {}

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}
    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    override fun onPlaylistMetadataChanged(mediaMetadata: K_2) {}

    override fun onCues(cueGroup: androidx.media3.common.text.CueGroup) {}

    override fun onMediaItemTransition(mediaItem: H_2?, reason: Int) {}

    override fun onIsLoadingChanged(isLoading: Boolean) {}

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onPlaybackParametersChanged(playbackParameters: S_2) {}

    override fun onTrackSelectionParametersChanged(parameters: h0_2) {}

    override fun onTracksChanged(tracks: j0_2) {}

    override fun onAudioAttributesChanged(audioAttributes: e_2) {}

    override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    override fun onVolumeChanged(volume: Float) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onVideoSizeChanged(videoSize: n0_2) {}

    override fun onRenderedFirstFrame() {}

    override fun onEvents(player: X_2, events: U_2) {}

    override fun onIsPlayingChanged(isPlaying: Boolean) {}

    override fun onAvailableCommandsChanged(availableCommands: T_2) {}

    override fun onPlayerErrorChanged(error: Q?) {}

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

    fun isPlaying(): Boolean {
        // Reports false once the player has been released.
        return (_player as g_2?)?.isPlaying ?: false
    }

    fun setSpeechRate(rate: Float) {
        (_player as D_2?)?.run {
            // Only the speed is replaced by rate; the pitch is copied from the current playback
            // parameters so it is kept.
            setPlaybackParameters(S_2(rate, playbackParameters.pitch))
        }
    }

    override fun onMetadata(metadata: M_2) {}

    override fun onPositionDiscontinuity(
        oldPosition: W_2,
        newPosition: W_2,
        reason: Int
    ) {}

    override fun onTimelineChanged(timeline: c0_2, reason: Int) {}

    override fun onMediaMetadataChanged(mediaMetadata: K_2) {}
}
