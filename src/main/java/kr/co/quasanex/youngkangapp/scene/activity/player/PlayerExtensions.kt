/*
 * Extension functions give PlayerActivity its playback callbacks and its download flows. The
 * playback callbacks (onPlay, onPause, onStop, onComplete, onReady, onDataChanged and onTick) swap
 * the play and pause buttons and refresh titles, time labels, accessibility descriptions and
 * captions from the activity's shared playback object. A download starts in
 * showDownloadButtonPopup, passes through downloadClip, then showDownloadDialog and a Wi-Fi check,
 * and ends in startDownload, which hands content ids to DownloadManager. Other sheets pause,
 * resume or cancel a running download by broadcasting action strings.
 */
package kr.co.quasanex.youngkangapp.scene.activity.player

import kr.co.quasanex.youngkangapp.R
import caption.CaptionManager

import android.content.Intent
import android.support.v4.media.MediaMetadataCompat
import android.text.format.DateUtils
import android.view.View
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.a0_2
import kotlinx.coroutines.g_2

import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.WearableManager
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.EventNameType
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.common.utils.WelaaaScope
import kr.co.quasanex.youngkangapp.common.view.WelaaaSnackBar
import kr.co.quasanex.youngkangapp.offline.OffLineManager
import kr.co.quasanex.youngkangapp.player.download.neo.DownloadManager
import kr.co.quasanex.youngkangapp.scene.WelaaaBaseActivity
import kr.co.quasanex.youngkangapp.scene.activity.player.view.CaptionView
import kr.co.quasanex.youngkangapp.scene.dialog.ButtonBottomSheetDialog
import kr.co.quasanex.youngkangapp.scene.dialog.TotalDialogUtil

/**
 * isAllDownload picks between the current clip only (false) and every clip of the content (true).
 * The flag is passed unchanged through showDownloadDialog to startDownload.
 */
fun PlayerActivity.downloadClip(isAllDownload: Boolean) {
    try {
        WelaaaScope.onMainSuspendDelay(0) {
            // When OffLineManager.isCanDownloaded returns true for the current content, no
            // download starts. Instead a confirm dialog opens, and its confirm button opens the
            // download page and finishes the player.
            if (OffLineManager.isCanDownloaded(playback.contentCid)) {
                TotalDialogUtil(ActivityManager.shared.currentActivity).apply {
                    // The dialog uses dark mode in offline mode and light mode otherwise.
                    twoButtonTitleTextDialog(if (Utils.isOffLineMode()) Common.Mode.DarkMode else Common.Mode.LightMode , getString(R.string.download_dialog_title)
                        , getString(R.string.download_dialog_message), getString(R.string.download_dialog_confirm), getString(R.string.download_dialog_cancel)
                        , null, listener = object : TotalDialogUtil.DialogClickListener{
                            override fun okClick() {
                                (ActivityManager.shared.activityList[0] as WelaaaBaseActivity).parseDeepLink("download_page"  , playback.contentType.name  , null)
                                finish()
                            }

                            override fun cancelClick() {
                            }

                        }).show(false)
                }
                // This return leaves only the block passed to onMainSuspendDelay, so
                // showDownloadDialog is skipped in this case.
                return@onMainSuspendDelay
            }
            showDownloadDialog(isAllDownload)
        }
    } catch (e : Exception) {
        e.printStackTrace()
    }
}

/**
 * onComplete, onPause and onStop all show the play button and hide the pause button. onComplete
 * also sets the position label to the full duration.
 */
fun PlayerActivity.onComplete() {
    findViewById<View>(R.id.button_play).visibility = View.VISIBLE
    findViewById<View>(R.id.button_pause).visibility = View.GONE
    if (textPosition != null) {
        // exoPlayerDuration is in milliseconds, so 90000 is shown as "01:30".
        textPosition?.text = DateUtils.formatElapsedTime(exoPlayerDuration / 1000)
    }
}
/**
 * Every view it touches is looked up by id or null-checked. If the contents title view is absent,
 * only the metadata field is stored and nothing else runs.
 */
fun PlayerActivity.onDataChanged(metadata: MediaMetadataCompat) {
    this.metadata = metadata
    if (findViewById<View>(R.id.contents_title) == null) return
    (findViewById<View>(R.id.contents_title) as TextView).text = playback.contentData.title
    // A negative clipIndex leaves the clip title unchanged. An index beyond the clip list gives an
    // empty title.
    if (playback.clipIndex >= 0) {
        val textView = findViewById<View>(R.id.clip_title) as TextView
        val clip = playback.clipList?.getOrNull(playback.clipIndex)
        val title = clip?.title ?: ""
        textView.text = title
    }
    settingComment()
    setNetworkStatus()
    playback.setAudioMode(Pref.audioMode)
    if (bottomSheetDialog != null) {
        bottomSheetDialog?.setData(playback.contentType, playback.clipIndex)
        bottomSheetDialog?.updateClipList()
    }
    if (textViewPlayListCount != null) {
        textViewPlayListCount?.text = playback.contentData.series_count.toString()
    }
    if (linearLayoutPlayList != null) {
        linearLayoutPlayList?.contentDescription = getString(R.string.playlist_count_description,textViewPlayListCount?.text.toString())
    }
    // The smart rate setup is handed to WelaaaScope.onMainDelay with 200 instead of running
    // inline.
    sendSubtitleRequest()

    WelaaaScope.onMainDelay(200) { settingSmartRate() }

    // A new CaptionManager is built for the current content. The caption list is loaded inside the
    // block passed to g_2.d, and the button state is applied inside a nested g_2.d block.
    val captionManager = CaptionManager(playback.contentCid, applicationContext)
    g_2.d(lifecycleScope, a0_2.b()) {
        val list = captionManager.load(applicationContext)
        // Captions count as available only when the loaded list is non-empty and ai_stt is true. A
        // null playInfo, data or ai_stt counts as false.
        val showCaption = (!list.isEmpty() && playback.playInfo?.data?.ai_stt ?: false)
        g_2.d(this, a0_2.c()){
            captionButton?.let {
                val autoHide = playback.contentType != Common.ContentType.klass
                val caption = this@onDataChanged.captionManager?.findCaption(playback?.player?.currentPosition ?: 0)
                // When the button is already selected but the list is empty, the caption text is
                // cleared and the button's enabled, visible and selected state is left as it was.
                if(it.isSelected && list.isEmpty()){
                    captionView?.setCaptions(null, "", null)
                }else {
                    it.isEnabled = showCaption
                    // The caption button is visible for every content type except klass, where it
                    // is gone. The empty-caption button appears only when captions are unavailable
                    // and the type is not klass.
                    it.visibility = if (autoHide) View.VISIBLE else View.GONE
                    captionEmptyButton?.visibility = if (!showCaption && autoHide) View.VISIBLE else View.GONE
                    // The button is selected only when captions are available and the
                    // audiobookCaptionShow preference is on.
                    it.isSelected = showCaption && Pref.audiobookCaptionShow
                }
                settingCaptionMode(it)
                caption?.let { caption -> captionView?.setCaptions(caption.text ?: "", caption.subtitle, caption.extra ?: "") }
            }
        }
    }
    // The property is replaced by the new manager. onTick and the code above read captions through
    // this property.
    this.captionManager = captionManager
}
fun PlayerActivity.onPause() {
    findViewById<View>(R.id.button_play).visibility = View.VISIBLE
    findViewById<View>(R.id.button_pause).visibility = View.GONE
}
fun PlayerActivity.onPlay() {
    findViewById<View>(R.id.button_play).visibility = View.GONE
    findViewById<View>(R.id.button_pause).visibility = View.VISIBLE
}
fun PlayerActivity.onReady() {
    groupId = playback.groupId
    contentCid = playback.contentCid

    // The activity's own intent is rewritten, so later reads of it see the currently playing group
    // and content, with isAutoPlay false.
    intent.putExtra("groupId" , groupId)
    intent.putExtra("contentCid" , contentCid)
    intent.putExtra("isAutoPlay" , false)
}

fun PlayerActivity.onStop() {
    findViewById<View>(R.id.button_play).visibility = View.VISIBLE
    findViewById<View>(R.id.button_pause).visibility = View.GONE
}

fun PlayerActivity.onTick(position: Long) {
    if (textPosition == null || playback.mediaMetadata == null) {
        return
    }
    // The position is clamped to a known duration. With duration 90000 and position 90500 the
    // value is 90000. With duration 0 the raw position is kept.
    val newPosition = if (exoPlayerDuration in 1 until position) exoPlayerDuration else position

    textPosition?.text = if ((newPosition > 0)) DateUtils.formatElapsedTime(newPosition / 1000) else "00:00"
    // "00:" is prefixed before the description helper is called. For 65000 ms, "01:05" becomes
    // "00:01:05".
    textPosition?.contentDescription = getString(R.string.play_position_description, setDescriptionCurrentPlayTime("00:" + DateUtils.formatElapsedTime(newPosition / 1000)))
    if (exoPlayerDuration > 0) {
        textDuration?.text = DateUtils.formatElapsedTime(exoPlayerDuration / 1000)
        textDuration?.contentDescription = getString(R.string.play_duration_description, setDescriptionCurrentPlayTime("00:"+DateUtils.formatElapsedTime(exoPlayerDuration / 1000)))
    } else {
        // Without a player duration, the metadata duration is shown. A missing value defaults to 1
        // ms, which divides to 0 and shows "00:00".
        textDuration?.text = DateUtils.formatElapsedTime(
            (playback.mediaMetadata?.getLong(MediaMetadataCompat.METADATA_KEY_DURATION) ?: 1) / 1000
        )
    }

    // The subtitle layout scrolls only when SMI subtitle data has been loaded.
    if (!smiDataList.isEmpty()) {
        layoutSubtitle?.autoSubtitleScroll(position)
    }
    if (playback.isSleepTimer) {
        // The remaining time is duration minus position. A negative result, for example a position
        // past the duration, leaves the sleep label unchanged.
        val time = exoPlayerDuration - position
        if (time >= 0) {
            textSleepTime?.text = Utils.timeToString(time.toDouble())
        }
    }

    // With duration 0 the percent reads 0; for 45000 of 90000 it reads 50.
    val playInPercent =  if (exoPlayerDuration > 0) ((newPosition.toFloat() / exoPlayerDuration) * 100).toLong() else 0L
    findViewById<View>(R.id.earphoneButton).contentDescription = getString(R.string.play_progress_description , playInPercent.toString())



    // The caption view is looked up before the block is built. The block then sets it from the
    // caption found at the raw, unclamped position.
    val captionTextView = findViewById<CaptionView>(R.id.caption_text)
    g_2.d(lifecycleScope, a0_2.c()) {
        val caption = captionManager?.findCaption(position)
        caption?.let { captionTextView.setCaptions(it.text  ?: "", it.subtitle, it.extra ?: "") }
    }
}

fun PlayerActivity.sendDownloadClickEvent() {
    // The analytics payload is the content properties plus chapter_title. chapter_title is empty
    // when the current clip has no metadata.
    val contentsProperties = TrackingLogic.getContentsProperties(playback.contentData)
    contentsProperties["chapter_title"] = playback.playClipData?.meta?.title ?: ""
    TrackingLogic.logAnalyticsLogEvent(
        EventNameType.PLAYER_DOWNLOAD_CLICK, contentsProperties, false
    )
}

fun PlayerActivity.showDownloadButtonPopup() {
    sendDownloadClickEvent()
    // The first button downloads the current chapter and the second downloads all chapters. Each
    // one dismisses the sheet, starts downloadClip and then logs its own event.
    val dialog = ButtonBottomSheetDialog(
        getString(R.string.download_chapter),
        getString(R.string.download_all),
        Common.Mode.DarkMode
    )
    dialog.setButtonBottomSheetDialogListener(object : ButtonBottomSheetDialog.BottomButtonListener {
        override fun onButton1() {
            onDismiss()
            downloadClip(false)
            TrackingLogic.logAnalyticsLogEvent(
                "Player_download_chapter_click", TrackingLogic.getContentsProperties(playback.contentData), false)
        }

        override fun onButton2() {
            onDismiss()
            downloadClip(true)
            TrackingLogic.logAnalyticsLogEvent(
                "Player_download_total_click", TrackingLogic.getContentsProperties(playback.contentData), false)
        }

        override fun onDismiss() {
            dialog.dismiss()
        }
    })
    dialog.show(supportFragmentManager, "download")
}

fun PlayerActivity.showDownloadDialog(isAllDownload: Boolean) {
    // The first branch applies only when the content is downloading or pending and the download
    // list is non-null. Only that branch logs the click event. In both branches nothing starts
    // unless the Wi-Fi check callback receives true.
    if ((DownloadManager.instance.isDownloading(playback.contentCid) || DownloadManager.instance.isPending(playback.contentCid))  && DownloadManager.instance.downloadList != null) {
        sendDownloadClickEvent()
        CommonLogic.onDownloadWifiCheck {
            if (!it) return@onDownloadWifiCheck
            if (Pref.onlyWifiDownload != Pref.onlyWifiDownload) {
                startDownload(isAllDownload)
                return@onDownloadWifiCheck
            }

            startDownload(isAllDownload)
        }
    } else {
        // The Wi-Fi-only setting is read before the check, so it can be compared with the value it
        // has when the callback runs.
        val onlyWifi = Pref.onlyWifiDownload
        CommonLogic.onDownloadWifiCheck {
            if (!it) return@onDownloadWifiCheck
            if (onlyWifi != Pref.onlyWifiDownload) {
                startDownload(isAllDownload)
                return@onDownloadWifiCheck
            }

            startDownload(isAllDownload)
        }
    }
}

fun PlayerActivity.showDownloadingDialog() {
    val dialog = ButtonBottomSheetDialog(
        getString(R.string.download_pause),
        getString(R.string.download_cancel),
        Common.Mode.DarkMode)
    dialog.setButtonBottomSheetDialogListener(object : ButtonBottomSheetDialog.BottomButtonListener {
        override fun onButton1() {
            // Each intent carries only an action, so it reaches whichever receivers are registered
            // for that action string.
            val intent = Intent()
            intent.action = "DOWNLOAD_ACTION_PAUSE"
            applicationContext.sendBroadcast(intent)
            onDismiss()
        }

        override fun onButton2() {
            val intent = Intent()
            intent.action = "DOWNLOAD_ACTION_CANCEL"
            applicationContext.sendBroadcast(intent)
            onDismiss()
        }

        override fun onDismiss() {
            dialog.dismiss()
        }
    })
    dialog.show(supportFragmentManager, "download")
}

fun PlayerActivity.showPreviewToast() {
    // A preview shows the end message, closes the player and tells the wearable the chapter is not
    // free. Otherwise a message appears only when playing is not permitted, worded for audiobooks
    // or for other content.
    if (playback.isPreview) {
        WelaaaSnackBar.make(R.string.preview_end_message).show(Common.Mode.LightMode)
        finish()
        WearableManager().onSendIsFreeChapter(false)
    } else {
        // can_play is false when playInfo, its permission or can_play is null.
        val can_play = if (playback.playInfo == null) false else playback.playInfo!!.permission?.can_play ?: false
        if (!can_play)
            WelaaaSnackBar.make(if (playback.contentType == Common.ContentType.audiobook) R.string.preview_audiobook_message else R.string.preview_content_message)
                .show(Common.Mode.LightMode)
    }
}

fun PlayerActivity.showResumeDownloadDialog() {
    val dialog = ButtonBottomSheetDialog(
        getString(R.string.download_resume),
        getString(R.string.download_cancel),
        Common.Mode.DarkMode
    )
    dialog.setButtonBottomSheetDialogListener(object : ButtonBottomSheetDialog.BottomButtonListener {
        override fun onButton1() {
            // Resume queues only the current content id again. The title comes from the clip title
            // view and is set before startDownloads, and then the resume action is broadcast.
            val list: MutableList<String> = ArrayList()
            list.add(playback.contentCid)
            DownloadManager.instance.setDownloadTitle((findViewById<View>(R.id.clip_title) as TextView).text.toString())
            DownloadManager.instance.startDownloads(list)

            val intent = Intent()
            intent.action = "DOWNLOAD_ACTION_RESUME"
            applicationContext.sendBroadcast(intent)
            onDismiss()
        }

        override fun onButton2() {
            val intent = Intent()
            intent.action = "DOWNLOAD_ACTION_CANCEL"
            applicationContext.sendBroadcast(intent)
            onDismiss()
        }

        override fun onDismiss() {
            dialog.dismiss()
        }
    })
    dialog.show(supportFragmentManager, "download")
}

fun PlayerActivity.startDownload(isAllDownload: Boolean) {
    // The list holds either all clip ids from playback or only the current content id. The
    // download title is set from the clip title view before the list is passed to DownloadManager.
    val list: MutableList<String> = ArrayList()
    if (isAllDownload) {
        list.addAll(playback.allClipCids)
    } else {
        list.add(playback.contentCid)
    }
    DownloadManager.instance.setDownloadTitle(findViewById<TextView>(R.id.clip_title).text.toString())
    DownloadManager.instance.startDownloads(list)
}
