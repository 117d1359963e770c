/*
 * Text view that, the first time layout finds any line cut short by an ellipsis, replaces its
 * whole text with a short dots string. The check runs in onLayout, and the replacement goes
 * through the companion function.
 */
package kr.co.quasanex.youngkangapp.common.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class EllipsisTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var isEllipsisApplied = false

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // The flag is never reset, so the replacement happens at most once per view, and the
        // relayout that the new text causes does not post it again.
        if (isEllipsisApplied) return

        layout?.let { textLayout ->
            for (i in 0 until textLayout.lineCount) {
                if (textLayout.getEllipsisCount(i) > 0) {
                    isEllipsisApplied = true
                    // 현재 레이아웃 처리가 끝난 뒤 적용되도록 post 로 실행
                    post { showEllipsisDots(this) }
                    return
                }
            }
        }
    }

    companion object {
        /** Replaces the text with the dots (ViewRunnable kind 1). */
        @JvmStatic
        fun showEllipsisDots(view: EllipsisTextView) {
            view.text = "···"
        }
    }
}
