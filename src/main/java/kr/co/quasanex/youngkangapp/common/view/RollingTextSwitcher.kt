package kr.co.quasanex.youngkangapp.common.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.Size
import androidx.core.view.children
import kr.co.quasanex.youngkangapp.common.utils.PlatformUtils

/**
 * 주기적으로 다음 텍스트를 롤링 하는 텍스트 스위처
 */
class RollingTextSwitcher @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextSwitcher(context, attrs) {
    /** CharSequence 결과를 제공하는 자료 구조 */
    data class Item(
        val text: CharSequence?,
        val fontWeight: Int = DEFAULT_FONT_WEIGHT,
        val textColor: Int? = null
    )

    /** 롤링될 문자열들. 변경 필요하면 setTexts()를 다시 호출해야 한다. */
    private var texts = emptyList<Item>()

    /** 롤링될 문자열 갯수 */
    private val itemCount: Int
        get() = texts.size

    /** 현재 위치. [itemCount] 보다 작아야 한다. */
    private var currentIndex = 0

    /** 롤링 시, 새로 갱신하고 다시 post 하기. */
    private val rollingRunnable = object : Runnable {
        override fun run() {
            // Wraps back to the first item after the last one; for example, with 3 items the index
            // runs 0, 1, 2, 0. This runs only while itemCount > 1, so it never divides by zero.
            currentIndex = (currentIndex + 1) % itemCount
            // The incoming view is filled before showNext() so that the switch animation reveals
            // the new text rather than the old one.
            showText(nextView as TextView, texts[currentIndex])
            showNext()

            // Re-posts itself so that rolling repeats every ROLLING_INTERVAL_MS until
            // updateRolling() or detach removes the callback.
            postDelayed(this, ROLLING_INTERVAL_MS)
        }
    }

    /** 기본 문자열 색 */
    private var defaultTextColor: Int? = null

    /** 현재 사용자에게 보이는 상태인지 여부 */
    private var isVisibleToUser = false

    /** 롤링 텍스트 보여줄 때, 필요 시 색상, 굵기 등을 변경한다. */
    private fun showText(view: TextView, item: Item) {
        with(view) {
            text = item.text
            // The item's own color takes priority. With no item color, the default color is
            // applied so that a recycled view does not keep the previous item's color.
            item.textColor?.let(this::setTextColor) ?: defaultTextColor?.let(this::setTextColor)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Font variation settings only exist from API 26 (O). Below that, the weight is
                // ignored.
                PlatformUtils.setFontVariation(this, "'wght' ${item.fontWeight}")
            }
        }
    }

    /** 롤링 처리. 기존꺼 모두 지우고 다시 시작 */
    private fun updateRolling() {
        // Clears any pending run first, so repeated calls never stack several runnables.
        removeCallbacks(rollingRunnable)

        // Rolling starts only when the view is visible and has at least two items; with zero or
        // one item, nothing rolls.
        if (isVisibleToUser && itemCount > 1) {
            postDelayed(rollingRunnable, ROLLING_INTERVAL_MS)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // 거슬러 포스팅 된 것 제거
        removeCallbacks(rollingRunnable)
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)

        // Visibility changes stop and restart the rolling, so hidden views do not keep posting.
        isVisibleToUser = isVisible

        updateRolling()
    }

    /** 기본 글자 색 설정 */
    fun setTextColor(@ColorInt color: Int) {
        defaultTextColor = color
        // Both child views get the color, so the next view shown also uses it unless its item
        // overrides it.
        children.filterIsInstance<TextView>().forEach { it.setTextColor(color) }
        (currentView as? TextView)?.let { view ->
            texts.getOrNull(currentIndex)?.let {
                showText(view, it)
            }
        }
    }

    /**
     * 롤링 시킬 텍스트들을 설정한다.
     */
    fun setTexts(@Size(min = 2) vararg candidates: Item) {
        // 빈 데이터 목록 필터링
        val filteredTexts = candidates.mapNotNull {
            // Blank or null texts are dropped, and the kept text is trimmed. Because of this,
            // fewer than two items may remain, which turns rolling off.
            it.text?.toString()?.trim()
                ?.takeIf(String::isNotEmpty)
                ?.let { validText -> it.copy(text = validText) }
        }

        // 동일하면 안 해도 된다.
        if (filteredTexts == texts) {
            // An identical list keeps the current position and timer instead of resetting to the
            // first item.
            return
        } else {
            texts = filteredTexts
            currentIndex = 0
            // An empty list still clears the current view by showing an item with null text.
            showText(currentView as TextView, texts.firstOrNull() ?: Item(null))
            contentDescription = texts.joinToString(", ") { toDisplayText(it) }
            updateRolling()
        }
    }

    companion object {
        /** 롤링 반복 간격 */
        private const val ROLLING_INTERVAL_MS = 3000L

        /** 조절되지 않은 기본 폰트 굵기 */
        private const val DEFAULT_FONT_WEIGHT = 400

        /** An item as it is read out in the content description (DrawableFunction's other kind). */
        @JvmStatic
        fun toDisplayText(item: Item): String = item.text.toString()
    }
}
