package kr.co.quasanex.youngkangapp.common.view

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Scroller
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import java.lang.reflect.Field
import java.util.Timer
import java.util.TimerTask
import kr.co.quasanex.youngkangapp.common.Delegate
import kr.co.quasanex.youngkangapp.common.InfinityViewPagerAdapter
import kr.co.quasanex.youngkangapp.common.utils.DPIUtil

class AutoRollingView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private var timerTask: TimerTask? = null
    private var timer: Timer?  = null
    var activity: Activity? = null
    var viewPager: ViewPager2? = null
        private set
    private var pagerView: View? = null
    private var pointView: LinearLayout? = null // 포인트 레이아웃

    // 포인트뷰 이미지
    private var selectResID: Int = 0
    private var unSelectResID: Int = 0

    private val scrollDuration = 300

    var currentState = 0
        private set
    private var startIndex = 0

    var isScrolling = false
        private set

    fun setCurrentPosition(position: Int) {
        // The base is the largest multiple of the data size not above maxCount / 2, so page 0 of
        // the data sits mid-range and can scroll both ways; an empty or missing data list gives
        // a base of 0.
        val dataSize = adapter?.dataList?.size ?: 0
        val startPosition = if (dataSize > 0) (maxCount / 2) - ((maxCount / 2) % dataSize) else 0
        viewPager?.setCurrentItem(startPosition + position, false)
        viewPager?.requestTransform()
    }

    /** The kr-layer views set the start position as a property; it reads back the pager's page. */
    var currentPosition: Int
        get() = viewPager?.currentItem ?: 0
        @JvmName("setCurrentPositionProperty") set(value) = setCurrentPosition(value)

    private var isInfinityRolling = true
    private var isAutoRolling = true
    fun setInfinityRolling(state:Boolean) { isInfinityRolling = state }
    var adapter: InfinityViewPagerAdapter? = null
        private set
    private var pageChangeListener: OnPageChangeCallback? = null
    private var maxCount = Int.MAX_VALUE
    private var closure: ((Int) -> Unit)? = null

    /** The page listener: told the data index of each page selected while rolling infinitely. */
    fun setListener(listener: Delegate.Action1<Int>) {
        closure = { listener.run(it) }
    }


    private var mainChangeListener: OnPageChangeCallback? = object: OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            if (isFinish) return
            pageChangeListener?.onPageScrolled(position, positionOffset,positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            if (isFinish) return
            setPoint(position)
            // Selection callbacks and the closure are only forwarded while infinite rolling is on;
            // with it off, only the point indicator updates.
            if(isInfinityRolling)
            {
                //무한 롤링은 자체 적으로 처리한다.
                closure?.let {
                    // Maps the virtual pager position back to a data index, e.g. position 1000003
                    // with 5 items gives 3; a missing list falls back to 1 so the modulo never
                    // divides by zero.
                    val newPosition = if(isInfinityRolling)position % (adapter?.dataList?.size ?: 1) else position
                    closure?.invoke(newPosition)
                }
                eventClosure?.invoke(
                    if (timerMoving) ClickSending.Auto else ClickSending.Region,
                    position % (adapter?.dataList?.size ?: 1),
                    position
                )
                pageChangeListener?.onPageSelected(position)
            }

        }
        override fun onPageScrollStateChanged(state: Int) {
            currentState = state
            pageChangeListener?.onPageScrollStateChanged(state)
            if (currentState == ViewPager2.SCROLL_STATE_IDLE) {
                isScrolling = false
                // Once finished, an idle state still updates the scroll flags and forwards the
                // event but goes no further.
                if (isFinish) return
            } else {
                isScrolling = true
            }
        }
    }
    /** Told of each page the roll selects, by the pager's own position (past the data size). */
    interface OnAutoRollingListener {
        fun onPageSelected(position: Int)
    }

    /** The kr detail's form of [setPageChageListener]: only page selections are passed on. */
    fun setListener(listener: OnAutoRollingListener?): AutoRollingView {
        pageChangeListener = listener?.let {
            object : OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    it.onPageSelected(position)
                }
            }
        }
        return this
    }

    /** The home rolls' form: [action] runs with the data index of each page selected. */
    fun setListener(action: Delegate.Action1<Int>?): AutoRollingView {
        closure = action?.let { { position: Int -> it.run(position) } }
        return this
    }

    fun setPageChageListener(listener: OnPageChangeCallback?) : AutoRollingView {
        pageChangeListener = listener
        return this
    }

    fun setPageMargin(margin: Float) : AutoRollingView {
        // Each page is shifted toward the centre by margin in pixels per page of distance from the
        // current one.
        viewPager?.setPageTransformer { page, position ->
            val offset = DPIUtil.shared.dp2px(margin).toInt()
            page.translationX = -(offset * position)
        }
        return this
    }

    fun setAdapter(adapter:InfinityViewPagerAdapter?) {
        maxCount = adapter?.maxCount ?: Int.MAX_VALUE
        this.adapter = adapter
        startIndex = 0
        adapter?.let { viewPager?.adapter = it }
        // The pager is disabled while the adapter is attached; the page change callback is
        // registered once, any earlier registration being removed first.
        viewPager?.isEnabled = false
        mainChangeListener?.let {
            viewPager?.unregisterOnPageChangeCallback(it)
            viewPager?.registerOnPageChangeCallback(it)
        }
        viewPager?.setCurrentItem(if(isInfinityRolling)startIndex else 0, false)

        setPoint(0)
        if(isAutoRolling)startRolling()
    }

    /**
     * 선택된 위치의 포인트만 선택 이미지로 표시한다.
     */
    private fun setPoint(position: Int) {
        pointView?.run {
            var newpos = position
            // startIndex is reset to 0 in setAdapter and never raised here, so the position is
            // reduced by the data size to select the matching point.
            val dataSize = this@AutoRollingView.adapter?.dataList?.size ?: 0
            if (startIndex > 0) {
                newpos %= startIndex
            } else if (dataSize > 0) {
                newpos %= dataSize
            }
            for (i in 0 until childCount) {
                if (unSelectResID == 0) {
                    // With no unselected image, each point gets a plain color; the value has no
                    // alpha byte, so it is fully transparent.
                    getChildAt(i)?.setBackgroundColor(0xFFFFFF)
                } else {
                    getChildAt(i)?.setBackgroundResource(unSelectResID)
                }
            }


            getChildAt(newpos)?.setBackgroundResource(selectResID)
        }
    }

    fun setViewPager(resID: Int): AutoRollingView {
        // Searches the inflated layout from setView when present, otherwise this view's own
        // children, so setView must run first to target that layout.
        viewPager = if (pagerView == null) findViewById<ViewPager2>(resID) else pagerView?.findViewById<ViewPager2>(resID)
        return this
    }

    fun setViewPager(viewPager: ViewPager2?,isAutoRolling:Boolean): AutoRollingView {

        viewPager?.let {
            this.isAutoRolling = isAutoRolling
            this.viewPager = viewPager
            // Uses the clock as a view id, folding negative truncations to positive, since view
            // ids are expected to be positive.
            var id = System.currentTimeMillis().toInt()
            if (id < 0) {
                id *= -1
            }
            this.viewPager?.id =  id
        }
        return this
    }

    fun setView(layoutID : Int) :  AutoRollingView {
        pagerView = LayoutInflater.from(context).inflate(layoutID,null).also {
            this.addView(it)
        }
        return this
    }

    fun setPointView(resID: Int, selectResID: Int, unSelectResID: Int) : AutoRollingView{
        this.selectResID = selectResID
        this.unSelectResID = unSelectResID
        pointView = if (pagerView == null) findViewById<LinearLayout>(resID) else pagerView?.findViewById<LinearLayout>(resID)
        return this
    }

    private fun setViewPageSpeed(
        viewpager: ViewPager, duration: Int
    ) {
        try {
            val Scroller: FixedSpeedScroller = FixedSpeedScroller(
                context,
                DecelerateInterpolator()
            )
            Scroller.setDuration(duration)
            val mScroller: Field = FixedSpeedScroller::class.java.getDeclaredField("mDuration")
            mScroller.setAccessible(true)
        } catch (e: Exception) {
        }
    }


    // Scroller that forces one fixed duration on every scroll it starts.
    private inner class FixedSpeedScroller : Scroller {
        private var mDuration: Int = scrollDuration

        constructor(context: Context?) : super(context)
        constructor(
            context: Context?,
            interpolator: Interpolator?
        ) : super(context, interpolator)
        constructor(
            context: Context?,
            interpolator: Interpolator?,
            flywheel: Boolean
        ) : super(context, interpolator, flywheel)

        fun setDuration(duration: Int) {
            mDuration = duration
        }

        /**
         * Ignores the requested duration so every scroll takes mDuration, by default
         * scrollDuration (300 ms).
         */
        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
            super.startScroll(startX, startY, dx, dy, mDuration)
        }

        override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
            super.startScroll(startX, startY, dx, dy, mDuration)
        }
    }

    fun refresh() {
        // Stops the timer before the data changes and restarts it afterwards when auto rolling
        // is on.
        timerCancel()
        adapter?.notifyDataSetChanged()
        if (isAutoRolling) startRolling()
    }
    companion object {

        const val ROLLING_COUNT = 3

        /** One timer step of [startRolling], run on the UI thread (ViewRunnable kind 0). */
        @JvmStatic
        fun advancePage(view: AutoRollingView): Unit = with(view) {
            // 스크롤이 멈춰 있을 때만 다음 페이지로 넘긴다.
            if (viewPager != null && (adapter?.itemCount ?: 0) > ROLLING_COUNT && currentState == ViewPager2.SCROLL_STATE_IDLE) {
                val index = viewPager?.currentItem ?: 0
                try {
                    viewPager?.let {
                        timerMoving = true
                        it.currentItem = index + 1
                    }
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                } catch (e: NullPointerException) {
                    e.printStackTrace()
                } finally {
                    timerMoving = false
                }
            }
        }
    }
    // 초기화
    fun onReset() {
        if(context == null) return
        viewPager?.let {
            it.adapter = null
            adapter = null
            viewPager = null
        }
    }

    interface PageOnclickListener {
        fun onClick(position: Int)
    }

    fun clear() {
        if(context == null) return
        viewPager?.adapter = null
        pointView?.removeAllViews()
    }
    private var isFinish = false
    fun clearAdapter() {
        if(context == null) return
        // Once set, the page callbacks stop forwarding scroll and selection events; nothing here
        // resets it.
        isFinish = true
        timerCancel()
        viewPager?.let {
            it.adapter = null
            it.removeAllViews()
        }
        viewPager = null
    }

    //////// 타이머 롤링
    fun startRolling(duration: Long = 3000) {
        // Cancels any earlier timer first so repeated calls never leave two timers advancing the
        // pager.
        timerCancel()
        timerTask = object : TimerTask() {
            override fun run() {
                // The timer runs on a background thread; the page change must go through
                // runOnUiThread, and without an activity nothing advances.
                if (activity != null && !isScrolling) {
                    activity?.runOnUiThread { advancePage(this@AutoRollingView) }
                }
            }
        }
        timer = Timer()
        // First advance after one full duration, then every duration milliseconds.
        timer?.schedule(timerTask,duration,duration)
    }
    fun setActivity(activity : FragmentActivity) : AutoRollingView {
        this.activity = activity
        return this
    }

    /**
     * 페이저 롤링 중지
     */
    fun stopRolling() {
        timerCancel()
    }

    fun timerCancel() {
        timerTask?.let {
            // Both the task and the timer are cancelled and cleared, so calling this again is
            // harmless.
            it.cancel()
            timerTask = null
        }
        timer?.let {
            it.cancel()
            timer = null
        }
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
    }

    fun setClosure(closure: ((Int) -> Unit)?) {
        this.closure = closure
    }

    /** What moved the page: a swipe on the pager region, the previous/next buttons, or the roll timer. */
    enum class ClickSending { Region, LeftBtn, RightBtn, Auto }

    /** Told of each page selected while rolling infinitely: what moved it, its data index and its pager position. */
    private var eventClosure: ((ClickSending, Int, Int) -> Unit)? = null
    /** Set while the roll timer moves the page, so the page selection reports Auto. */
    private var timerMoving = false

    fun setClosure(closure: (ClickSending, Int, Int) -> Unit) {
        this.eventClosure = closure
    }

    /** The same events told by data index first, for the views that read only the index. */
    fun setClosure(closure: (Int, ClickSending) -> Unit) {
        this.eventClosure = { event, index, _ -> closure(index, event) }
    }

    /** Whether the roll timer is running. */
    val isRolling: Boolean get() = timer != null

    /** Pauses the automatic roll when it runs, else starts it again. */
    fun toggleRolling() {
        if (isRolling) stopRolling() else startRolling()
    }

    fun setCurrentPage(page: Int) {
        viewPager?.let {
            it.currentItem = page
        }
    }

    fun setCurrentPage(page: Int, isAnim: Boolean) {
        viewPager?.let {
            it.setCurrentItem(page, isAnim)
        }
    }

    /** Told when the shown banner is clicked, with its data index. */
    var pageOnclickListener: PageOnclickListener? = null

    fun onBannerClicked() {
        val dataSize = adapter?.dataList?.size ?: 0
        pageOnclickListener?.onClick(if (isInfinityRolling && dataSize > 0) currentPosition % dataSize else currentPosition)
    }
}
