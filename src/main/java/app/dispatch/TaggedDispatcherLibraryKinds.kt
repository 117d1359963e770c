/*
 * Runs one of several library callbacks through a single class: the integer tag picks the branch,
 * and target holds the object that branch casts and works on. accept takes timed subtitle cues:
 * tag 8 encodes them into a sample for a subtitle writer, and any other tag adds them unchanged to
 * a list builder. invoke hands player and playback-stats events to the listener it is given, with
 * target as the event payload. createOpenHelper, finishDialog and onComplete ignore the tag and
 * cast target straight to what they need. If the target does not match the tag, the first cast
 * throws ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.dispatch

import analytics.EventTime
import analytics.PlaybackStatsCollector
import android.content.Context
import bo.app.vx
import collect.ItemList
import kotlin.collections.builders.ListBuilder
import com.samsung.android.sdk.iap.lib.activity.DialogActivity
import config.OpenHelperConfig
import database.DatabaseCallback
import exoplayer.ComponentListener
import exoplayer.DecoderCounters
import iapdialog.DialogFinishListener
import io.sentry.hints.CueEncoder
import java.io.IOException
import loading.LoadEventInfo
import player.AudioAttributes
import player.MediaMetadata
import player.PlaybackError
import player.PlayerListener
import player.TimedMetadata
import player.TrackSelectionParameters
import source.MediaLoadData
import sqlite.OpenHelper
import sqlite.OpenHelperFactory
import sqliteframework.FrameworkOpenHelper
import subtitle.SubtitleSample
import subtitle.SubtitleSampleWriter
import subtitle.TimedCues
import tasks.CompleteListener
import kotlinx.coroutines.scheduling.Task
import text.CueGroup
import util.ListenerEvent
import util.ValueConsumer

/**
 * The library kinds of TaggedDispatcher (ExoPlayer/media3 listener events and analytics, subtitle
 * writing, the no-backup SQLite open-helper factory, Braze task completion, the IAP dialog finish),
 * moved out so the app kinds compile.
 */
class TaggedDispatcherLibraryKinds(
    @JvmField val target: Any?,
    @JvmField val tag: Int
) : OpenHelperFactory, DialogFinishListener, ValueConsumer, ListenerEvent, CompleteListener {

    // Load-error event: only the load data is kept.
    constructor(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) : this(mediaLoadData, 25)

    /**
     * The event time is dropped; target and tag are stored as given.
     */
    constructor(eventTime: EventTime, target: Any?, tag: Int) : this(target, tag)

    /**
     * Every tag expects TimedCues, so a wrong argument fails here before any branch runs.
     */
    override fun accept(p: Any?) {
        val timedCues = p as TimedCues
        when (tag) {
            8 -> {
                val writer = target as SubtitleSampleWriter
                val mTimeMicroSeconds = timedCues.startTimeUs
                val cues = timedCues.cues
                // The encoded payload covers the cues and their duration, and the sample is
                // stamped with the cue start time.
                val data = CueEncoder.encode(timedCues.durationUs, cues)
                val sample = SubtitleSample(data, mTimeMicroSeconds)
                // The sample is kept in the writer's list whether or not it is written below.
                writer.samples.add(sample)
                val seekTimeUs = writer.seekTimeUs
                // -9223372036854775807 marks an unset seek time
                if (seekTimeUs == -9223372036854775807L || timedCues.endTimeUs >= seekTimeUs) {
                    // Written at once only when no seek is pending or the cue ends at or after the
                    // seek point. For example, with a seek time of 5000000 µs, a cue ending at
                    // 4000000 µs is only stored, while one ending at 6000000 µs is also written.
                    writer.writeSample(sample)
                }
            }

            else -> {
                // Other tags collect the cues as they came, without encoding.
                val builder = target as ListBuilder
                builder.add(timedCues)
            }
        }
    }

    override fun invoke(listener: Any?) {
        when (tag) {
            // Tags 11 to 17 call PlayerListener methods, 23 and 24 update a
            // PlaybackStatsCollector, and any other tag records an IO error type.
            11 -> (listener as PlayerListener).onMediaMetadataChanged(target as MediaMetadata)
            12 -> (listener as PlayerListener).onAudioAttributesChanged(target as AudioAttributes)
            13 -> (listener as PlayerListener).onTrackSelectionParametersChanged(target as TrackSelectionParameters)
            14 -> (listener as PlayerListener).onCues(target as CueGroup)
            // Tag 15 reads the metadata from the player when the event is delivered, not from a
            // value captured earlier.
            15 -> (listener as PlayerListener).onMediaMetadataChanged((target as ComponentListener).player.mediaMetadata)
            16 -> (listener as PlayerListener).onMetadata(target as TimedMetadata)
            17 -> (listener as PlayerListener).onCues(target as ItemList)
            23 -> (listener as PlaybackStatsCollector).pendingError = target as PlaybackError
            24 -> {
                val collector = listener as PlaybackStatsCollector
                val counters = target as DecoderCounters
                val dropped = collector.droppedFrames
                // The counters add up over events. For example, droppedFrames 3 and
                // droppedBufferCount 2 give 5.
                collector.droppedFrames = dropped + counters.droppedBufferCount
                collector.playedFrames += counters.renderedOutputBufferCount
            }
            else -> {
                // Tag 25 from the load-error constructor ends up here, which is why that
                // constructor stores the MediaLoadData as target.
                val collector = listener as PlaybackStatsCollector
                collector.ioErrorType = (target as MediaLoadData).dataType
            }
        }
    }

    override fun createOpenHelper(configuration: OpenHelperConfig): OpenHelper {
        // For this use, target must be a Context.
        val context = target as Context
        val callback = configuration.callback as DatabaseCallback
        val name = configuration.name as String?
        if (name == null || name.length == 0) {
            throw IllegalArgumentException(
                "Must set a non-null database name to a configuration that uses the no backup directory.",
            )
        }
        return FrameworkOpenHelper(context, name, callback, true, true)
    }

    override fun finishDialog() {
        val dialogActivity = target as DialogActivity
        dialogActivity.finish()
    }

    override fun onComplete(task: Task) {
        // Passes the finished task, together with the target, on to vx.a.
        vx.a(target as vx, task)
    }

}
