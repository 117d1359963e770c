@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.dispatch

import account.SettingsFragment
import com.google.android.gms.common.api.ResultCallback
import analytics.EventTime
import analytics.PlaybackStatsCollector
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.context.AppContextHolder
import app.popular.BackgroundOption
import backgroundimage.SaveBackgroundImageTask
import bo.app.vx as jy
import collect.ItemList
import kotlin.collections.builders.ListBuilder
import com.samsung.android.sdk.iap.lib.activity.DialogActivity
import config.OpenHelperConfig
import app.ui.constraint.ConstraintLayoutParams
import database.DatabaseCallback
import app.detail2.DetailCoverAdapter
import exoplayer.ComponentListener
import exoplayer.DecoderCounters
import iapdialog.DialogFinishListener
import iaperror.ErrorInfo as IapResult
import io.sentry.hints.CueEncoder
import java.io.IOException
import kotlin.math.abs
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.theme.AppThemeMode
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.scene.activity.splash.SplashActivity
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.profile_change.ProfileAlbumCropActivity
import kr.co.quasanex.youngkangapp.scene.fragment.my_welaaa.profile.profile_change.ProfileCameraCropActivity
import loading.LoadEventInfo
import androidx.viewpager2.widget.ViewPager2.PageTransformer
import app.playback.EpubFontSettings
import player.AudioAttributes
import player.MediaMetadata
import player.PlaybackError
import player.PlayerListener
import player.TimedMetadata
import player.TrackSelectionParameters
import app.profile.ProfileFragment
import iap.purchase.PurchaseProcess
import app.privadex.PeriodSelectEvent
import privadex.PrivaDexFragment
import app.lorlalia.ReadingSummaryFragment
import source.MediaLoadData
import sqlite.OpenHelper
import sqlite.OpenHelperFactory
import sqliteframework.FrameworkOpenHelper
import subtitle.SubtitleSample
import subtitle.SubtitleSampleWriter
import subtitle.TimedCues
import com.google.android.material.tabs.TabItem
import tabs.TabTitleStrategy
import tasks.CompleteListener
import kotlinx.coroutines.scheduling.Task
import text.CueGroup
import util.ListenerEvent
import util.ValueConsumer
import view.InsetsListener
import view.WindowInsetsState
import app.epub.viewer.ViewerFragment

/**
 * Shared callback implementation: [tag] selects the behaviour, [target] holds the captured object.
 */
class TaggedDispatcher(
    @JvmField val target: Any?,
    @JvmField val tag: Int
) : InsetsListener, TabTitleStrategy, OpenHelperFactory, DialogFinishListener, PageTransformer,
    ValueConsumer, ResultCallback, ListenerEvent, CompleteListener {

    // Load-error event: only the load data is kept.
    constructor(
        eventTime: EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) : this(mediaLoadData, 25)

    constructor(eventTime: EventTime, target: Any?, tag: Int) : this(target, tag)

    override fun transformPage(view: View, f: Float) {
        // Scale shrinks linearly with distance from centre: 1.0 at f = 0, 0.7 at |f| >= 1, e.g. f
        // = 0.5 gives 0.7 + 0.3 * 0.5 = 0.85.
        val coerceNonScrolledFraction = 0.7f + (0.3f * (1.0f - abs(f)))
        val h = view.height.toFloat()
        view.width.toFloat()
        val adapterX = target as DetailCoverAdapter
        val boxWidth0 =
            adapterX.context.resources.getDimensionPixelOffset(R.dimen.profile_cover_box_margin0)
        val boxWidth = (adapterX.context.resources
            .getDimensionPixelOffset(R.dimen.profile_cover_box_margin)
            .toFloat()
            + boxWidth0.toFloat())
        val m = adapterX.context.resources.displayMetrics.widthPixels
        // Shifts the page down by 80% of the height lost to scaling, so shrunken side pages sit
        // lower than the centred one.
        view.translationY = (h - h * coerceNonScrolledFraction) / 2.0f * 0.8f
        // Pulls neighbouring pages inward by screen width minus both box margins, so part of each
        // side cover stays visible next to the current one.
        view.translationX = (f * -(m.toFloat() - boxWidth))
        view.scaleX = coerceNonScrolledFraction
        view.scaleY = coerceNonScrolledFraction
        val view2 = view.findViewById<View>(R.id.id_img)
        val h2 = view2.height.toFloat()
        view2.width.toFloat()
        // Counter-scales the image by 1/scale so it keeps its on-screen size while the card
        // shrinks, and shifts it up by 20% of the lost height to offset the parent's downward
        // shift.
        view2.translationY = -((h2 - h2 * coerceNonScrolledFraction) / 2.0f) * 0.2f
        view2.scaleX = 1.0f / coerceNonScrolledFraction
        view2.scaleY = 1.0f / coerceNonScrolledFraction
    }

    /**
     * The argument must be a TimedCues; any other type throws ClassCastException here.
     */
    override fun accept(p: Any?) {
        val timedCues = p as TimedCues
        when (tag) {
            8 -> {
                val writer = target as SubtitleSampleWriter
                val mTimeMicroSeconds = timedCues.startTimeUs
                val cues = timedCues.cues
                // The sample is encoded and queued before the seek check, so cues ending before
                // the seek position are still stored even though they are not written.
                val data = CueEncoder.encode(timedCues.durationUs, cues)
                val sample = SubtitleSample(data, mTimeMicroSeconds)
                writer.samples.add(sample)
                val seekTimeUs = writer.seekTimeUs
                // -9223372036854775807 marks an unset seek time
                if (seekTimeUs == -9223372036854775807L || timedCues.endTimeUs >= seekTimeUs) {
                    writer.writeSample(sample)
                }
            }

            else -> {
                val builder = target as ListBuilder
                builder.add(timedCues)
            }
        }
    }

    /**
     * Both branches store the items and result before notifying, so listeners reading them from
     * the process see the new values; only the log text differs by tag.
     */
    fun onCompleted(result: IapResult, pendingItems: ArrayList<*>) {
        val process = target as PurchaseProcess
        when (tag) {
            20 -> {
                Log.i("a", "AcknowledgePurchase.onCompleted()")
                process.items = pendingItems
                process.result = result
                process.notifyResult(result)
            }
            else -> {
                Log.i("a", "OwnedProduct.onCompleted()")
                process.items = pendingItems
                process.result = result
                process.notifyResult(result)
            }
        }
    }

    /**
     * Returns early when the mode is unchanged, so reselecting the current theme neither writes
     * the preference nor reapplies night mode.
     */
    fun onThemeModeSelected(bundle: Bundle) {
        val settingsViewModel = (target as SettingsFragment).getSettingsViewModel()
        val mode = AppThemeMode.Companion.from(bundle.getString("mode"))
        val themeMode = settingsViewModel.themeMode
        if (themeMode.value == mode) {
            return
        }
        // The preference is saved before the view model and night mode are updated, so the stored
        // mode is already current once the change shows.
        Pref.setThemeMode(mode)
        themeMode.value = mode
        mode.applyNightMode()
    }

    /**
     * Positions outside the handled range leave the tab text empty for tags 7 and the default, and
     * untouched for tag 1.
     */
    override fun configureTab(tab: TabItem, position: Int) {
        var string: String? = ""
        when (tag) {
            1 -> {
                val profileFragment = target as ProfileFragment
                if (position != 0) {
                    if (position == 1) {
                        string = profileFragment.getString(R.string.profile_change_subscribe_list)
                        tab.setText(string)
                    } else if (position == 2) {
                        string = profileFragment.getString(R.string.profile_change_wait_order)
                        tab.setText(string)
                    }
                } else {
                    string = profileFragment.getString(R.string.profile_change_ongoing)
                    tab.setText(string)
                }
            }
            7 -> {
                val periodSelectEvent = target as PeriodSelectEvent
                if (position == 0) {
                    string =
                        Common.PeriodType.WEEK.getPrivaDexTabName(periodSelectEvent.requireContext())
                } else if (position == 1) {
                    string =
                        Common.PeriodType.MONTH.getPrivaDexTabName(periodSelectEvent.requireContext())
                } else if (position == 2) {
                    string =
                        Common.PeriodType.YEAR.getPrivaDexTabName(periodSelectEvent.requireContext())
                } else if (position == 3) {
                    string =
                        Common.PeriodType.CUMULATIVE.getPrivaDexTabName(periodSelectEvent.requireContext())
                }
                tab.setText(string)
            }
            else -> {
                val fragment = target as PrivaDexFragment
                if (position == 0) {
                    string = Common.PeriodType.WEEK
                        .getReadingStatusTabName(fragment.requireContext())
                } else if (position == 1) {
                    string = Common.PeriodType.MONTH
                        .getReadingStatusTabName(fragment.requireContext())
                } else if (position == 2) {
                    string = Common.PeriodType.YEAR
                        .getReadingStatusTabName(fragment.requireContext())
                } else if (position == 3) {
                    string = Common.PeriodType.CUMULATIVE
                        .getReadingStatusTabName(fragment.requireContext())
                }
                tab.setText(string)
            }
        }
    }

    /**
     * Tags 11 to 17 forward the captured value to a PlayerListener; 23, 24 and the default update
     * a PlaybackStatsCollector. A listener of the other type throws ClassCastException.
     */
    override fun invoke(listener: Any?) {
        when (tag) {
            11 -> (listener as PlayerListener).onMediaMetadataChanged(target as MediaMetadata)
            12 -> (listener as PlayerListener).onAudioAttributesChanged(target as AudioAttributes)
            13 -> (listener as PlayerListener).onTrackSelectionParametersChanged(target as TrackSelectionParameters)
            14 -> (listener as PlayerListener).onCues(target as CueGroup)
            15 -> (listener as PlayerListener).onMediaMetadataChanged((target as ComponentListener).player.mediaMetadata)
            16 -> (listener as PlayerListener).onMetadata(target as TimedMetadata)
            17 -> (listener as PlayerListener).onCues(target as ItemList)
            23 -> (listener as PlaybackStatsCollector).pendingError = target as PlaybackError
            24 -> {
                val collector = listener as PlaybackStatsCollector
                val counters = target as DecoderCounters
                val dropped = collector.droppedFrames
                // Dropped and rendered counts are added, not assigned, so totals build up across
                // every decoder-counter report.
                collector.droppedFrames = dropped + counters.droppedBufferCount
                collector.playedFrames += counters.renderedOutputBufferCount
            }
            else -> {
                val collector = listener as PlaybackStatsCollector
                // The default covers tag 25 from the load-error constructor, where only the load
                // data is captured.
                collector.ioErrorType = (target as MediaLoadData).dataType
            }
        }
    }

    override fun createOpenHelper(configuration: OpenHelperConfig): OpenHelper {
        val context = target as Context
        val callback = configuration.callback as DatabaseCallback
        // A null or empty name is rejected because this factory always opens the database in the
        // no-backup directory, which needs a real file name.
        val name = configuration.name as String?
        if (name == null || name.length == 0) {
            throw IllegalArgumentException(
                "Must set a non-null database name to a configuration that uses the no backup directory.",
            )
        }
        // The two true flags are passed unconditionally, so every helper from this factory uses
        // the same settings.
        return FrameworkOpenHelper(context, name, callback, true, true)
    }

    override fun finishDialog() {
        val dialogActivity = target as DialogActivity
        dialogActivity.finish()
    }

    override fun onActivityResult(result: Any?) {
        when (tag) {
            10 -> {
                val fragment = target as ReadingSummaryFragment
                when (fragment.label) {
                    "SAVE_IMAGE" -> fragment.saveCardToGallery()
                    "SHARE_IMAGE" -> fragment.shareCard()
                }
            }
            else -> {
                // A null Uri, as when the picker is cancelled, leaves the background path and list
                // untouched.
                val uri = result as Uri?
                if (uri != null) {
                    val fragment = target as ViewerFragment
                    val viewModel = fragment.getViewModel()
                    val filePath = Pref.getCustomBackgroundPath()
                    val fileManager = viewModel.fileManager

                    // The previous custom file is deleted only if it exists; the new path is still
                    // set either way.
                    if (fileManager.isExist(filePath)) {
                        fileManager.deleteToFile(filePath)
                        val stateFlow = EpubFontSettings.backgroundList
                        // Drop the old custom background from the list, retrying until the update sticks
                        while (true) {
                            // Each pass rereads the current list and rebuilds from it, so a
                            // concurrent update to the state flow is not overwritten.
                            val old = stateFlow.value
                            var objects = old as List<*>
                            var index = -1
                            var i = 0
                            val iterator = objects.iterator()
                            while (true) {
                                if (!iterator.hasNext()) {
                                    break
                                }
                                val next = iterator.next()
                                val option = next as? BackgroundOption
                                // Non-BackgroundOption entries give a null path and are skipped;
                                // only the first entry with the old path is removed.
                                if (option?.imagePath() == filePath) {
                                    index = i
                                    break
                                } else {
                                    i++
                                }
                            }

                            // When no entry matches, the same list is passed back to
                            // compareAndSet, which still ends the loop on success.
                            if (index != -1) {
                                val collection = objects.toMutableList()
                                objects = collection
                                collection.removeAt(index)
                            }
                            if (stateFlow.compareAndSet(old, objects)) {
                                break
                            }
                        }
                    }
                    val string =
                        AppContextHolder.getContext().filesDir.path + "/shared_by_image"
                    // User id plus current millisecond time keeps names distinct across saves,
                    // e.g. "42_1700000000000.png".
                    val fileName = Pref.welaaaUserId + "_" + System.currentTimeMillis() + ".png"

                    // The new path is stored before the save task runs, so it already points to
                    // the file while it is still being written.
                    Pref.setCustomBackgroundPath(string + "/" + fileName)

                    val imageViewModel = fragment.getViewModel()
                    val context = AppContextHolder.getContext()
                    imageViewModel.viewModelScope.launch(
                        block = SaveBackgroundImageTask(
                            string,
                            fileName,
                            context,
                            uri,
                            imageViewModel,
                            null
                        )
                    )
                }
            }
        }
    }

    override fun onComplete(task: Task) {
        jy.a(target as jy, task)
    }

    override fun applyWindowInsets(insets: WindowInsetsState, view: View): WindowInsetsState {
        // 15: system bar and IME insets
        return when (tag) {
            0 -> {
                // All three branches use only the bottom inset and return CONSUMED, so views below
                // this one don't receive these insets.
                val f = insets.impl.getInsets(15)
                val splashActivity = target as SplashActivity
                val activitySplashBinding = splashActivity.binding
                // When the binding or content layout is null the margin is skipped but the insets
                // are still consumed.
                activitySplashBinding?.contentLayout?.let { layout ->
                    val layoutParams = layout.layoutParams
                    // Missing layout params throw NullPointerException rather than being skipped.
                    if (layoutParams != null) {
                        val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
                        marginLayoutParams.bottomMargin = f.bottom
                        layout.layoutParams = marginLayoutParams
                    } else {
                        throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams")
                    }
                }
                WindowInsetsState.CONSUMED
            }
            3 -> {
                val f = insets.impl.getInsets(15)
                val profileAlbumCropActivity = target as ProfileAlbumCropActivity
                // Bottom padding keeps the crop UI above the system bar or keyboard; the top is
                // handled by sizing a spacer view.
                profileAlbumCropActivity.binding.rootLayout.setPadding(0, 0, 0, f.bottom)
                val topPadding = profileAlbumCropActivity.binding.viewTopPadding
                val layoutParams = topPadding.layoutParams
                if (layoutParams != null) {
                    val params = layoutParams as ConstraintLayoutParams
                    // The spacer is sized to the status bar height from DPIUtil rather than to the
                    // top inset.
                    params.height = DPIUtil.getShared().getStatusBarHeight(profileAlbumCropActivity)
                    topPadding.setLayoutParams(params)
                } else {
                    throw NullPointerException("null cannot be cast to non-null type androidx.constraintlayout.widget.ConstraintLayout.LayoutParams")
                }
                WindowInsetsState.CONSUMED
            }
            else -> {
                val f = insets.impl.getInsets(15)
                val profileCameraCropActivity = target as ProfileCameraCropActivity
                profileCameraCropActivity.binding.rootLayout.setPadding(0, 0, 0, f.bottom)
                val topPadding = profileCameraCropActivity.binding.viewTopPadding
                val layoutParams = topPadding.layoutParams
                // Same as the album crop branch: missing layout params throw instead of being
                // skipped.
                if (layoutParams != null) {
                    val params = layoutParams as ConstraintLayoutParams
                    params.height = DPIUtil.getShared().getStatusBarHeight(profileCameraCropActivity)
                    topPadding.setLayoutParams(params)
                } else {
                    throw NullPointerException("null cannot be cast to non-null type androidx.constraintlayout.widget.ConstraintLayout.LayoutParams")
                }
                WindowInsetsState.CONSUMED
            }
        }
    }
}
