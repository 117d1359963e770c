package kr.co.quasanex.youngkangapp.scene.activity.player.view

import android.content.Context
import android.content.res.ColorStateList
import android.support.v4.media.MediaMetadataCompat
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import app.epub.viewer2.ProgressBarTarget
import androidx.core.content.ContextCompat
import app.databinding.ReaderMainBinding
import kotlinx.coroutines.launch
import kr.co.quasanex.youngkangapp.R
import kr.co.quasanex.youngkangapp.common.ActivityManager
import kr.co.quasanex.youngkangapp.common.BindingUtils
import kr.co.quasanex.youngkangapp.common.BindingUtils.setOneClickListener
import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.Pref
import kr.co.quasanex.youngkangapp.common.utils.CommonLogic
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.common.utils.TrackingLogic
import kr.co.quasanex.youngkangapp.scene.activity.MainActivity
import kr.co.quasanex.youngkangapp.scene.activity.epub.ui.ViewerMainActivity
import app.player.mini.BottomMenuListener
import app.player.mini.EpubDownloadCallback
import app.player.mini.MiniControllerClickListener
import app.player.mini.MiniPlayerCallback
import playback.PlaybackController
import app.playback.EpubSession
import app.util.AppUtil
import app.epub.viewer2.DownloadRepository
import app.epub.viewer2.ProgressManager

/**
 * 메인 화면 하단 바 UI를 구성하고 재생 세션의 이벤트를 화면에 반영하는 하단 컨트롤 컴포넌트.
 */
class BottomControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * These helpers take the view explicitly so that callers outside the class can change its
     * selected tab.
     */
    companion object {
        const val DEFAULT_FLAG: Int = 0

        /** 검색 탭을 선택하고 메뉴 리스너에 알린다. */
        @JvmStatic
        fun selectSearchMenu(view: BottomControllerView) {
            // Assigning through the setter repaints the menu colors before the listener hears
            // about the change.
            view._selectedMenu = Common.BottomMenu.Search
            // The listener is assumed to be a MainActivity. Any other BottomMenuListener fails
            // this cast with a ClassCastException.
            view.menuListener?.let { listener ->
                (listener as MainActivity).onBottomMenuSelected(Common.BottomMenu.Search)
            }
        }

        /** 홈 탭을 선택하고 메뉴 리스너에 알린다. */
        @JvmStatic
        fun selectHomeMenu(view: BottomControllerView) {
            view._selectedMenu = Common.BottomMenu.Home
            view.menuListener?.let { listener ->
                (listener as MainActivity).onBottomMenuSelected(Common.BottomMenu.Home)
            }
        }

        /** 내 서재 탭을 선택하고 메뉴 리스너에 알린다. */
        @JvmStatic
        fun selectMyLibraryMenu(view: BottomControllerView) {
            view._selectedMenu = Common.BottomMenu.MyLibrary
            view.menuListener?.let { listener ->
                (listener as MainActivity).onBottomMenuSelected(Common.BottomMenu.MyLibrary)
            }
        }

        /** 현재 콘텐츠 코드를 갱신한다. */
        @JvmStatic
        fun updateCode(view: BottomControllerView, s: String) {
            view.setContentCode(s)
        }

        /** The bar's three menu rows (Home, Search, My Library), by the names their click listener calls. */
        @JvmStatic
        fun handleMainClick(view: BottomControllerView) = selectHomeMenu(view)
        @JvmStatic
        fun handleSubClick(view: BottomControllerView) = selectSearchMenu(view)
        @JvmStatic
        fun handleExtraClick(view: BottomControllerView) = selectMyLibraryMenu(view)
    }

    /** 하단 UI 표시와 모드별 색상 갱신에 사용하는 바인딩. */
    val binding: ReaderMainBinding =
        DataBindingUtil.inflate<ReaderMainBinding>(LayoutInflater.from(context), 2131558805, null, false)
            .also { addView(it.root) }

    /** The content code, the open action and the mode's drawable as the mini-player callbacks call them. */
    val code: String get() = contentCode

    fun openContent() = openMiniPlayer()

    fun selectIcon(@DrawableRes lightRes: Int, @DrawableRes darkRes: Int): Int = pickResourceForMode(lightRes, darkRes)

    /** 현재 적용된 테마 값. */
    private var mode: Common.Mode = Common.Mode.LightMode

    /** 진행 카드 색상 계산을 위한 현재 콘텐츠 코드. */
    private var contentCode: String = ""

    /** 현재 선택된 하단 메뉴. 값이 바뀌면 메뉴 색도 함께 갱신한다. */
    private var _selectedMenu: Common.BottomMenu = Common.BottomMenu.Home
        set(value) {
            // The setter repaints on every assignment, even when the value is unchanged.
            field = value
            setBottomMenuColor(value)
        }

    /** 하단 메뉴 이벤트를 부모 화면으로 전달한다. */
    private var menuListener: BottomMenuListener? = null

    /** EpubSession에 등록하는 콜백. */
    private val epubDownloadCallback = EpubDownloadCallback(this, context)

    /** 재생 상태를 미니 플레이어 영역에 반영하기 위해 PlaybackController에 등록하는 콜백. */
    private val miniPlayerController = MiniPlayerCallback(this, context)

    /** ProgressManager에 등록하는 콜백. */
    private val sheetCallback = ProgressBarTarget(this, 16)

    /**
     * This block runs after every property above has been initialized. setMode can therefore use
     * binding and _selectedMenu.
     */
    init {

        // 속성 0번은 테마 모드, 1번은 하단 메뉴 그룹 표시 여부
        context.obtainStyledAttributes(attrs, R.styleable.bottomControllerView, 0, 0).run {
            // Only 0 means light mode. Any other stored value selects dark mode.
            mode = if (getInt(0, 0) == 0) {
                Common.Mode.LightMode
            } else {
                Common.Mode.DarkMode
            }
            // When the attribute is absent, the menu group is shown.
            val showMenuGroup = getBoolean(1, true)

            setMode(mode)

            binding.linearLayoutMenuGroup.isVisible = showMenuGroup
            // The TypedArray is returned to the pool only after both attributes have been read.
            recycle()
        }

        // The layout editor preview skips this step, because refreshLayout reads the
        // PlaybackController and EpubSession singletons and registers listeners with them.
        if (isInEditMode.not()) {
            refreshLayout()
        }

        // 번호로 동작을 구분하는 클릭 리스너
        binding.rowThird.setOnClickListener(MiniControllerClickListener(this, 0));
        binding.rowFourth.setOnClickListener(MiniControllerClickListener(this, 1));
        binding.rowFifth.setOnClickListener(MiniControllerClickListener(this, 2));
    }

    /**
     * 오디오북이면 스마트 배속 적용 여부에 따라 진행 카드 색상을 정한다.
     * e북 콘텐츠 코드이면 아무것도 하지 않는다.
     */
    fun updateProgressCardColor() {

        // The `return` leaves the whole function, so an e-book code keeps its current card color.
        val bgColorRes = if (contentCode.startsWith("e")) {
            return
        } else if (Pref.isSmartRate && PlaybackController.instance.aiSpeedApplied) {
            2131099675
        } else {
            2131099922
        }


        val bgColor = ContextCompat.getColor(context, bgColorRes)
        binding.layoutProgress.setCardBackgroundColor(bgColor)
    }

    /**
     * 콘텐츠 코드가 바뀌면 책 종류에 맞춰 진행 카드 배경 색상을 갱신한다.
     */
    private fun setContentCode(value: String) {
        // Colors are recomputed only when the code changes. The field itself is assigned on every
        // call.
        if (contentCode != value) {
            val bookType: Common.BookType =
                if (value.startsWith("e")) Common.BookType.EBOOK
                else Common.BookType.AUDIOBOOK

            // The audiobook color set here is a base. updateProgressCardColor may replace it right
            // after.
            val bgColor = when (bookType) {
                Common.BookType.EBOOK -> ContextCompat.getColor(context, 2131099724)
                Common.BookType.AUDIOBOOK -> ContextCompat.getColor(context, 2131099922)
            }
            binding.layoutProgress.setCardBackgroundColor(bgColor)

            if (bookType == Common.BookType.AUDIOBOOK) {
                contentCode = value
                updateProgressCardColor()
            }
        }

        contentCode = value
    }

    /**
     * 현재 테마에 맞춰 하단 바의 배경, 텍스트 색, 아이콘 리소스를 한 번에 갱신한다.
     */
    private fun setMode(value: Common.Mode) {
        // The mode is stored first, because every pickColorForMode and pickResourceForMode call
        // below reads it.
        mode = value

        val arrowColor = pickColorForMode(2131100194, 2131099730)
        val titleColor = pickColorForMode(2131099727, 2131099776)
        val backgroundColor = pickColorForMode(2131099776, 2131099734)
        val contentColor = pickColorForMode(2131099776, 2131099734)
        val iconColor = pickColorForMode(2131099751, 2131099755)
        val dividerBgColor = pickColorForMode(2131099766, 2131099738)
        val progressCBackgroundColor = pickColorForMode(2131099682, 2131100194)
        val actionImage = pickResourceForMode(2131231939, 2131231938)
        val dividerImage = pickResourceForMode(2131231930, 2131231932)
        // The badge image reflects the play state at the moment setMode runs.
        val bgImage = if (PlaybackController.instance.isPlaying()) {
            pickResourceForMode(2131231456, 2131231576)
        } else {
            pickResourceForMode(2131231580, 2131231577)
        }
        val youImage = pickResourceForMode(2131231574, 2131231575)

        binding.viewBottomNothing.setBackgroundTintList(ColorStateList.valueOf(contentColor))
        binding.constraintLayoutPlayer.setBackgroundTintList(ColorStateList.valueOf(arrowColor))
        binding.layoutProgressBackground.setCardBackgroundColor(backgroundColor)
        binding.linearLayoutMenuGroup.setBackgroundColor(arrowColor)
        binding.footerText.setTextColor(iconColor)
        binding.miniGroupTitle.setTextColor(titleColor)
        binding.actionButton.setTextColor(titleColor)
        binding.iconFifth.setImageResource(youImage)
        binding.badgeImage.setImageResource(bgImage)
        playWord(if (PlaybackController.instance.isPlaying()) R.string.pause_description else R.string.play_description)
        binding.actionButton.setBackgroundResource(actionImage)
        binding.dividerView.setBackgroundResource(dividerImage)
        binding.progressCircle.circleBackground = dividerBgColor
        binding.progressCircle.setProgressBackground(progressCBackgroundColor)
        // Menu tints also depend on the mode, so the current selection is repainted in the new
        // theme.
        setBottomMenuColor(_selectedMenu)
    }

    /**
     * 모든 하단 메뉴를 기본 색으로 칠한 뒤 선택된 메뉴의 아이콘과 텍스트만 강조 색으로 바꾼다.
     */
    private fun setBottomMenuColor(menu: Common.BottomMenu) {
        val tintColor = pickColorForMode(2131099755, 2131099751)

        val selectedTint = pickColorForMode(2131099730, 2131099783)

        // Every item is reset to the base tint first, so the previously selected tab loses its
        // highlight.
        binding.iconFirst.imageTintList = ColorStateList.valueOf(tintColor)
        binding.iconSecond.imageTintList = ColorStateList.valueOf(tintColor)
        binding.iconThird.imageTintList = ColorStateList.valueOf(tintColor)
        binding.titleText.setTextColor(tintColor)
        binding.subtitleText.setTextColor(tintColor)
        binding.countText.setTextColor(tintColor)

        when (menu) {
            Common.BottomMenu.Home -> {
                binding.iconFirst.imageTintList = ColorStateList.valueOf(selectedTint)
                binding.titleText.setTextColor(selectedTint)
            }

            Common.BottomMenu.Search -> {
                binding.iconSecond.imageTintList = ColorStateList.valueOf(selectedTint)
                binding.subtitleText.setTextColor(selectedTint)
            }

            Common.BottomMenu.MyLibrary -> {
                binding.iconThird.imageTintList = ColorStateList.valueOf(selectedTint)
                binding.countText.setTextColor(selectedTint)
            }

        }
    }

    /**
     * 현재 테마에 대응하는 색상 리소스를 즉시 계산한다.
     */
    fun pickColorForMode(lightRes: Int, darkRes: Int): Int = when (mode) {
        Common.Mode.LightMode -> ContextCompat.getColor(context, lightRes)
        Common.Mode.DarkMode -> ContextCompat.getColor(context, darkRes)
    }

    /**
     * 현재 테마에 대응하는 위젯 배경 리소스를 계산한다.
     */
    fun pickResourceForMode(@DrawableRes lightRes: Int, @DrawableRes darkRes: Int): Int =
        when (mode) {
            Common.Mode.LightMode -> lightRes
            Common.Mode.DarkMode -> darkRes
        }

    /**
     * 하단 바의 클릭 이벤트를 연결하고 재생 정보 표시 상태를 갱신한다.
     * 재생 중인 메타데이터가 있으면 미니 플레이어 상태를 맞추고, e북 세션이 있으면 e북 영역만 숨기며,
     * 둘 다 없으면 빈 하단 영역을 앞으로 올려 보인다.
     */
    fun refreshLayout() = with(binding) {

        // refreshLayout registers the click handlers and the session listeners on every call.
        badgeImage.visibility = View.VISIBLE
        miniGroupImage.setOneClickListener {
            selectMenu(Common.BottomMenu.Home)
        }
        constraintLayoutPlayer.setOneClickListener { openMiniPlayer() }
        badgeImage.setOnClickListener(MiniControllerClickListener(this@BottomControllerView, 3));
        iconFifth.setOnClickListener(MiniControllerClickListener(this@BottomControllerView, 4));
        miniGroupButton.setOnClickListener(MiniControllerClickListener(this@BottomControllerView, 5));
        buttonEpubOpen.setOneClickListener { openMiniPlayer() }
        layoutDownloadProgress.setOneClickListener {
            selectMenu(Common.BottomMenu.MyLibrary)
        }

        val playController = PlaybackController.instance

        val mediaMetadateCompat = playController.metadata
        val mediaUri = mediaMetadateCompat?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_URI)

        // The mini player is bound only when metadata exists, carries a media URI, and a current
        // playlist key is stored.
        if (mediaMetadateCompat != null && mediaUri != null && Pref.welaaaPlayListCurrnetCKey.isNotEmpty()) {
            miniPlayerController.onMetadataChanged(mediaMetadateCompat)
            findViewById<View>(R.id.epub_layout).visibility = View.GONE
            if (playController.isPlaying()) {
                miniPlayerController.onPlay()
            } else {
                miniPlayerController.refreshPlayIcon()
            }
        } else if (EpubSession.current != null) {
            findViewById<View>(R.id.epub_layout).visibility = View.GONE
        } else {
            // With neither audio nor e-book content, the empty area is raised above the player and
            // the progress card gets no weight.
            viewBottomNothing.bringToFront()
            viewBottomNothing.visibility = View.VISIBLE

            BindingUtils.setWeight(layoutProgress, 0f)
        }

        // This must run before the margin updates so that the change animates inside bodyLayout.
        TransitionManager.beginDelayedTransition(bodyLayout)
        miniGroupTitle.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // E-book content reserves 36dp at the end and audiobooks reserve 20dp.
            if (contentCode.startsWith("e"))
                marginEnd = DPIUtil.shared.dp2px(36f).toInt()
            else
                marginEnd = DPIUtil.shared.dp2px(20f).toInt()
        }
        layoutProgressBackground.updateLayoutParams<ConstraintLayout.LayoutParams> {
            if (contentCode.startsWith("e"))
                marginEnd = DPIUtil.shared.dp2px(36f).toInt()
            else
                marginEnd = DPIUtil.shared.dp2px(20f).toInt()
        }

        // Registration is done last, after the views reflect the current state.
        playController.addListener(miniPlayerController)
        EpubSession.addListener(epubDownloadCallback)

        (ProgressManager.instance
            ?: ProgressManager().also { ProgressManager.instance = it }).binding =
            sheetCallback
    }

    /**
     * 하단 미니 플레이어/뷰어 토글 시 현재 재생 콘텐츠에 맞는 화면을 연다.
     * - 빈 하단 영역이 보이는 중이면 아무것도 하지 않는다.
     * - EPUB 콘텐츠: 이미 뷰어 화면 안에서 실행 중이면 실행하지 않고, 아니면 현재 콘텐츠의 뷰어로 진입한다.
     * - 오디오북 콘텐츠: 현재 콘텐츠가 재생 중인 그룹이면 그룹과 클립 코드로, 아니면 클립 코드로 플레이어를 연다.
     */
    fun openMiniPlayer() {
        // While the empty area is shown there is no content to open.
        if (binding.viewBottomNothing.isVisible)
            return


        if (contentCode.startsWith("e")) {
            // A viewer already in front is not opened a second time.
            if (ActivityManager.shared.currentActivity is ViewerMainActivity) return

            if (AppUtil.isNewViewerEnabled()) {
                // The code is copied so that the coroutine opens the book that was current at tap
                // time, even if contentCode changes before it runs.
                val bookId = contentCode
                DownloadRepository.managerScope.launch {
                    DownloadRepository.openEpubViewer(bookId, "mini")
                }
            } else
                EpubSession.openViewer(contentCode, "mini", true)

        } else {
            val playController = PlaybackController.instance
            // Without a group code there is no audio content to open.
            if (playController.groupCode.isEmpty()) return

            // When the shown content is the playing group, both the group and clip codes are
            // passed. Otherwise only the clip code is passed.
            if (contentCode == playController.groupCode)
                CommonLogic.showPlayerActivity(context, playController.groupCode, playController.clipCode, false)
            else
                CommonLogic.showPlayerActivity(context, playController.clipCode, false)
        }
    }

    override fun onDetachedFromWindow() {
        // The callbacks refreshLayout registered hold this view and its activity, so the
        // singletons drop them with the view (the progress target only while it is still ours).
        PlaybackController.instance.removeListener(miniPlayerController)
        EpubSession.listeners.remove(epubDownloadCallback)
        ProgressManager.instance?.let { if (it.binding === sheetCallback) it.binding = null }
        super.onDetachedFromWindow()
    }

    /**
     * 하단 메뉴를 선택하고 메뉴 리스너에 알린다.
     */
    fun selectMenu(menu: Common.BottomMenu) {
        _selectedMenu = menu
        menuListener?.let { listener ->
            (listener as MainActivity).onBottomMenuSelected(menu)
        }
    }

    /**
     * 빈 하단 영역을 앞으로 올려 보이고 진행 카드의 비중을 0으로 둔다.
     */
    fun showProgressLayout() = with(binding) {
        viewBottomNothing.bringToFront()
        viewBottomNothing.visibility = View.VISIBLE

        BindingUtils.setWeight(layoutProgress, 0f)
    }

    /**
     * 부모 화면에서 콜백 처리 없이 하단 메뉴 선택 상태만 변경할 때 사용한다.
     */
    fun setSelectedMenuSilently(menu: Common.BottomMenu) {
        // Only the listener is skipped. The setter still repaints the menu colors.
        _selectedMenu = menu
    }

    /**
     * 전달받은 이름으로 firebase 이벤트를 전송한다.
     */
    fun logClick(screenName: String) {
        TrackingLogic.sendFirebaseEvent(context, screenName, emptyMap())
    }

    /**
     * 외부에서 테마를 바꿀 때 사용한다.
     */
    fun changeMode(mode: Common.Mode) {
        setMode(mode)
    }

    /**
     * 하단 메뉴 클릭을 부모 액티비티에 전달하기 위한 리스너 설정.
     */
    fun setOnBottomControllerMenuListener(listener: BottomMenuListener?) {
        menuListener = listener
    }

    /**
     * 메뉴 그룹이 보이면 메뉴 그룹에, 아니면 배경 레이아웃에 하단 inset을 padding으로 반영한다.
     */
    fun setBottomPadding(bottomInset: Int) {

        // The inset goes to whichever container sits at the bottom edge.
        if (binding.linearLayoutMenuGroup.isVisible) {
            val bgTopSpacing = 6f
            val bgBottomSpacing = 4f

            val paddingTop = DPIUtil.shared.dp2px(bgTopSpacing).toInt()
            // With a density of 2.625 and an inset of 63px, 10.5 + 63 = 73.5 truncates to 73px.
            val paddingBottom = (DPIUtil.shared.dp2px(bgBottomSpacing) + bottomInset).toInt()

            // The left and right padding of the menu group are forced to 0.
            binding.linearLayoutMenuGroup.setPadding(0, paddingTop, 0, paddingBottom)
        } else {
            // Only the bottom padding is replaced. The other three sides keep their current
            // values.
            binding.linearLayoutBackground.setPadding(
                binding.linearLayoutBackground.paddingLeft, binding.linearLayoutBackground.paddingTop,
                binding.linearLayoutBackground.paddingRight, bottomInset
            )
        }
    }

    /** The badge shows the paused or the playing image in the current theme, as setMode picks it. */
    fun showPausedState() = binding.badgeImage.setImageResource(pickResourceForMode(2131231580, 2131231577)).also { playWord(R.string.play_description) }
    fun showPlayingState() = binding.badgeImage.setImageResource(pickResourceForMode(2131231456, 2131231576)).also { playWord(R.string.pause_description) }
    /** The play button's word drawn over it (text_play), which follows its image. */
    fun playWord(word: Int) = binding.root.findViewById<android.widget.TextView>(R.id.text_play).setText(word)
    /** The bar's audio part: [setMetadata] shows the playing clip on the mini player. */
    inner class AudioPart {
        fun setMetadata(metadata: MediaMetadataCompat?) {
            metadata?.let { miniPlayerController.onMetadataChanged(it) }
        }
    }

    /** The bar's e-book part: [setContents] shows the open book. */
    inner class EbookPart {
        fun setContents(contents: kr.co.quasanex.youngkangapp.connection.request.category.model.Contents?) =
            epubDownloadCallback.onContentsReady(contents)
    }

    /** The audio and e-book parts, as the reader fills them when it closes. */
    val audioPlayerView: AudioPart get() = AudioPart()
    val ebookPlayerView: EbookPart get() = EbookPart()
}
