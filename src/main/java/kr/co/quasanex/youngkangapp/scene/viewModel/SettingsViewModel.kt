/*
 * Holds the settings screen's switch states as LiveData, fills them from Pref and Common.userInfo,
 * sends push-consent changes through CommonLogic.updatePush, and wipes local app data.
 * initCheckSwitch should run first so the switches show stored values. The ad switch is derived
 * from the app, SMS and email switches and is recomputed in each push-update callback.
 * deleteAppData clears the internal files and cache directories at once, then in a coroutine
 * removes downloaded clips, local records and e-book data, and finally publishes the remaining
 * size of those two directories through totalFileSize.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.doverunner.widevine.sdk.DrWvSDK
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteAllEpubHistoryUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.delete.DeleteAllEpubInfoUseCase
import kr.co.quasanex.youngkangapp.epub.domain.usecase.get.GetEpubInfoListUseCase
import kr.co.quasanex.youngkangapp.offline.OffLineFileManager
import kr.co.quasanex.youngkangapp.offline.domain.usecase.TotalLocalUseCase
import playback.WvDownloadSession as WidevineDownloader

open class SettingsViewModel(
    private val totalLocalUseCase: TotalLocalUseCase,
    private val getEpubInfoListUseCase: GetEpubInfoListUseCase,
    private val deleteAllEpubInfoUseCase: DeleteAllEpubInfoUseCase,
    private val deleteAllEpubHistoryUseCase: DeleteAllEpubHistoryUseCase
) : WelaaaBaseViewModel() {

    val wifiPlay = MutableLiveData(false)

    val wifiDownload = MutableLiveData(false)

    val nextSeries = MutableLiveData(false)

    val sameTimePlay = MutableLiveData(false)

    val challengePush = MutableLiveData(false)

    val contentPush = MutableLiveData(false)

    val nightTimePush = MutableLiveData(false)

    val adPush = MutableLiveData(false)

    val appPush = MutableLiveData(false)

    val smsPush = MutableLiveData(false)

    val emailPush = MutableLiveData(false)

    /**
     * Written only by getTotalCacheSize and holds the bytes still left in the internal files and
     * cache directories after deleteAppData runs.
     */
    private val _totalFileSize = MutableLiveData<Long>()
    val totalFileSize: LiveData<Long> = _totalFileSize

    fun initCheckSwitch() {
        wifiPlay.value = Pref.onlyWifiView
        wifiDownload.value = Pref.onlyWifiDownload
        nextSeries.value = Pref.isNextSeries
        sameTimePlay.value = Pref.isSameTimePlay
        val userInfo = Common.userInfo
        challengePush.value = userInfo?.challenge_push_agree ?: false
        contentPush.value = userInfo?.content_push_agree ?: false
        nightTimePush.value = userInfo?.night_time_push_agree ?: false
        appPush.value = userInfo?.service_push_agree ?: false
        // Unlike the switches above, these two have no false fallback, so a missing userInfo
        // leaves their value null.
        smsPush.value = userInfo?.sms_receive_agree
        emailPush.value = userInfo?.email_receive_agree

        // isAdChecked reads the app, SMS and email values just assigned, so this line must stay
        // after them.
        adPush.value = isAdChecked
    }

    fun checkNightTimePush() {
        val userInfo = Common.userInfo ?: return
        // Turns off only the on-screen night-time switch when night-time consent is true but
        // neither content nor challenge consent is given; Common.userInfo itself is not changed
        // here.
        if (userInfo.content_push_agree == false && userInfo.challenge_push_agree == false && userInfo.night_time_push_agree == true)
            nightTimePush.value = false
        if (userInfo.content_push_agree == false) {
            Pref.isBindDialogZzimAdd = true
        }
    }

    /**
     * A switch counts as on only when its value is exactly true, so null or false both count as
     * off.
     */
    val isAdChecked: Boolean get() {
        return appPush.value == true || emailPush.value == true || smsPush.value == true
    }

    fun onAdChecked() {
        // Flips the group: if the ad switch is on, all three are turned off, and if it is off they
        // are turned on; a null value does nothing.
        val isChecked = adPush.value ?: return
        allUpdateAdPush(!isChecked)
    }

    fun updateAdChecked() {
        val isChecked = appPush.value == true || emailPush.value == true || smsPush.value == true
        // Returns early so observers are not notified again with an unchanged value.
        if (adPush.value == isChecked) return
        adPush.value = isChecked
    }

    fun updatePush(challengePush: Boolean? = null, contentPush: Boolean? = null,
                   servicePush: Boolean? = null, nightTimePush: Boolean? = null,
                   emailPush: Boolean? = null, smsPush: Boolean? = null, onComplete: (() -> Unit)? = null) {
        // The ad switch is recomputed after onComplete runs, so any switch values the caller sets
        // in onComplete are taken into account.
        CommonLogic.updatePush(challengePush, contentPush, servicePush, nightTimePush, emailPush, smsPush) {
            onComplete?.invoke()
            adPush.value = isAdChecked
        }
    }

    private fun allUpdateAdPush(isChecked : Boolean) {
        // The local switches change only inside the closure, after CommonLogic.updatePush calls
        // back, not at the moment the switch is tapped.
        CommonLogic.updatePush(appPush = isChecked,
            emailPush = isChecked, smsPush = isChecked,
            closure = {
                appPush.value = isChecked
                emailPush.value = isChecked
                smsPush.value = isChecked
                adPush.value = isChecked
            })
    }

    fun getCurrentDate(): String {
        // Uses the default locale and time zone, for example producing 2024년 03월 05일.
        val sdf = SimpleDateFormat("yyyy년 MM월 dd일")
        return sdf.format(Date())
    }

    suspend fun getDatabaseFileSize(contentType: Common.ContentType): Long {
        var totalFileSize: Long = 0
        val localContentList = totalLocalUseCase.getLocalContentListUseCase.invoke(contentType)
        for (localContent in localContentList) {
            // Adds up fileSize for every clip of each local content of the given type, and counts
            // a null size as zero.
            for (localClip in totalLocalUseCase.getLocalClipListUseCase(localContent.contentCode, offLineAvailable = false)) {
                totalFileSize += localClip.fileSize ?: 0
            }
        }
        // Treats the stored sizes as megabytes. For example, clips of 100, 150 and 50 give 300 *
        // 1024 * 1024 = 314,572,800 bytes.
        return totalFileSize * 1024 * 1024
    }

    /**
     * 내부 저장소의 모든 파일과 폴더, 다운로드된 콘텐츠와 전자책 정보를 삭제합니다.
     */
    fun deleteAppData(context: Context?) {
        if (context == null) return

        val internalFileDir = context.filesDir
        val internalCacheDir = context.cacheDir
        // The return value is discarded, so the external files directory is not cleared.
        context.getExternalFilesDir(null)

        // 경로에 있는 모든 파일과 폴더 삭제
        deleteFilesInDirectory(internalFileDir)
        deleteFilesInDirectory(internalCacheDir)

        // Runs in viewModelScope, so the database and DRM cleanup stops if the ViewModel is
        // cleared part-way through.
        viewModelScope.launch {
            val localClipList = totalLocalUseCase.getLocalClipAllList()
            for (localClip in localClipList) {    // 다운로드된 클립 데이터를 삭제한다.
                // The token and dash URL are stored encrypted and are decrypted before the
                // download session and SDK are built.
                val downloader = WidevineDownloader(localClip.clipCode, BindingUtils.decryptAES(localClip.token))
                val url: String? = localClip.dashUrl?.let { BindingUtils.decryptAES(it) }
                val drWvSDK: DrWvSDK? = downloader.createSdk(url)

                // For a clip that is not downloaded, only the SDK removal is tried, any exception
                // is ignored, and no files are deleted.
                if (!downloader.isDownloaded(localClip.clipCode)) {
                    try {
                        drWvSDK?.remove()
                    } catch (e: Exception) {
                    }
                    continue
                }
                try {
                    val clipPath = localClip.clipPath
                    if (!clipPath.isNullOrEmpty()) {
                        // Deletes the whole folder that contains the clip file, not just the file
                        // itself.
                        val playerPath = File(clipPath).parentFile
                        if (playerPath != null && playerPath.exists()) playerPath.deleteRecursively()
                    }
                    drWvSDK?.remove()
                } catch (e: java.lang.Exception) { BindingUtils.printErrorMessage(e)}

            }
            // Records are deleted only after the loop, because the loop needs each clip's token,
            // URL and path.
            totalLocalUseCase.deleteAllLocalClipUseCase()
            totalLocalUseCase.deleteAllLocalContentUseCase()

            // The book ids are read before the e-book info is deleted, because deleting it first
            // would leave nothing to look up the thumbnails by.
            val bookIdList = getEpubInfoListUseCase.invoke()?.map { it.bookId }
            deleteEbookThumbnail(bookIdList)
            deleteAllEpubInfoUseCase.invoke()
            deleteAllEpubHistoryUseCase.invoke()


            // 못지우는 파일들 잘 지워졌는지 확인
            getTotalCacheSize(internalFileDir, internalCacheDir)
        }
    }

    /**
     * Each book id is used as the name of a png thumbnail; a null list deletes nothing.
     */
    private fun deleteEbookThumbnail(ebookIdList: List<String>?) {
        ebookIdList?.let {
            for (s in ebookIdList) {
                OffLineFileManager.deleteImageFile(
                    fileName = s,
                    extension = "png"
                )
            }
        }
    }

    /**
     * 주어진 디렉토리 및 하위 디렉토리의 모든 파일과 폴더를 삭제합니다.
     */
    private fun deleteFilesInDirectory(directory: File) {
        // Removes what is inside the directory but keeps the directory itself; a null listing, as
        // on an I/O error, is skipped.
        if (directory.isDirectory) {
            directory.listFiles()?.forEach { file ->
                file.deleteRecursively()
            }
        }
    }

    fun getTotalCacheSize(internalFileDir: File?, internalCacheDir: File?) {
        val internalCacheDirSize = getCacheSize(internalCacheDir)
        val internalFileDirSize = getCacheSize(internalFileDir)
        // Uses setValue, which is allowed here because deleteAppData calls this from a
        // viewModelScope coroutine that runs on the main dispatcher.
        _totalFileSize.value = internalCacheDirSize + internalFileDirSize
    }

    /**
     * 주어진 경로의 캐시 파일 크기를 재귀적으로 계산합니다.
     */
    private fun getCacheSize(directory: File?): Long {
        var size: Long = 0
        if (directory != null && directory.exists()) {
            // Adds up file lengths recursively; directories themselves add nothing, and an
            // unreadable directory counts as zero.
            directory.listFiles()?.forEach { file ->
                size += if (file.isDirectory) getCacheSize(file) else file.length()
            }
        }
        return size
    }
}
