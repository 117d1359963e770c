package app.epub.annotation

import app.detail4.RequestTrackingViewModel
import app.playback.EpubSession
import app.playback.ShareSettingsStoreProvider
import app.popular.ShareByImageBackgroundTypeUiState
import app.popular.CloseOption
import app.popular.CustomBackground
import app.popular.NoneOption
import app.share.SelectableBackground
import app.popular.ShareBackground
import app.popular.ShareImage
import app.util.DateUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.FileManager
import kr.co.quasanex.youngkangapp.connection.model.ContentData
import kr.co.quasanex.youngkangapp.connection.request.MembershipDetailData
import kr.co.quasanex.youngkangapp.connection.request.epub.APIPostSharedEpubHighlight
import kr.co.quasanex.youngkangapp.connection.request.epub.SharedEpubHighlightPostBody

/**
 * All share settings live in the shared ShareSettingsStoreProvider, so they outlive this view
 * model until onCleared resets them.
 */
class ShareHighlightViewModel(
    val contentData: ContentData?,
    val fileManager: FileManager
) : RequestTrackingViewModel() {

    private val shareStore = ShareSettingsStoreProvider

    private val selectedRatio = shareStore.selectedRatio
    val backgroundList = shareStore.backgroundList
    // 선택된 배경
    val selectedBackground = shareStore.selectedBackground
    val fontListState = shareStore.fontListState
    val selectedColor = shareStore.selectedColor
    private val selectedTextSize = shareStore.selectedTextSize
    val alignmentState = shareStore.selectedAlignment
    val selectedFrameStyle = shareStore.selectedFrameStyle
    private val hasFrameStyle = shareStore.hasFrameStyle

    val shareImageState = MutableStateFlow(contentData).asStateFlow()

    init {
        // 공유 이미지 리스트
        val shareImageUrlList = Common.mainTitleData?.highlight_share_image_list ?: arrayListOf()
        // Share image ids start at 1; -1 is used by onCleared for no image.
        val shareImageList = shareImageUrlList.mapIndexed { idx, url ->
            ShareImage(url, idx + 1)
        }

        // 컨텐츠 썸네일이미지 + 공유 이미지
        val imageList = mutableListOf<ShareByImageBackgroundTypeUiState>(
            NoneOption, ShareBackground(
                contentData?.bestImageInfo?.url ?: contentData?.cover_image_url,
                R.drawable.outlined_ic_share_book_cover_640, R.drawable.outlined_ic_share_bg_bright_640,
                R.drawable.outlined_ic_share_bg_dark_640, false
            ), CloseOption
        )
        imageList.addAll(shareImageList)

        // Order is NoneOption, cover, CloseOption, then share images; a custom background goes at
        // index 3, just after CloseOption.
        val customBg = mutableListOf<ShareByImageBackgroundTypeUiState>().apply {
            addAll(imageList)
            val pref = Pref
            // 내가 만든 이미지
            if (pref.getCustomBackgroundPath().isNotEmpty() && pref.getCustomBackgroundPath().contains(pref.welaaaUserId)) {
                add(3, CustomBackground(pref.getCustomBackgroundPath()))
            }
        }
        // 배경리스트
        shareStore.setBackgroundList(customBg.toList())

        // 선택된 배경이 없으면 닫기 옵션 바로 다음 배경을 선택
        if (shareStore.selectedBackground.value.url == null) {
            // Picks the first entry after CloseOption, e.g. the custom image if present, otherwise
            // share image 1; nothing is chosen if that entry is not selectable.
            val closeIndex = customBg.indexOf(CloseOption)
            if (closeIndex != -1) {
                (customBg.getOrNull(closeIndex + 1) as? SelectableBackground)?.let {
                    val selected = it.withSelected(true)
                    shareStore.selectBackground(selected)
                    shareStore.applyBackground(selected)
                }
            }
        } else {
            // A previous selection is re-applied instead of being replaced by the default.
            shareStore.applyBackground(shareStore.selectedBackground.value)
        }
    }

    fun shareHighlight(
        membership: MembershipDetailData, shareUrl: String,
        chapterTitle: String, share_image_id: Int, total_time: Long,
        sentence: String, logType: String
    ) {
        // Missing membership id becomes 0 and missing code, title or type become empty strings.
        val body = SharedEpubHighlightPostBody(
            EpubSession.getSessionCode(),
            chapterTitle,
            sentence,
            EpubSession.contents?.code ?: "",
            EpubSession.contents?.title ?: "",
            membership.membership_id?.toInt() ?: 0,
            membership.start_at,
            share_image_id,
            shareUrl,
            DateUtils.formatDate(total_time, "yyyy-MM-dd HH:mm"),
            membership.type_text ?: "",
            logType
        )

        val request = APIPostSharedEpubHighlight.Request()
        request.send(this, body, SharedHighlightCallback())
    }

    fun setFontSize(value: Float) = shareStore.setFontSize(value)
    fun setColor(textColor: Pair<String, String>?) = shareStore.setColor(textColor)
    fun setAlignment(alignment: String) = shareStore.setAlignment(alignment)

    /**
     * Resets the shared store to defaults so the next share screen starts fresh; fontList must
     * hold at least one font or index 0 throws.
     */
    public override fun onCleared() {
        requestCancelAll()
        shareStore.setBackground(ShareImage(null, -1))
        shareStore.setFont(shareStore.fontList.value[0])
        shareStore.setFontSize(16f)
        shareStore.setRatio("1:1")
        shareStore.setColor(Pair("white", "#ffffff"))
        shareStore.setAlignment("left")
        shareStore.setHasFrameStyle(false)
        shareStore.setFrameStyle("start")
    }

    // The share screen's analytics read the ratio and text size by these names.
    val ratioState get() = selectedRatio
    val fontSizeState get() = selectedTextSize

    /** The chosen text size, as the size slider's collectors read it. */
    val selectedFont get() = selectedTextSize

    /** Sets the text size, as the size slider reports it when the touch ends. */
    fun setScrollPercent(value: Float) = setFontSize(value)

    /** The chosen background, as the share analytics read it. */
    val imageState get() = selectedBackground

    /** The chosen text colour as (name, hex), white until one is picked. */
    val textColorState get() = kotlinx.coroutines.flow.MutableStateFlow(selectedColor.value ?: Pair("white", "#ffffff"))

    /** Whether the date shows on the share image (the date switch sets it). */
    val pageState get() = app.playback.EpubFontSettings.scrollState

    /** The date switch's state, as its checked-state collector reads it. */
    val selectedPosition get() = pageState

    /** The highlighted text being shared. */
    val textState = MutableStateFlow("")

    fun setText(text: String) {
        textState.value = text
    }

    /** The shared text, as the share screen's text collector (EpubStateCollector) reads it. */
    val state get() = textState
}
