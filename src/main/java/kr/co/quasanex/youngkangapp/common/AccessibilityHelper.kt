package kr.co.quasanex.youngkangapp.common

import android.content.Context
import android.view.View
import android.widget.Button
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import kr.co.quasanex.youngkangapp.common.view.AutoRollingView

/**
 * Screen-reader texts of the app's views.
 */
object AccessibilityHelper {

    /**
     * Makes a screen reader read [text] for [view] and announce it as a button.
     */
    @JvmStatic
    fun initAccessibilityTypeButton(view: View?, text: String?) {
        if (view == null) return
        view.contentDescription = text
        ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.className = Button::class.java.name
            }
        })
    }

    /** [initAccessibilityTypeButton] in the receiver form some screens call. */
    @JvmName("initAccessibilityTypeButtonOn")
    fun View?.initAccessibilityTypeButton(text: String?) = initAccessibilityTypeButton(this, text)

    /**
     * The spoken position of page [position] (from 0) among [size] pages, e.g. "총 5개 중 2번째".
     */
    @JvmStatic
    fun getViewPagerItemPage(size: Int, position: Int): String {
        return "총 " + size + "개 중 " + (position + 1) + "번째"
    }

    /** Gives [view] the spoken position of page [position] among [size] and reads it out. */
    @JvmStatic
    fun updatePageAndDescription(view: View, position: Int, size: Int) {
        val page = getViewPagerItemPage(size, position)
        view.contentDescription = page
        view.announceForAccessibility(page)
    }

    /** Reads out whether [rollingView] rolls on by itself after its roll was paused or resumed. */
    @JvmStatic
    fun updateRollingAccessibility(context: Context, rollingView: AutoRollingView) {
        val state = if (rollingView.isRolling) "자동 넘김 재생" else "자동 넘김 정지"
        rollingView.contentDescription = state
        rollingView.announceForAccessibility(state)
    }
}
