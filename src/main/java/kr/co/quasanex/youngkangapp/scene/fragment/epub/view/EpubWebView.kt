/*
 * Shows one EPUB chapter inside a ViewPager2 page, laid out either as fixed-width horizontal pages
 * or as one vertical scroll. Kotlin drives the page script through evaluateJavascript, and most of
 * those calls are suspend functions that resume with the parsed result. The script calls back
 * through the @JavascriptInterface methods exposed as "EpubWebView", such as scrollTo,
 * settingSize, onClickBody and onContextMenu, and these forward to OnEpubWebViewListener. Every
 * scroll metric and touch rule depends on the current _setting.method, and settingSize must run
 * before horizontal paging works, because screenSize sets the page step. Touch handling toggles
 * vp.isUserInputEnabled, so a swipe either moves within the chapter or hands off to the
 * neighbouring pager item.
 */
package kr.co.quasanex.youngkangapp.scene.fragment.epub.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ActionMode
import android.view.ContextMenu
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.VelocityTracker
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.viewpager2.widget.ViewPager2

import kotlin.coroutines.resume
import kotlin.math.abs

import kotlinx.coroutines.suspendCancellableCoroutine

import kr.co.quasanex.youngkangapp.common.Common
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.CssSetting
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubAlign
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.EpubMargin
import kr.co.quasanex.youngkangapp.epub.domain.model.setting.cssSettings.ViewerPageTurningMethod

import org.json.JSONObject

/**
 * WebView 커스텀
 * js 인터페이스를 통해 하이라이트, 스크롤 기능을 추가
 */
class EpubWebView constructor(
    private val position: Int,
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs),
    EpubWebViewClient.OnEpubWebViewClientListener,
    TextSelectionCallback2.OnTextSelectionCallback2Listener {

    /**
     * Width of one horizontal page in px, set in settingSize as totalSize / totalPage. It is the
     * step for getEndX and for the page index in scrollTo. It stays 0 until the script has
     * reported sizes.
     */
    var screenSize: Float = 0F
        private set
    private var startTouchTime: Long = 0
    private var totalPage: Int = 0
    /**
     * Full content width in px, converted from the dp value the script reports. In Page mode it
     * serves as the scroll range.
     */
    private var totalSize: Float = 0F
    /**
     * At most one scroll animation is kept. It is replaced by each start*Animation call, and
     * whether it is running is passed to onClickHighlight.
     */
    private var _scrollAnimator: ValueAnimator? = null
    private var _listener: OnEpubWebViewListener? = null
    /**
     * Total device memory in bytes, filled once at construction by getMemorySize.
     */
    private var memorySize: Long = 0
    /**
     * Base left/right padding that setPadding adds before the per-step amount.
     */
    private val minSideMargin = 20
    /**
     * Touch-down coordinates, -1 before the first touch. ACTION_MOVE and ACTION_UP measure their
     * deltas from these.
     */
    private var _startX = -1F
    private var _startY = -1F
    private var _initialize = true
    /**
     * Set at construction and again by onPageStarted. Only the script's scrollTo callback clears
     * it.
     */
    private var _loading = true
    /**
     * When false, in-chapter page turns jump without animation, and the pager's setCurrentItem at
     * chapter edges is not smoothly scrolled.
     */
    private var _isPageOverAnimation = true
    /**
     * While true, taps go straight to onClickHtml, swipes never turn pages, and overScrollBy
     * passes zero deltas, so the content stays still.
     */
    private var _isTTSActivate = false
    /**
     * Gate for the brightness callback fired by fast vertical swipes in Page mode.
     */
    private var _upDownGesture = false
    /**
     * The pager hosting this view. Its user input is switched on and off per gesture, and it is
     * moved to position ± 1 when a page turn runs past the chapter edge.
     */
    var vp: ViewPager2? = null
    /**
     * Obtained on ACTION_DOWN, and recycled and nulled on ACTION_UP or ACTION_CANCEL.
     */
    private var velocityTracker: VelocityTracker? = null

    private var _listenMode = false
    /**
     * Set to true by the gesture detector's long press or by the script. In the shown code only
     * the script's setLongPressed(false) clears it. While true, ACTION_UP skips page turning and
     * ACTION_MOVE skips the brightness gesture.
     */
    private var _isLongPressed = false

    /**
     * Exposed to callers and written only through setTouchableBlock.
     */
    var touchBlock = false
        private set

    /**
     * The single action-mode callback this view uses; startActionMode substitutes it for whatever
     * the caller passes. Its end-of-selection events come back to this view as listener calls.
     */
    private val textSelectionCallback2 =
        TextSelectionCallback2().apply {
            this.setOnTextSelectionCallback2Listener(this@EpubWebView)
        }

    val loading: Boolean
        get() = _loading
    /**
     * All three metrics follow the current method. Scroll uses the WebView's vertical compute*
     * values, while Page uses the horizontal offset and extent with totalSize as the range.
     */
    val scrollExtent: Int
        get() = internalGetScrollExtent(_setting.method)
    val scrollOffset: Int
        get() = internalGetScrollOffset(_setting.method)
    val scrollRange: Int
        get() = internalGetScrollRange(_setting.method)

    private var _setting: CssSetting = CssSetting()
    val setting: CssSetting get() = _setting

    /**
     * Used only to detect long presses. onTouchEvent feeds it every event it does not swallow
     * earlier in Scroll mode.
     */
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onLongPress(e: MotionEvent) {
            super.onLongPress(e)
            _isLongPressed = true
        }
    })

    /**
     * Settings are applied before the clients and the script interface are attached, so the first
     * load already runs with JavaScript enabled.
     */
    init {
        setWebViewSettings()
        attachWebViewClient()
        attachChromeClient()
        addJavaScriptInterfaces()
        getMemorySize()
    }

    /**
     * JavaScriptInterface 추가
     */
    @SuppressLint("JavascriptInterface")
    private fun addJavaScriptInterfaces() {
        // Makes this object reachable from page script under the name "EpubWebView". Only the
        // methods annotated with @JavascriptInterface can be called from the script.
        addJavascriptInterface(this@EpubWebView, "EpubWebView")
    }

    /**
     * ChromeClient 설정
     */
    private fun attachChromeClient() {
        this.webChromeClient = object : WebChromeClient() {
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                return super.onConsoleMessage(consoleMessage)
            }
        }
    }

    /**
     * WebViewClient 설정
     */
    private fun attachWebViewClient() {
        // The client reports page start and finish and caption navigation back to this view
        // through the listener interface.
        this.webViewClient = EpubWebViewClient().apply {
            this.setOnEpubWebViewClientListener(this@EpubWebView)
        }
    }

    /**
     * for internal use
     * @see computeVerticalScrollRange
     * @see computeVerticalScrollOffset
     * @see computeVerticalScrollExtent()
     */
    private fun internalGetScrollRange(orientation: ViewerPageTurningMethod): Int {
        // Page mode returns the script-reported totalSize rather than a WebView computation, so
        // horizontal range checks reflect the paged content width.
        return when (orientation) {
            is ViewerPageTurningMethod.Scroll -> {
                computeVerticalScrollRange()
            }
            is ViewerPageTurningMethod.Page -> {
                totalSize.toInt()
            }
        }
    }

    /**
     * for internal use
     */
    private fun internalGetScrollOffset(orientation: ViewerPageTurningMethod): Int {
        return when (orientation) {
            is ViewerPageTurningMethod.Scroll -> {
                computeVerticalScrollOffset()
            }
            is ViewerPageTurningMethod.Page -> {
                computeHorizontalScrollOffset()
            }
        }
    }

    /**
     * for internal use
     */
    private fun internalGetScrollExtent(orientation: ViewerPageTurningMethod): Int {
        return when (orientation) {
            is ViewerPageTurningMethod.Scroll -> {
                computeVerticalScrollExtent()
            }
            is ViewerPageTurningMethod.Page -> {
                computeHorizontalScrollExtent()
            }
        }
    }

    /**
     * 가로 페이지 이동 시 도착할 스크롤 X 값
     * @see screenSize
     */
    private fun getEndX(direction: Int, currentX: Int): Int {
        // Snaps the current position to the nearest page, then steps by direction. For example,
        // with screenSize 1080, currentX 1070 and direction 1: 1070/1080 rounds to 1, the index
        // becomes 2, and the result is 2160. Math.rint rounds halves to even, so 1.5 becomes 2 and
        // 2.5 also becomes 2.
        val step = screenSize
        val index = Math.rint(currentX.toDouble() / step).toInt() + direction
        return (step * index).toInt()
    }

    /**
     * 세로 스크롤 이동 시 도착할 스크롤 Y 값
     */
    private fun getEndY(direction: Int, currentY: Int): Int {
        // Always measured with Scroll metrics, whatever the current setting.
        val vMethod = ViewerPageTurningMethod.Scroll
        // Moves two thirds of the visible height per step and clamps to the scroll range; e.g.
        // extent 1800, currentY 0, direction 1 gives 1200. The result is also kept at or above 0,
        // so direction -1 near the top stops at the top.
        return (currentY + direction * (internalGetScrollExtent(vMethod) * 2 / 3)).coerceAtMost(
            internalGetScrollRange(vMethod)
        ).coerceAtLeast(0)
    }

    /**
     * 현재 기기 메모리 사이즈
     */
    private fun getMemorySize() {
        // Without a context no system service can be read, so memorySize stays 0.
        if (context == null) {
            return
        }
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memInfo)
        memorySize = memInfo.totalMem
    }

    /**
     * 상태바 높이(dp) 기반 최소 상하 여백
     */
    private fun getMinMargin(): Int {
        // Status-bar height converted to dp plus 5. For example, a 24dp status bar gives 29, which
        // setPadding uses as the base for the top and bottom padding.
        return DPIUtil.shared.px2dp(
            DPIUtil.shared.getStatusBarHeight(context).toFloat()
        ).toInt() + 5
    }

    /**
     * The order is range, offset, extent, and onOverScrolled destructures the list in that order.
     */
    private fun getScrollSet(): List<Int?> {
        return with(_setting.method) {
            listOf(
                internalGetScrollRange(this),
                internalGetScrollOffset(this),
                internalGetScrollExtent(this)
            )
        }
    }

    /**
     * 여백 한 단계당 크기 (태블릿 15, 그 외 5)
     * @see setPadding
     */
    private fun getStep(): Int {
        // Tablets get 15 per margin step and other devices get 5, so setPadding scales differently
        // per device class.
        return if (Common.isTablet(context)) {
            15
        } else {
            5
        }
    }

    /**
     * 세로 스크롤이 시작/끝에 도달했는지 체크
     * 결과는 viewpager2 의 입력 허용 여부로 사용된다.
     */
    private fun isScrollEnabled(orientation: ViewerPageTurningMethod, isPrev: Boolean): Boolean {
        // The result becomes vp.isUserInputEnabled during ACTION_MOVE. In Scroll mode the pager
        // may take the drag only when moving back at offset ≤ 0 (for example offset 0 with isPrev
        // gives true), or when moving forward with offset + extent ≥ range. Page mode always
        // returns false, so the pager never takes horizontal drags there.
        return when (orientation) {
            is ViewerPageTurningMethod.Scroll -> {
                val offset = internalGetScrollOffset(orientation)
                val range = internalGetScrollRange(orientation)
                val extent = internalGetScrollExtent(orientation)
                if (isPrev) {
                    offset <= 0
                } else {
                    offset + extent >= range
                }
            }
            else -> {
                false
            }
        }
    }

    /**
     * WebViewSetting
     */
    private fun setWebViewSettings() {
        this.isVerticalScrollBarEnabled = false
        this.isHorizontalScrollBarEnabled = false
        // Over-scroll glow is disabled, and the base class receives over-scroll calls, which
        // overScrollBy and onOverScrolled intercept.
        this.overScrollMode = OVER_SCROLL_NEVER
        this.setLayerType(LAYER_TYPE_HARDWARE, null)
        WebView.setWebContentsDebuggingEnabled(false)
        this.settings.apply {
            javaScriptEnabled = true
            allowFileAccess = true
            // Content is always reloaded from its source and never served from the WebView cache.
            cacheMode = WebSettings.LOAD_NO_CACHE
            defaultTextEncodingName = "utf-8"
        }
        // Fixed at 100% so the system font scale does not change the layout the script measures.
        this.settings.setTextZoom(100)
    }

    /**
     * Always uses textSelectionCallback2 and ignores the callback argument, so every text
     * selection menu goes through that callback.
     */
    override fun startActionMode(callback: ActionMode.Callback?, type: Int): ActionMode {
        return super.startActionMode(textSelectionCallback2, type)
    }

    /**
     * 텍스트 선택 액션 모드 종료를 리스너에 알린다.
     * @see TextSelectionCallback2
     */
    override fun onDestroyActionMode() {
        // Called by TextSelectionCallback2 when the selection action mode closes, and also from
        // destroy.
        _listener?.onDestroyActionMode()
    }

    /**
     * TextSelection 해제를 위해 컴포넌트의 포커스를 해제
     */
    fun clearTextSelection() {
        // Dropping focus and requesting it again clears the current text selection. overScrollBy
        // calls this on every scroll step, so scrolling always cancels a selection.
        if (isFocused) clearFocus()
        requestFocus(FOCUS_DOWN)
    }

    /**
     * Release Reference
     */
    override fun destroy() {
        // Listener and pager references are dropped first, so later teardown steps cannot call
        // back into them. The animator is cancelled before the clients and interfaces are removed,
        // and super.destroy runs last.
        this._listener = null
        this.vp = null
        this.setOnLongClickListener(null)
        this.setOnFocusChangeListener(null)
        this._scrollAnimator?.cancel()
        this._scrollAnimator = null
        this.webChromeClient = null
        this.removeAllViews()
        this.removeJavascriptInterface("EpubWebView")
        this.removeJavascriptInterface("onChangeSelection")
        this.removeJavascriptInterface("onContextMenu")
        this.removeJavascriptInterface("settingSize")
        this.removeJavascriptInterface("deleteThisHighlight")
        this.removeJavascriptInterface("onReceiveHighlights")
        this.removeJavascriptInterface("getUpdatedHighlightId")
        this.removeJavascriptInterface("onClickHighlight")
        this.removeJavascriptInterface("scrollTo")
        this.removeJavascriptInterface("setLongPressed")
        this.removeJavascriptInterface("onClickBody")
        this._initialize = true
        // Loading flags return to their initial state.
        this._loading = true
        velocityTracker = null
        this.onDestroyActionMode()
        this.textSelectionCallback2.release()
        super.destroy()
    }

    /**
     * @property index is PageElement Index
     * @return Element Inner Index in PageElement with Index
     * 화면에 보이는 첫번째 innerIndex를 리턴하는 함수
     * @see findFirstElementIndexInViewport
     */
    suspend fun findElementInnerIndexInViewport(index: Int): Int =
        suspendCancellableCoroutine {
            // The px scroll offset is converted to dp because the script works in CSS pixels. A
            // result of "null" or a negative value gives 0. A non-numeric result throws
            // NumberFormatException inside the callback, and the coroutine is then never resumed.
            val offset = DPIUtil.shared.px2dp(this.scrollOffset.toFloat())
            evaluateJavascript("javascript:findElementInnerIndexInViewport('${_setting.method.name}', '$index', '$offset')") { result ->
                when {
                    (result == "null") -> it.resume(0)
                    (result.toInt() < 0) -> it.resume(0)
                    else -> it.resume(result.toInt())
                }
            }
        }

    /**
     * fragment id 의 오프셋을 가져온다.
     */
    suspend fun findElementOffset(id: String): Float =
        suspendCancellableCoroutine {
            // The script's value is returned as is, with no dp/px conversion. "null" becomes 0F.
            evaluateJavascript("javascript:getFragmentIdOffset('${_setting.method.name}', '$id')") { result->
                if (result == "null") it.resume(0F)
                else it.resume(result.toFloat())
            }
        }

    /**
     * Get First PageElement Index in Viewport
     * @return Int index
     */
    suspend fun findFirstElementIndexInViewport(): Int = suspendCancellableCoroutine {
        // Passes the current offset and the page width, both in dp. Any result that fails to
        // parse, "null" included, gives -1, whereas the other finders map "null" to 0.
        val offset = DPIUtil.shared.px2dp(this.scrollOffset.toFloat())
        val extent = DPIUtil.shared.px2dp(this.screenSize)
        evaluateJavascript("javascript:findFirstElementIndexInViewport('${_setting.method.name}', '$offset', '$extent')") { result ->
            try {
                it.resume(result.toInt())
            } catch (e: Exception) {
                it.resume(-1)
            }
        }
    }

    /**
     * 하이라이트 id 의 오프셋을 가져온다.
     */
    suspend fun findHighlightIdOffset(id: String): Float =
        suspendCancellableCoroutine {
            evaluateJavascript("javascript:getHighlightOffset('${_setting.method.name}', '$id')") { result->
                if (result == "null") it.resume(0F)
                else it.resume(result.toFloat())
            }
        }

    /**
     * Get the last PageElement index in Viewport
     * @return Int index
     */
    suspend fun findLastElementIndexInViewport(): Int =
        suspendCancellableCoroutine {
            // Takes no viewport arguments. The script decides the last element from its own state,
            // with "null" mapped to 0.
            evaluateJavascript("javascript:findLastElementIndexInViewport('${_setting.method.name}')") { result ->
                if (result == "null") it.resume(0) else it.resume(result.toInt())
            }
        }

    /**
     * percent를 PageElementIndex 로 환산
     */
    suspend fun findPercentIndex(percent: Double): Int =
        suspendCancellableCoroutine {
            // Parsed as Double and truncated to Int, so a fractional result such as 12.7 becomes
            // 12.
            evaluateJavascript("javascript:findPercentElementIndexInViewport('$percent')") { result ->
                if (result == "null") it.resume(0) else it.resume(result.toDouble().toInt())
            }
        }

    /**
     * Get epub innerText value
     */
    suspend fun getElementInnerText(index: Int, innerIndex: Int): String = suspendCancellableCoroutine {
        // The result is passed on as evaluateJavascript delivers it, which is JSON text, so a
        // string value arrives quoted. Only "null" and "\n" are mapped to an empty string.
        evaluateJavascript("javascript:getElementInnerText('$index', '$innerIndex')") { result ->
            if (result == "null" || result == "\n") it.resume("") else it.resume(result)
        }
    }

    /**
     * epubWebView의 스크롤 값을 가져오는 함수
     * @param index PageElement index
     * @param innerIndex innerIndex in PageElement
     */
    suspend fun getLastSeenAnchorOffsetWithInnerIndex(index: Int, innerIndex: Int): Int? = suspendCancellableCoroutine {
        // The offset comes back in dp and is converted to px. For example, "100" at density 3
        // gives 300. The very start of the chapter (index 0, innerIndex 0) always gives 0
        // regardless of the script value, and "null" gives null.
        val method = _setting.method.name
        evaluateJavascript("javascript:getLastSeenAnchorOffsetWithInnerIndex('$index', '$innerIndex', '$method')") { result ->
            if (result == "null") it.resume(null) else {
                val realResult =
                    if (index == 0 && innerIndex == 0) 0 else DPIUtil.shared.dp2px(result.toFloat()).toInt()
                it.resume(realResult)
            }
        }
    }

    /**
     * ID which User use position( "id" key value ) Delete
     */
    @JavascriptInterface
    fun deleteThisHighlight(id: String) {
        // An empty id is ignored.
        if (id.isEmpty()) return
        _listener?.deleteHighlight(id)
    }

    /**
     * Tap on highlight in content:
     * 하이라이트 영역(Rect)과 함께 리스너에 전달한다.
     */
    @JavascriptInterface
    fun onClickHighlight(rangy: String, text: String, left: Int, top: Int, right: Int, bottom: Int) {
        // During text-to-speech a highlight tap is treated as a plain content tap.
        if (_isTTSActivate) {
            _listener?.onClickHtml()
            return
        }
        // In Page mode the view's left layout margin (px, converted to dp) is subtracted from the
        // x coordinates before the dp→px conversion. For example, left 200dp with a 40px margin at
        // density 2 gives 200 − 20 = 180dp, which becomes 360px. Only x is adjusted; top and
        // bottom are converted unchanged.
        val tmpLeft = if (_setting.method is ViewerPageTurningMethod.Page) {
            left.toFloat() - Math.abs(
                DPIUtil.shared.px2dp(
                    (this@EpubWebView.layoutParams as? MarginLayoutParams)?.leftMargin?.toFloat() ?: 0.00F
                )
            )
        } else {
            left.toFloat()
        }

        val tmpRight = if (_setting.method is ViewerPageTurningMethod.Page) {
            right.toFloat() - Math.abs(
                DPIUtil.shared.px2dp(
                    (this@EpubWebView.layoutParams as? MarginLayoutParams)?.leftMargin?.toFloat() ?: 0.00F
                )
            )
        } else {
            right.toFloat()
        }
        val highlightRect = Rect().apply {
            this.left = DPIUtil.shared.dp2px(tmpLeft).toInt()
            this.right = DPIUtil.shared.dp2px(tmpRight).toInt()
            this.bottom = DPIUtil.shared.dp2px(bottom.toFloat()).toInt()
            this.top = DPIUtil.shared.dp2px(top.toFloat()).toInt()
        }

        // The listener also learns whether a page-turn animation is still running when the tap
        // arrives.
        _listener?.onClickHighlight(rangy, text, highlightRect, _scrollAnimator?.isRunning ?: false)
    }

    /**
     * content, rangy 를 가진 JSONObject 메시지 수신
     */
    @JavascriptInterface
    fun onReceiveHighlights(s: String) {
        // Throws JSONException if the message is not a JSON object with both string keys "content"
        // and "rangy".
        val messageObj = JSONObject(s)
        val content = messageObj.getString("content")
        val rangy = messageObj.getString("rangy")
        _listener?.onReceiveHighlights(content, rangy)
    }

    /**
     * Update Highlight Rangy Result String
     */
    @JavascriptInterface
    fun getUpdatedHighlightId(id: String, content: String, style: String) {
        // Splits the id on "$" and forwards only the fifth segment as the highlight id, so
        // "a$b$c$d$e" forwards "e". An id with fewer than five segments throws from the
        // destructuring.
        val (tag, yellow, red, _, blue) = id.split("$")
        _listener?.onUpdateHighlight(blue, style)
    }
    override
    /**
     * Called by EpubWebViewClient and passed straight to the listener.
     */
    fun moveCaption(url: String) {
        _listener?.moveCaption(url)
    }

    /**
     * 선택 영역이 바뀌면 호출된다. (JS)
     */
    @JavascriptInterface
    fun onChangeSelection() {
        _listener?.onChangeSelection()
    }

    /**
     * Tap on none
     */
    @JavascriptInterface
    fun onClickBody(eventX: Int, eventY: Int) {
        // The tap handling is posted to the view's thread because script calls arrive on another
        // thread. The coordinates are converted from dp to px.
        this.post {
            val x = DPIUtil.shared.dp2px(eventX.toFloat())
            val y = DPIUtil.shared.dp2px(eventY.toFloat())
            val method = _setting.method
            val scrollX = this.scrollX

            // In Page mode during text-to-speech, every tap only reaches onClickHtml.
            if (method is ViewerPageTurningMethod.Page && _isTTSActivate) {
                _listener?.onClickHtml()
                return@post
            }

            when (method) {
                is ViewerPageTurningMethod.Page -> {
                    if (!_isTTSActivate) {
                        // The left fifth of the screen width turns back a page. With widthPixels
                        // 1080, an x of 216 or less goes back.
                        val leftMenuBound = DPIUtil.shared.widthPixels / 5f
                        if (x <= leftMenuBound) {
                            startScrollAnimationHorizontal(-1, scrollX)
                            return@post
                        }
                    }
                    if (!_isTTSActivate) {
                        // The right fifth turns forward. With widthPixels 1080, an x of 864 or
                        // more goes forward.
                        val rightMenuBound = DPIUtil.shared.widthPixels * 0.8f
                        if (x >= rightMenuBound) {
                            startScrollAnimationHorizontal(1, scrollX)
                            return@post
                        }
                    }
                }
                else -> {}
            }
            // Reached for Scroll-mode taps and for Page-mode taps in the middle zone. It also
            // leaves the pager's input disabled.
            _listener?.onClickHtml()
            vp?.isUserInputEnabled = false
        }
    }

    /**
     * 텍스트 선택 시 선택 영역(Rect)과 함께 호출된다. (JS)
     */
    @JavascriptInterface
    fun onContextMenu(text: String, top: Int, left: Int, bottom: Int, right: Int) {
        // Uses the same left-margin correction as onClickHighlight. Note that the script passes
        // top, left, bottom, right, while Rect takes left, top, right, bottom.
        val tmpLeft = if (_setting.method is ViewerPageTurningMethod.Page) {
            left.toFloat() - Math.abs(
                DPIUtil.shared.px2dp(
                    (this@EpubWebView.layoutParams as? MarginLayoutParams)?.leftMargin?.toFloat() ?: 0.0f
                )
            )
        } else {
            left.toFloat()
        }

        val tmpRight = if (_setting.method is ViewerPageTurningMethod.Page) {
            right.toFloat() - Math.abs(
                DPIUtil.shared.px2dp(
                    ((this@EpubWebView.layoutParams as? MarginLayoutParams)?.leftMargin ?: 0).toFloat()
                )
            )
        } else {
            right.toFloat()
        }
        val rect = Rect(
            DPIUtil.shared.dp2px(tmpLeft).toInt(),
            DPIUtil.shared.dp2px(top.toFloat()).toInt(),
            DPIUtil.shared.dp2px(tmpRight).toInt(),
            DPIUtil.shared.dp2px(bottom.toFloat()).toInt()
        )
        _listener?.onTextSelection(text, rect)
    }

    override fun onCreateContextMenu(menu: ContextMenu?) {
        super.onCreateContextMenu(menu)
        // The hit test runs after the base menu is built. Only image hits are forwarded, with the
        // image URL from extra.
        val result = this.hitTestResult
        val imageUrl = result.extra
        if (result.type == HitTestResult.IMAGE_TYPE) {
            _listener?.onSelectedImage(imageUrl)
        }
    }

    fun onMenuDismiss() {
        // Fire-and-forget; the script's result is ignored.
        evaluateJavascript("javascript:onMenuDismiss()") {  }
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        // scrollY is applied directly before the check. The values are cast from the nullable list
        // built by getScrollSet.
        val (range, offset, extent) = getScrollSet()
        setScrollY(scrollY)

        // No callback is made when the offset exceeds the range. In Page mode the base handling of
        // the new position is skipped, so horizontal movement comes only from this class's own
        // setScrollX and scrollTo calls.
        if (range as Int >= offset as Int) {
            _listener?.onScroll(range, offset, extent as Int)
            if (_setting.method !is ViewerPageTurningMethod.Page) {
                super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
            }
        }
    }
    /**
     * A null view is ignored. Otherwise initLoadFinished runs in the page script first, and only
     * after it returns is the listener given the current settings, so it can apply setPageStyle.
     */
    override fun onPageFinished(view: EpubWebView?, url: String?) {
        if (view == null) {
            return
        }
        evaluateJavascript("javascript:initLoadFinished()") {
            _listener?.onPageFinished(_setting.method, _setting.align, _setting.indent, _setting.margin, _setting.bothSide)
        }
    }

    /**
     * Marks the chapter as loading until the script's scrollTo callback arrives.
     */
    override fun onPageStarted() {
        this._loading = true
        _listener?.onPageStarted()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // The base handling always runs first, so WebView scrolling and selection continue even
        // when the events below are swallowed.
        super.onTouchEvent(event)
        if (_setting.method is ViewerPageTurningMethod.Scroll) {
            // In Scroll mode, while the pager is settling or being dragged, events are consumed
            // without updating touch state. A cancel during a drag is let through.
            if (vp?.scrollState == ViewPager2.SCROLL_STATE_SETTLING) {
                return true
            }
            if (vp?.scrollState == ViewPager2.SCROLL_STATE_DRAGGING && (event == null || event.action != MotionEvent.ACTION_CANCEL)) {
                return true
            }
        }
        event?.let { gestureDetector.onTouchEvent(it) }
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                _startX = event.x
                _startY = event.y
                startTouchTime = System.currentTimeMillis()
                // On touch-down the pager loses input, so this view owns the gesture until
                // ACTION_MOVE decides otherwise.
                vp?.isUserInputEnabled = false
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain()
                } else {
                    velocityTracker?.clear()
                }

                velocityTracker?.addMovement(event)
            }
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up (Scroll) or left (Page). A negative value
                // means moving toward earlier content, which is passed as isPrev.
                val dValue = if (_setting.method is ViewerPageTurningMethod.Scroll) {
                    _startY - event.y
                } else {
                    _startX - event.x
                }
                val isScrollEnable = isScrollEnabled(_setting.method, dValue < 0)
                val yDiff = abs(event.y - _startY)

                // In Page mode, a vertical travel of at least 90dp with no long press and no
                // text-to-speech is treated as a brightness gesture. Velocity is measured in px
                // per second, and only speeds of 1000 or more reach onChangeBrightness, and only
                // when _upDownGesture is on.
                if (!_isLongPressed && !_isTTSActivate && (_setting.method is ViewerPageTurningMethod.Page && yDiff >= DPIUtil.shared.dp2px(90f))) {
                    velocityTracker?.addMovement(event)
                    velocityTracker?.computeCurrentVelocity(1000)
                    val swipeVelocity = velocityTracker?.yVelocity ?: 0f

                    if (abs(swipeVelocity) >= 1000 && _setting.method is ViewerPageTurningMethod.Page) {
                        if (_upDownGesture) _listener?.onChangeBrightness(swipeVelocity.toInt())
                    }
                    return false
                }
                if (_isTTSActivate) {
                    return false
                }
                // The pager may take over only at the scroll edges, as decided by isScrollEnabled;
                // in Page mode this is always false.
                vp?.isUserInputEnabled = isScrollEnable
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The listener is notified and the index saved before any early return, so even
                // long presses report them. The velocity tracker is released here.
                _listener?.onActionUp()
                _listener?.saveIndex()
                velocityTracker?.recycle()
                velocityTracker = null
                if (_isLongPressed) {
                    return false
                }

                val currentScrollX = this.scrollX
                if (_setting.method is ViewerPageTurningMethod.Page) {
                    val dX = event.x - _startX
                    val dY = event.y - _startY

                    // A page turn needs more than 50dp of horizontal travel, less than 90dp of
                    // vertical travel, and a real ACTION_UP, not a cancel. A leftward swipe (dX <
                    // 0) goes forward.
                    if (abs(dX) > DPIUtil.shared.dp2px(50F) && abs(dY) < DPIUtil.shared.dp2px(90f) &&
                        event.action == MotionEvent.ACTION_UP
                    ) {
                        // 터치 이벤트 막기
                        if (_isTTSActivate) {
                            return false
                        }
                        if (dX < 0) {
                            startScrollAnimationHorizontal(1, currentScrollX)
                        } else {
                            startScrollAnimationHorizontal(-1, currentScrollX)
                        }

                    }
                    // In Page mode the pager stays disabled after the gesture. Chapter changes
                    // happen only through setCurrentItem in startScrollAnimationHorizontal.
                    vp?.isUserInputEnabled = false
                } else {
                    // In Scroll mode the pager gets input back when the finger lifts.
                    vp?.isUserInputEnabled = true
                }
            }
            else -> {
                // Any other action, such as an extra pointer, re-enables the pager.
                vp?.isUserInputEnabled = true
            }
        }

        return true
    }

    override fun overScrollBy(
        deltaX: Int,
        deltaY: Int,
        scrollX: Int,
        scrollY: Int,
        scrollRangeX: Int,
        scrollRangeY: Int,
        maxOverScrollX: Int,
        maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        // Every scroll step clears the text selection. During text-to-speech both deltas are
        // zeroed, and otherwise the vertical delta is clamped to ±200px per call.
        clearTextSelection()
        return super.overScrollBy(
            if (_isTTSActivate) 0 else deltaX,
            if (_isTTSActivate) 0 else deltaY.coerceIn(-200, 200),
            scrollX,
            scrollY,
            scrollRangeX,
            scrollRangeY,
            maxOverScrollX,
            maxOverScrollY,
            isTouchEvent
        )
    }

    /**
     * 초기 스크롤 위치를 설정하고 로딩 완료를 알린다.
     * @param offset 스크롤 오프셋 (dp)
     * @param range 전체 스크롤 범위 (dp)
     */
    @JavascriptInterface
    fun scrollTo(orientation: String, offset: Int, range: Int) {
        // The scroll itself is posted to the view's thread. _loading and the listener calls happen
        // immediately on the calling thread, before the posted scroll runs.
        val dpRange = DPIUtil.shared.dp2px(range.toFloat()).toInt()
        val method = ViewerPageTurningMethod.convert(orientation)
        val extent = internalGetScrollExtent(method)
        // Offset and range arrive in dp from JS and are converted to px; the offset is capped so
        // the viewport never starts past range - extent, nor before 0.
        val dpOffset = DPIUtil.shared.dp2px(offset.toFloat()).toInt().coerceAtMost(dpRange - extent).coerceAtLeast(0)
        // When range − extent is negative, the offset ends up 0.
        when (method) {
            is ViewerPageTurningMethod.Scroll -> post {
                this.scrollTo(0, dpOffset)
            }
            is ViewerPageTurningMethod.Page -> post {
                if (extent == 0) return@post
                // Page mode converts the px offset to a page index and then to a position. For
                // example, with extent 1080 and dpOffset 3300, the index is 3 and the X position
                // is screenSize × 3. An extent of 0 skips the scroll.
                val currentItem = dpOffset / extent
                val index = (screenSize * currentItem).toInt()
                this.scrollTo(index, 0)
            }
        }
        _loading = false
        _listener?.onPageCompletelyFinished()
        _listener?.onLoadScroll(dpRange, dpOffset, extent)
    }

    /**
     * Takes effect for every later metric read and touch decision. It does not re-run any script.
     */
    fun setCssSetting(setting: CssSetting) {
        _setting = setting
    }

    /**
     * @param idList ID which User use position( "id" key value )
     * set MemoImage
     */
    fun setHighlightMemoImage(imageName: String, idList: List<String>) {
        // Runs one script call per id, without waiting for results.
        idList.forEach {
            evaluateJavascript("javascript:setHighlightMemoImage('$imageName', '$it')") {}
        }
    }

    /**
     * 들여쓰기 setting
     */
    suspend fun setIndent(indent: Int): Unit = suspendCancellableCoroutine {
        // Suspends until the script call returns.
        evaluateJavascript("javascript:setIndent('$indent')") { _ ->
            it.resume(Unit)
        }
    }

    fun setListenMode(isListenMode: Boolean) {
        _listenMode = isListenMode
    }

    @JavascriptInterface
    fun setLongPressed(isLong: Boolean) {
        // Called from the page script and overrides the gesture detector's flag in either
        // direction.
        _isLongPressed = isLong
    }

    fun setMarginLeft(margin: Int) {
        // Sets the horizontal scroll position to the given value.
        this.setScrollX(margin)
    }

    fun setOnEpubWebViewListener(listener: OnEpubWebViewListener) {
        this._listener = listener
    }

    suspend fun setPadding(padding: EpubMargin): Unit = suspendCancellableCoroutine {
        // Top/bottom padding is the status-bar base plus steps, and left/right is 20 plus steps.
        // For example, on a phone with a base of 29, topBottom 2 and leftRight 3 give 39 and 35.
        // The arguments are sent in top, right, bottom, left order.
        val top = getMinMargin() + getStep() * padding.topBottom
        val bottom = getMinMargin() + getStep() * padding.topBottom
        val left = minSideMargin + getStep() * padding.leftRight
        val right = minSideMargin + getStep() * padding.leftRight
        evaluateJavascript("javascript:setPadding('$top','$right','$bottom','$left')") { _ ->
            it.resume(Unit)
        }
    }

    /**
     * Applies the page layout once a page has loaded: padding, indent and alignment, then the
     * page-turn style ("Page" or "Scroll") and the two-page flag to the page script.
     */
    suspend fun setPageStyle(pageStyle: String, align: EpubAlign, indent: Int, padding: EpubMargin, bothSide: Boolean) {
        // Each step waits for the previous script call, so padding, indent and alignment are
        // applied before the page style.
        setPadding(padding)
        setIndent(indent)
        setTextAlign(align.name)
        suspendCancellableCoroutine<Unit> {
            evaluateJavascript("javascript:setPageStyle('$pageStyle','$bothSide')") { _ ->
                it.resume(Unit)
            }
        }
    }

    fun setPageOverAnimation(isAnimation: Boolean) {
        _isPageOverAnimation = isAnimation
    }

    fun setSelectionEnable(enable: Boolean) {
        // The boolean is sent as the text 'true' or 'false'.
        evaluateJavascript("javascript:setSelectionEnable('$enable')") {  }
    }

    fun setTTSActivate(isTTsActivate: Boolean) {
        this._isTTSActivate = isTTsActivate
    }

    suspend fun setTextAlign(align: String): Unit = suspendCancellableCoroutine {
        evaluateJavascript("javascript:setTextAlign('$align')") { _ ->
            it.resume(Unit)
        }
    }

    fun setTouchableBlock(flag: Boolean) {
        touchBlock = flag
    }

    /**
     * 상하 제스처(밝기 조절) 사용 여부
     */
    fun setUpDownGesture(enabled: Boolean) {
        _upDownGesture = enabled
    }

    fun setUserSelect(available: Boolean) {
        this.setOnLongClickListener(null)
        // The long-click listener consumes the event only when selection is unavailable, which
        // blocks the default long-press selection.
        this.setOnLongClickListener { !available }
        this.setSelectionEnable(available)
    }

    /**
     * 터치 이벤트를 ViewPager2 와 조율하기 위한 참조
     */
    fun setViewPager2(viewPager2: ViewPager2) {
        this.vp = viewPager2
    }

    /**
     * Load Completed
     * @see totalSize
     * @see screenSize
     * @param total CSSPixel in EpubWebView
     * @param screenSize CSSPixel in EpubWebView
     * @param totalPage PageCount
     */
    @JavascriptInterface
    fun settingSize(total: Float, screenSize: Float, totalPage: Int) {
        // Both sizes arrive in dp. totalSize is converted to px, and screenSize is derived from it
        // rather than from the screenSize argument. For example, total 3000dp at density 2 with 5
        // pages gives 6000px and 1200px per page.
        val totalSizeTmp = DPIUtil.shared.dp2px(screenSize)
        this.totalSize = DPIUtil.shared.dp2px(total)
        this.screenSize = totalSize / totalPage
        this.totalPage = totalPage
    }

    interface OnEpubWebViewListener {
        fun deleteHighlight(rangy: String)

        fun moveCaption(url: String)

        fun onActionUp()

        fun onChangeBrightness(yVelocity: Int)

        fun onChangeSelection()

        fun onClickHighlight(rangy: String, text: String, rect: Rect, isAnimationRunning: Boolean)

        fun onClickHtml()

        fun onDestroyActionMode()

        fun onLoadScroll(range: Int, offset: Int, extent: Int)

        fun onPageCompletelyFinished()

        fun onPageFinished(
            orientation: ViewerPageTurningMethod,
            align: EpubAlign,
            indent: Int,
            padding: EpubMargin,
            bothSide: Boolean
        )

        fun onPageStarted()

        fun onReceiveHighlights(content: String, rangy: String)

        fun onScroll(range: Int, offset: Int, extent: Int)

        fun onSelectedImage(url: String?)

        fun onTextSelection(text: String, rect: Rect) // 텍스트 선택 액션을 위한 콜백

        fun onUpdateHighlight(highlightId: String, newStyle: String)

        fun saveIndex()
    }

    /**
     * for HorizontalScroll animation
     */
    @SuppressLint("Recycle")
    fun startScrollAnimationHorizontal(direction: Int, currentX: Int) {
        // At a chapter edge (within 10px of the start going back, or at the end going forward) the
        // pager moves to the neighbouring item instead. For example, with range 5400, extent 1080,
        // currentX 4320 and direction 1: 1080 + 4320 ≥ 5400, so the next item opens.
        if (currentX <= 10 && direction < 0 || internalGetScrollExtent(_setting.method) + currentX >= internalGetScrollRange(
                _setting.method
            ) && direction > 0
        ) {
            vp?.setCurrentItem(position + direction, _isPageOverAnimation)
        } else {
            val endX = getEndX(direction, currentX)
            // A still-running animator is stopped before the new one is built.
            _scrollAnimator?.removeAllListeners()
            _scrollAnimator?.cancel()
            _scrollAnimator = null

            // Animated turns run for 300ms. Without animation the view jumps and reports the new
            // position immediately.
            if (_isPageOverAnimation) {
                val anim: ValueAnimator = ValueAnimator.ofInt(currentX, endX).apply {
                    duration = 300L
                    interpolator = FastOutSlowInInterpolator()

                    // Each frame writes the interpolated value straight to scrollX.
                    addUpdateListener {
                        val intValue = it.animatedValue as Int
                        setScrollX(intValue)
                    }
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationCancel(animation: Animator) {}

                        // Snaps exactly to endX at the end and then reports the final range,
                        // offset and extent to the listener.
                        override fun onAnimationEnd(animation: Animator) {
                            this@EpubWebView.setScrollX(endX)
                            val range = internalGetScrollRange(_setting.method)
                            val extent = internalGetScrollExtent(_setting.method)
                            this@EpubWebView._listener?.onScroll(range, endX, extent)
                        }

                        override fun onAnimationRepeat(animation: Animator) {}

                        override fun onAnimationStart(animation: Animator) {}
                    })
                }
                _scrollAnimator = anim
                anim.start()
            } else {
                this.setScrollX(endX)
                _listener?.onScroll(internalGetScrollRange(_setting.method), endX, internalGetScrollExtent(_setting.method))
            }
        }
    }

    /**
     *  for VerticalScroll animation
     */
    fun startVerticalScrollAnimation(direction: Int, currentY: Int) {
        // The same edge rule as the horizontal version, but this one always animates, whatever
        // _isPageOverAnimation says.
        if (currentY <= 10 && direction < 0 || (internalGetScrollExtent(_setting.method) + currentY >= internalGetScrollRange(
                _setting.method
            ) && direction > 0)
        ) {
            vp?.setCurrentItem(position + direction, _isPageOverAnimation)
        } else {
            // The target is two thirds of a screen away and clamped to the content, as computed by
            // getEndY.
            val endY = getEndY(direction, currentY)

            _scrollAnimator?.removeAllListeners()
            _scrollAnimator?.cancel()
            _scrollAnimator = null
            val anim: ValueAnimator = ValueAnimator.ofInt(currentY, endY).apply {
                duration = 300L
                interpolator = FastOutSlowInInterpolator()
                addUpdateListener {
                    val intValue = it.animatedValue as Int
                    setScrollY(intValue)
                }
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) {}

                    // Snaps exactly to endY and then reports the final position, as the horizontal
                    // version does.
                    override fun onAnimationEnd(animation: Animator) {
                        this@EpubWebView.setScrollY(endY)
                        val range = internalGetScrollRange(_setting.method)
                        val extent = internalGetScrollExtent(_setting.method)
                        _listener?.onScroll(range, endY, extent)
                    }

                    override fun onAnimationRepeat(animation: Animator) {}

                    override fun onAnimationStart(animation: Animator) {}
                })
            }
            _scrollAnimator = anim
            anim.start()
        }
    }
}
