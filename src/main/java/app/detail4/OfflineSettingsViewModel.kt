/*
 * Holds the state of the settings screen as live data: push agreements, download switches, theme,
 * and cache and download sizes. The later alias properties return the same live data objects under
 * the names the screen binds to, so writing through one name changes the other. Push changes go to
 * the server through CommonLogic.updatePush. The companion's file helpers serve the cache-clearing
 * work, which reads the use cases passed to the constructor and posts its result to
 * mutableTotalSize.
 */
package app.detail4

import androidx.lifecycle.MutableLiveData
import app.dispatch.DelayedAction
import app.epub.viewer.ReaderLambda
import kotlin.Function0
import java.io.File
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.theme.AppThemeMode
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteAllEpubHistoryUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteAllEpubInfoUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubInfoListUseCase
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase

class OfflineSettingsViewModel(
    val totalLocalUseCase: TotalLocalUseCase,
    val getEpubInfoListUseCase: GetEpubInfoListUseCase,
    val deleteAllEpubInfoUseCase: DeleteAllEpubInfoUseCase,
    val deleteAllEpubHistoryUseCase: DeleteAllEpubHistoryUseCase
) : RequestTrackingViewModel() {

    val contentPushAgree = MutableLiveData<Boolean?>(false)
    val challengePushAgree = MutableLiveData<Boolean?>(false)
    val nightTimePushAgree = MutableLiveData<Boolean?>(false)
    val marketingPushAgree = MutableLiveData<Boolean?>(false)
    val eventPushAgree = MutableLiveData<Boolean?>(false)
    val noticePushAgree = MutableLiveData<Boolean?>(false)
    val zzimPushAgree = MutableLiveData<Boolean?>(false)

    /**
     * Tracks whether any of vodDownloads, liveDownloads or allDownloads is on;
     * updateHasOfflineItems keeps it in step and syncPushAgreement reads it.
     */
    val hasAnyOfflineItem = MutableLiveData<Boolean?>(false)
    val vodDownloads = MutableLiveData<Boolean?>(false)
    val liveDownloads = MutableLiveData<Boolean?>(false)
    val allDownloads = MutableLiveData<Boolean?>(false)

    val mutableDeleteResult = MutableLiveData<Any?>()
    /**
     * deleteResult and totalSize are the same objects as their mutable counterparts, not read-only
     * views.
     */
    val deleteResult: MutableLiveData<Any?> = mutableDeleteResult

    val mutableTotalSize = MutableLiveData<Long>()
    val totalSize: MutableLiveData<Long> = mutableTotalSize

    /**
     * zzimPushAgree is set false only when content push is explicitly false, challenge push is
     * explicitly false and night-time push is explicitly true; any null value skips that step.
     * Pref.isBindDialogZzimAdd is only ever set true here, when content push is explicitly false.
     */
    fun applyUserPushSettings() {
        val userInfo = Common.userInfo
        if (userInfo != null) {
            val contentAgree = userInfo.content_push_agree
            if (contentAgree != null && !contentAgree) {
                val challengeAgree = userInfo.challenge_push_agree
                if (challengeAgree != null && !challengeAgree) {
                    val nightTimeAgree = userInfo.night_time_push_agree
                    if (nightTimeAgree != null && nightTimeAgree) {
                        zzimPushAgree.value = false
                    }
                }
            }
        }

        if (userInfo != null) {
            val contentAgree = userInfo.content_push_agree
            if (contentAgree != null && !contentAgree) {
                Pref.isBindDialogZzimAdd = true
            }
        }
    }

    /**
     * Sends the opposite of hasAnyOfflineItem as the night-time, event and zzim push values, so
     * having offline items turns those pushes off; when hasAnyOfflineItem is null nothing is sent.
     */
    fun syncPushAgreement() {
        val hasOffline = hasAnyOfflineItem.value
        if (hasOffline != null) {
            val shouldEnable = !hasOffline
            updatePushSettings(this, nightTimePush = shouldEnable, eventPush = shouldEnable, zzimPush = shouldEnable, callback = ReaderLambda(shouldEnable, 1, this))
        }
    }

    /**
     * A null switch counts as off; the method returns true as soon as one switch is on.
     */
    fun hasOfflineItems(): Boolean {
        val hasVod = vodDownloads.value
        if (hasVod != null && hasVod) return true

        val hasAll = allDownloads.value
        if (hasAll != null && hasAll) return true

        val hasLive = liveDownloads.value
        return hasLive != null && hasLive
    }

    fun updateHasOfflineItems() {
        val vod = vodDownloads.value == true
        val all = allDownloads.value == true
        val live = liveDownloads.value == true

        val hasItems = vod || all || live
        val currentAgree = hasAnyOfflineItem.value

        // Skips the write when nothing changed, so observers are not notified again; the
        // assignment uses setValue, so this must run on the main thread.
        if (currentAgree == hasItems) return

        hasAnyOfflineItem.value = hasItems
    }

    suspend fun calculateDownloadSize(type: Common.ContentType): Long {
        val useCase = totalLocalUseCase
        var totalSize = 0L

        val localContentList = useCase.getLocalContentListUseCase(type)
        for (content in localContentList) {
            val localClipList = useCase.getLocalClipListUseCase(content.contentCode, offLineAvailable = false)
            for (clip in localClipList) {
                // fileSize is read as megabytes and converted to bytes: a clip of 3 counts as
                // 3,145,728 bytes, and a null size adds nothing.
                val sizeInMb = clip.fileSize ?: 0L
                totalSize += sizeInMb * 1024L * 1024L
            }
        }
        return totalSize
    }

    /**
     * Sends the changed agreements of the settings screen to the server (CommonLogic.updatePush);
     * a null agreement is left as it is. onSuccess runs once the update has gone through.
     */
    fun updatePushSettings(
        challengePushAgree: Boolean? = null,
        contentPushAgree: Boolean? = null,
        servicePushAgree: Boolean? = null,
        nightTimePushAgree: Boolean? = null,
        emailReceiveAgree: Boolean? = null,
        smsReceiveAgree: Boolean? = null,
        onSuccess: Function0<Any?>? = null
    ) {
        // Maps the arguments onto updatePush's own names: contentPushAgree goes to
        // contentsOpenPush, servicePushAgree to appPush, and the email and SMS agreements to
        // emailPush and smsPush.
        CommonLogic.updatePush(
            challengePush = challengePushAgree,
            contentsOpenPush = contentPushAgree,
            appPush = servicePushAgree,
            nightTimePush = nightTimePushAgree,
            emailPush = emailReceiveAgree,
            smsPush = smsReceiveAgree,
            closure = onSuccess
        )
    }

    // The settings screen's toggles, filled from Pref and the cached user info when it opens: each is
    // the live data its switch in fragment_settings is bound to both ways (the switches in the
    // binding's order: Wi-Fi play, Wi-Fi download, next series, same-time play, then the pushes)
    val wifiViewEnable get() = contentPushAgree
    val wifiDownloadEnable get() = challengePushAgree
    val nextSeriesEnable get() = nightTimePushAgree
    val sameTimePlayEnable get() = marketingPushAgree
    /**
     * This is separate live data with no initial value, so observers see nothing until a theme is
     * set.
     */
    val appTheme = MutableLiveData<AppThemeMode>()
    /** The theme under the name the screen observes it by. */
    val offlineModeCheck: MutableLiveData<AppThemeMode> get() = appTheme
    val nightPushEnable get() = eventPushAgree
    val marketingPushEnable get() = noticePushAgree
    val nightEventEnable get() = zzimPushAgree
    val appExtensionEnable get() = vodDownloads
    val messageEnable get() = liveDownloads
    val emailEnable get() = allDownloads
    /**
     * Starts with no value, unlike the boolean live data above, which start at false.
     */
    val mobileDownloadEnable = MutableLiveData<Boolean>()
    /** Cache plus internal files size in bytes. */
    val cleanCacheSize = MutableLiveData<Long?>()
    /** The same size under the name the screen observes it by. */
    val followUpEnable: MutableLiveData<Long?> get() = cleanCacheSize

    /** Downloads over mobile data are allowed unless downloads are kept to Wi-Fi. */
    fun isMobileDownloadEnabled(): Boolean = !Pref.onlyWifiDownload

    companion object {
        // Deletes everything inside the directory, keeping the directory itself
        fun deleteRecursively(file: File) {
            // A plain file or an unreadable directory is left untouched; only children are
            // removed, each with the standard library's File.deleteRecursively.
            if (file.isDirectory) {
                val files = file.listFiles()
                if (files != null) {
                    for (child in files) {
                        child.deleteRecursively()
                    }
                }
            }
        }

        /**
         * Adds up file lengths through every subfolder, and directory entries themselves add
         * nothing. A null or missing folder gives 0; a folder holding a 100-byte file and a
         * subfolder with a 50-byte file gives 150.
         */
        fun getFolderSize(dir: File?): Long {
            var size = 0L
            if (dir != null && dir.exists()) {
                val files = dir.listFiles()
                if (files != null) {
                    for (file in files) {
                        size += if (file.isDirectory) getFolderSize(file) else file.length()
                    }
                }
            }
            return size
        }

        fun updatePushSettings(
            viewModel: OfflineSettingsViewModel,
            contentPush: Boolean? = null,
            challengePush: Boolean? = null,
            nightTimePush: Boolean? = null,
            marketingPush: Boolean? = null,
            eventPush: Boolean? = null,
            zzimPush: Boolean? = null,
            callback: Function0<Any?>
        ) {
            // Passes the six values positionally and wraps callback in a DelayedAction together
            // with the view model and 8.
            CommonLogic.updatePush(
                contentPush,
                challengePush,
                nightTimePush,
                marketingPush,
                eventPush,
                zzimPush,
                DelayedAction(8, callback, viewModel)
            )
        }
    }

    /** The theme under the name the theme sheet and its result handler read it by. */
    val themeMode: MutableLiveData<AppThemeMode> get() = appTheme
}
