/*
 * Holds the share-as-image editor state in a ShareRepository and forwards each edit to it. Its
 * ratio, background, font, alignment and date properties are taken from the repository, and only
 * the book info is kept in a flow of its own. On creation it builds the background list and picks
 * a default background when none is selected. User actions write through the repository, file
 * actions go through FileManager, and a separate method posts a share log. Clearing the view model
 * clears the repository.
 */
package kr.co.quasanex.youngkangapp.scene.viewModel.epub

import kr.co.quasanex.youngkangapp.R
import epubcheck.EpubCheckManager
import kr.co.quasanex.youngkangapp.scene.fragment.epub.manager.ShareRepository

import android.content.Context
import android.net.Uri

import androidx.lifecycle.viewModelScope

import java.io.File

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.Utils
import kr.co.quasanex.youngkangapp.common.utils.FileManager
import kr.co.quasanex.youngkangapp.connection.APIClient
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.MembershipDetailData
import kr.co.quasanex.youngkangapp.connection.request.epub.APIPostSharedEpubHighlight
import kr.co.quasanex.youngkangapp.connection.request.epub.SharedEpubHighlightPostBody
import kr.co.quasanex.youngkangapp.scene.fragment.epub.adapter.ShareByImageBackgroundTypeUiState
import kr.co.quasanex.youngkangapp.scene.fragment.epub.state.EpubFontBoxUiState
import kr.co.quasanex.youngkangapp.scene.viewModel.WelaaaBaseViewModel

class ShareByImageFragmentViewModel constructor(
    private val shareRepository: ShareRepository,
    private val contentData: ContentData?,
    private val fileManager: FileManager
) : WelaaaBaseViewModel() {

    /**
     * These are read from the repository once, at construction, and the view model keeps no copy
     * of its own.
     */
    val ratio = shareRepository.ratio
    val shareBackgrounds = shareRepository.shareBackgrounds
    val selectedShareBackground = shareRepository.selectedShareBackground

    val fonts = shareRepository.fonts
    val fontColor = shareRepository.fontColor
    val fontSize = shareRepository.fontSize
    val align = shareRepository.align
    val verticalAlign = shareRepository.verticalAlign
    val isShowDate = shareRepository.isShowDate

    /**
     * Seeded with the constructor argument, which may be null, and never written again in this
     * class.
     */
    private val _bookInfo = MutableStateFlow(contentData)
    val bookInfo: StateFlow<ContentData?> = _bookInfo.asStateFlow()

    /**
     * Runs after the property initializers above, so selectedShareBackground is already set when
     * initializeBackground reads it; a null title or image list gives an empty list.
     */
    init {
        val shareImageList = Common.mainTitleData?.highlight_share_image_list ?: arrayListOf()
        initializeBackground(shareImageList)
    }

    /**
     * Never null, because a missing content object yields a new default ContentData on each read.
     */
    val contentItem: ContentData
        get() = contentData
            ?: ContentData()

    val originText: String
        get() = shareRepository.originText

    private fun changeFontListState(state: EpubFontBoxUiState) {
        shareRepository.changeFontListState(state)
    }

    private fun initializeBackground(backgroundList: ArrayList<String>) {
        // Server images are numbered from 1, so two URLs become Common entries 1 and 2.
        val shareBackgroundTypeList = backgroundList.mapIndexed { index, it ->
            ShareByImageBackgroundTypeUiState.Background.Common(
                index = index + 1,
                url = it
            )
        }.toMutableList()
        // The fixed head is Camera, Blur and Divider at positions 0 to 2. The blur entry uses the
        // best image URL and falls back to the cover URL, and both may be null.
        val list = mutableListOf<ShareByImageBackgroundTypeUiState>(
            ShareByImageBackgroundTypeUiState.Camera,
            ShareByImageBackgroundTypeUiState.Background.Blur(
                url = contentData?.bestImageInfo?.url ?: contentData?.cover_image_url,
                iconResId = R.drawable.shareBlur
            ),
            ShareByImageBackgroundTypeUiState.Divider
        )
        list.addAll(shareBackgroundTypeList)
        // A stored custom path is used only when it is non-empty and contains the current
        // welaaaUserId.
        if (Pref.getCustomBackgroundPath().isNotEmpty() &&
            Pref.getCustomBackgroundPath().contains(Pref.welaaaUserId)
        ) {
            val customBackground = ShareByImageBackgroundTypeUiState.Background.Custom(
                url = Pref.getCustomBackgroundPath()
            )
            // Position 3 is right after the divider, so the list becomes Camera, Blur, Divider,
            // Custom, then the server images.
            list.add(3, customBackground)
        }
        shareRepository.setShareBackgrounds(list)
        // With no selected URL, the first entry after the divider becomes the default: the custom
        // image when there is one, otherwise the first server image. Nothing is selected if no
        // entry follows the divider or if that entry is not a Background.
        if (selectedShareBackground.value.url == null) {
            val index = list.indexOf(ShareByImageBackgroundTypeUiState.Divider)
            if (index != -1) {
                val updatedSelectedBackground =
                    (list.getOrNull(index + 1) as? ShareByImageBackgroundTypeUiState.Background)
                        ?.setSelected(true)
                updatedSelectedBackground?.let {
                    shareRepository.setSelectedBackground(it)
                    shareRepository.applyBackground(it)
                }
            }
        } else {
            // An existing selection is re-applied so the preview matches the state the repository
            // already holds.
            shareRepository.applyBackground(selectedShareBackground.value)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The repository's attribute state is cleared when this view model goes away.
        shareRepository.clear()
    }

    //region Update
    fun setOriginText(text: String) {
        // Each setter passes its value to the repository unchanged and does no checks here.
        shareRepository.setOriginText(text)
    }

    fun setRatio(ratio: String) {
        shareRepository.setRatio(ratio)
    }

    fun setFontColor(color: Pair<Int, String>) {
        shareRepository.setFontColor(color)
    }

    fun setFontSize(fontSize: Float) {
        shareRepository.setFontSize(fontSize)
    }

    fun setAlign(align: String) {
        shareRepository.setAlign(align)
    }

    fun setVerticalAlign(align: String) {
        shareRepository.setVerticalAlign(align)
    }

    fun setIsShowDate(isShowDate: Boolean) {
        shareRepository.setIsShowDate(isShowDate)
    }
    //endregion

    //region Action
    fun selectBackground(type: ShareByImageBackgroundTypeUiState.Background) {
        // The entry is stored as selected and then applied, in the same order as
        // initializeBackground, so both refer to the same entry.
        shareRepository.setSelectedBackground(type)
        shareRepository.applyBackground(type)
    }

    fun deleteFileWhenFileExists(filePath: String) {
        // Nothing happens when the file is missing; otherwise the file is deleted and the
        // repository gets a selected Custom entry for that path.
        if (fileManager.isExist(filePath)) {
            fileManager.deleteToFile(filePath)
            shareRepository.updateCustomBackground(
                ShareByImageBackgroundTypeUiState.Background.Custom(url = filePath, isSelected = true)
            )
        }
    }

    // uri의 이미지를 filePath/fileName으로 복사하고 사용자 배경으로 추가해 선택합니다.
    fun saveFile(
        context: Context,
        filePath: String,
        fileName: String,
        uri: Uri
    ) {
        // The work runs in viewModelScope and is cancelled when the view model is cleared.
        viewModelScope.launch {
            val file = File(filePath)
            // The directory chain is created when needed, and the result of mkdirs is ignored.
            if (!file.isDirectory) {
                file.mkdirs()
            }

            try {
                // If the content resolver returns no stream, the coroutine returns early and no
                // custom background is added.
                fileManager.writeToFile(
                    File(file.absoluteFile, fileName),
                    context.contentResolver.openInputStream(uri) ?: return@launch
                )
                // The URL joins the path and name with a slash, so /data/x and bg.jpg give
                // /data/x/bg.jpg.
                val custom = ShareByImageBackgroundTypeUiState.Background.Custom(url = "${filePath}/${fileName}")
                shareRepository.addCustomBackground(custom)
                shareRepository.setSelectedBackground(custom)
                // Only the copy passed to applyBackground has isSelected set to true; the entry
                // that was added and stored as selected is the original object.
                shareRepository.applyBackground(custom.copy(isSelected = true))
            } catch (_: Exception) {
            }
        }
    }

    fun selectFont(state: EpubFontBoxUiState) {
        changeFontListState(state)
    }

    fun sendSharedEpubHighlight(
        membershipInfo: MembershipDetailData,
        shareType: String,
        chapterTitle: String,
        totalPercent: Int,
        sharedAt: Long,
        sentence: String,
        logType: String
    ) {
        // A null content code or title becomes an empty string, a null membership id becomes 0,
        // and a null type text becomes an empty string. chapterTitle and sentence are passed by
        // position as the second and third arguments, and sharedAt is formatted to the minute.
        val body = SharedEpubHighlightPostBody(
            clip_code = EpubCheckManager.userId,
            chapterTitle,
            sentence,
            content_code = EpubCheckManager.currentContent?.code ?: "",
            content_title = EpubCheckManager.currentContent?.title ?: "",
            membership_id = membershipInfo.membership_id ?: 0,
            membership_start_at = membershipInfo.start_at,
            percent = totalPercent,
            share_type = shareType,
            shared_at = Utils.longToDateString(sharedAt, "yyyy-MM-dd HH:mm"),
            subscription_type = membershipInfo.type_text ?: "",
            log_type = logType
        )
        // This view model is passed as the first argument, with an inline callback whose success
        // handler does nothing and whose failure handler returns false.
        APIPostSharedEpubHighlight.Request().send(
            this,
            body,
            object : APIClient.Result<String> {
                override fun onSuccess(resultCode: Int, result: String?) {
                }

                override fun onFailure(resultCode: Int, message: String): Boolean {
                    return false
                }
            }
        )
    }
    //endregion
}
